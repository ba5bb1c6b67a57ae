/*
 * Holds one assessment article: its id, text, type code and the list of topics under it, with each
 * topic holding its own answer options as the sample JSON below shows. It is either built empty
 * and filled through setters, or filled all at once through the four-argument constructor.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

/**
 * 测验主题
 */

public class AssessArticleVo {

    /**
     * id : 0
     * content : string
     * assessArticleType : 0
     * assessTopicVoArr : [{"id":0,"content":"string","assessOptionVoArr":[{"id":0,"option":"string","isRightKey":true}]}]
     */

    private long id;
    private String content;
    private int assessArticleType;
    private List<AssessTopicVo> assessTopicVoArr;

    /**
     * Leaves id and assessArticleType at 0 and leaves content and the topic list null until the
     * setters run.
     */
    public AssessArticleVo() {
    }

    public AssessArticleVo(long id, String content, int assessArticleType, List<AssessTopicVo> assessTopicVoArr) {
        this.id = id;
        this.content = content;
        this.assessArticleType = assessArticleType;
        this.assessTopicVoArr = assessTopicVoArr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAssessArticleType() {
        return assessArticleType;
    }

    public void setAssessArticleType(int assessArticleType) {
        this.assessArticleType = assessArticleType;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this article.
     */
    public List<AssessTopicVo> getAssessTopicVoArr() {
        return assessTopicVoArr;
    }

    public void setAssessTopicVoArr(List<AssessTopicVo> assessTopicVoArr) {
        this.assessTopicVoArr = assessTopicVoArr;
    }
}
