/*
 * Names the post lists a user can browse, each with an integer code from 1 to 4 and a text label.
 * The constants are indexed by code and by label in maps filled once at class load, and both
 * getters hand back those same map instances.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子列表类型
 */
public enum PostsListTypeEnum implements BaseEnum{

    SQUARE(1,"广场"),

    SCHOOLMATE(2,"同校"),

    CLASSMATE(3,"同班"),

    MINE(4,"我的")

    ;

    private static final Map<Integer,PostsListTypeEnum> noMap = new HashMap<Integer,PostsListTypeEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (PostsListTypeEnum plte :
                    PostsListTypeEnum.values()) {
                put(plte.getNo(),plte);
            }
        }};

    /**
     * If two constants shared a label, put would keep only the later one. The four labels here
     * differ, so each label maps to its own constant.
     */
    private static final Map<String,PostsListTypeEnum> nameMap = new HashMap<String,PostsListTypeEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (PostsListTypeEnum plte :
                    PostsListTypeEnum.values()) {
                put(plte.getName(),plte);
            }
        }};

    public static Map<Integer, PostsListTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, PostsListTypeEnum> getNameMap() {
        return nameMap;
    }

    private Integer no;
    private String name;

    PostsListTypeEnum(Integer no,String name){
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
