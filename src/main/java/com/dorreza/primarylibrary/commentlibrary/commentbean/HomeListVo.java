package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class HomeListVo implements Serializable {
    public Integer activityNo;
    public Integer todoTaskNo;
    private String coverUrl;
    private String htmlUrl;
    private Long id;
    private String title;
    private String subTitle;
    private Integer num;
    private String nickname;
    private String endInfo;
    private Integer targetStatus;
    /**
     * A boxed Integer, so treat null as absent before doing arithmetic, because unboxing null
     * throws NullPointerException.
     */
    private Integer insistDays;
    private Long activityRecordId;
    private String content;

    public Integer getActivityNo() {
        return activityNo;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Integer getNum() {
        return num;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEndInfo() {
        return endInfo;
    }

    public Integer getTargetStatus() {
        return targetStatus;
    }

    public Integer getInsistDays() {
        return insistDays;
    }

    public Long getActivityRecordId() {
        return activityRecordId;
    }

    public String getContent() {
        return content;
    }
}
