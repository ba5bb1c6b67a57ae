package com.dorreza.primarylibrary.commentlibrary.util;

/**
 * The relation of a parent to the child, from the label the parent picked.
 */
public class Int2StrUtil {

    /**
     * 爸爸 is 1, 妈妈 is 2, anything else (其他) is 3.
     */
    public static int str2Relation(String relation) {
        if ("爸爸".equals(relation)) {
            return 1;
        }
        if ("妈妈".equals(relation)) {
            return 2;
        }
        return 3;
    }
}
