/*
 * Catalogues content kinds as BaseEnum constants, each pairing a numeric code with a display
 * label. At class load it builds two lookup tables, one keyed by code and one by label. Callers
 * reach a constant through getNoMap().get(code) or getNameMap().get(label), and an absent key
 * yields null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum ContentTypeEnum implements BaseEnum {
    //书评相关
    BOOK_COMMENT(1,"书评"),
    BOOK_REPLY(2,"书评回复"),
    //帖子相关
    POSTINGS(10,"帖子"),
    POSTINGS_COMMENT(11,"帖子评论"),
    POSTINGS_REPLY(12,"帖子评论回复"),
    //主题任务后评论
    THEME_TASK_COMMENT(23,"主题任务评论"),
    THEME_TASK_COMMENT_REL(24,"主题任务-评论回复"),

    /**
     * Codes need not follow declaration order: BOOK is 100 while TASK below it is 50. values() and
     * ordinal() follow the list order here, not the codes.
     */
    BOOK(100,"图书收藏"),
    WORK(101,"作业"),
    TASK(50,"任务"),
    THEME_SUBJECT(60,"同课研读"),
    THEME_SUBJECT_COMMENT(61,"同课研读作品评论"),

    THEME_COMMENT(65,"主题评论"),
    THEME_COMMENT_REL(66,"主题评论回复");



    /**
     * Filled in the instance initialiser of an anonymous HashMap subclass. Enum constants are
     * created before this static field, so values() is already complete. All codes here differ; a
     * repeated code would keep only the later constant.
     */
    private static final Map<Integer, ContentTypeEnum> noMap = new HashMap<Integer, ContentTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (ContentTypeEnum cte : ContentTypeEnum.values()) {
                put(cte.getNo(), cte);
            }
        }
    };

    private static final Map<String, ContentTypeEnum> nameMap = new HashMap<String, ContentTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (ContentTypeEnum cte : ContentTypeEnum.values()) {
                put(cte.getName(), cte);
            }
        }
    };
    
    public static Map<Integer, ContentTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, ContentTypeEnum> getNameMap() {
        return nameMap;
    }

    ContentTypeEnum(Integer no, String name){
        this.no = no;
        this.name=name;
    }
    private Integer no;
    private String name;
    @Override
    public Integer getNo() {
        return no;
    }

    @Override
    public String getName() {
        return name;
    }


}
