/*
 * Holds one question inside an assessment article: its id, text and answer options. It also has
 * five public fields (Index, sn, isChoose, TopicIndex, ArticleIndex) that the sample JSON does not
 * include and that have no accessors.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

/**
 * 测验小问题
 */

public class AssessTopicVo {

    /**
     * id : 0
     * content : string
     * assessOptionVoArr : [{"id":0,"option":"string","isRightKey":true}]
     */

    private long id;
    private String content;
    private List<AssessOptionVo> assessOptionVoArr;
    /**
     * Neither constructor sets these public fields, so they start at 0, null or false until code
     * writes to them directly.
     */
    public   int Index;
    public   String sn;
    public   boolean isChoose;
    public  int TopicIndex;
    public  int ArticleIndex;
    public   AssessTopicVo() {
    }

    public   AssessTopicVo(long id, String content, List<AssessOptionVo> assessOptionVoArr) {
        this.id = id;
        this.content = content;
        this.assessOptionVoArr = assessOptionVoArr;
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

    public List<AssessOptionVo> getAssessOptionVoArr() {
        return assessOptionVoArr;
    }

    public void setAssessOptionVoArr(List<AssessOptionVo> assessOptionVoArr) {
        this.assessOptionVoArr = assessOptionVoArr;
    }
}
