/*
 * Lists the label categories a post can carry, each with an integer code and a text label, and
 * builds code and label lookup tables once when the class loads. Callers turn a stored code back
 * into a constant through getNoMap, and a label through getNameMap.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子标签类型
 */
public enum PostLabelTypeEnum implements BaseEnum{

    AGE_TYPE(1,"适合年龄"),

    AUTH_TYPE(2,"作者"),

    NAME_TYPE(3,"名称")

    ;

    /**
     * A code outside 1 to 3, such as 0, is absent here, so getNoMap().get(0) returns null rather
     * than throwing.
     */
    private static final Map<Integer,PostLabelTypeEnum> noMap = new HashMap<Integer,PostLabelTypeEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (PostLabelTypeEnum plte :
                    PostLabelTypeEnum.values()) {
                put(plte.getNo(),plte);
            }
        }};

    private static final Map<String,PostLabelTypeEnum> nameMap = new HashMap<String,PostLabelTypeEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (PostLabelTypeEnum plte :
                    PostLabelTypeEnum.values()) {
                put(plte.getName(),plte);
            }
        }};

    public static Map<Integer, PostLabelTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, PostLabelTypeEnum> getNameMap() {
        return nameMap;
    }

    private Integer no;
    private String name;

    PostLabelTypeEnum(Integer no,String name){
        this.no = no;
        this.name = name;
    }

    @Override
    public Integer getNo() {
        return no;
    }

    @Override
    public String getName() {
        return name;
    }
}
