/*
 * Holds a page number and a list of PostsCommonVo topics, each reached through a getter and
 * setter, on top of BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class TopicListSearchResponseVo extends BaseResponseVo {

    /**
     * Integer wrapper, so it is null when absent; unboxing it without a check throws.
     */
    private Integer pageNo;

    private List<PostsCommonVo> topicVoArr;

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public List<PostsCommonVo> getTopicVoArr() {
        return topicVoArr;
    }

    public void setTopicVoArr(List<PostsCommonVo> topicVoArr) {
        this.topicVoArr = topicVoArr;
    }

}
