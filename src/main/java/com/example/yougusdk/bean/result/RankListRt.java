/*
 * A plain holder for one ranking entry. Only the footer flag can be set. rank is a boxed Integer
 * that may be null, unlike the int counters, so check it before unboxing.
 */
package com.example.yougusdk.bean.result;

/**
 * Description : 排行榜一项；isFooter 为 1 时是列表末尾的提示行
 */
public class RankListRt {

    private Integer rank;
    private String photo;
    private String nickName;
    private int total;
    private int passCount;
    private int isFooter;

    public Integer getRank() {
        return rank;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickName() {
        return nickName;
    }

    public int getTotal() {
        return total;
    }

    public int getPassCount() {
        return passCount;
    }

    public int getIsFooter() {
        return isFooter;
    }

    /**
     * setFooter(1) marks the row as the footer; other values leave it a normal entry.
     */
    public void setFooter(int isFooter) {
        this.isFooter = isFooter;
    }
}
