package com.dorreza.primarylibrary.commentlibrary.util;

/**
 * Keys of ShareSaveDataUtil.
 */
public class ShareSaveDataKey {

    /**
     * Key of the list of the students' guide masks already shown.
     */
    public static String getStudentMaskKey() {
        return "STUDENT_MASK_SHOW_ARR";
    }
}
