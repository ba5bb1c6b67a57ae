/*
 * Plain holder of one ranked name entry: its order, student name, rank name and a head image URL.
 * Unlike the response types it extends nothing; ReadRankingListBeanVo keeps these in its
 * rankNameVoArr list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo;

public class RankNameVo {
    /**
     * Wrapper Integer, so null until set.
     */
    private Integer order;
    private String studentName;
    private String rankName;
    private String headUrl;

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
