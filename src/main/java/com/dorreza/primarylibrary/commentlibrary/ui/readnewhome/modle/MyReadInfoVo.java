/*
 * Response body extending BaseResponseVo that carries a reader's summary: word count and duration
 * as strings, counts of notes and tasks, a level, prestige and next prestige, a total score and a
 * list of medal picture URLs. Each field has a plain getter and setter that store and return the
 * value unchanged.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class MyReadInfoVo extends BaseResponseVo {

    private String totalWordCount;
    private String totalDuration;
    private Integer readNotesCount;
    private Integer level;
    /**
     * Both prestige values are boxed Long and may be null, so a caller comparing prestige with
     * nextprestige must check both before unboxing.
     */
    private Long prestige;
    private Long nextprestige;
    private Long score;//总分数

    private Integer taskCount;//接到的任务数量

    public Integer getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(Integer taskCount) {
        this.taskCount = taskCount;
    }

    /**
     * The list reference is kept as given, and the getter returns that same list, so callers share
     * it.
     */
    private List<String> medalPicUrlArr;

    public String getTotalWordCount() {
        return totalWordCount;
    }

    public void setTotalWordCount(String totalWordCount) {
        this.totalWordCount = totalWordCount;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public Integer getReadNotesCount() {
        return readNotesCount;
    }

    public void setReadNotesCount(Integer readNotesCount) {
        this.readNotesCount = readNotesCount;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Long getPrestige() {
        return prestige;
    }

    public void setPrestige(Long prestige) {
        this.prestige = prestige;
    }

    public Long getNextprestige() {
        return nextprestige;
    }

    public void setNextprestige(Long nextprestige) {
        this.nextprestige = nextprestige;
    }

    public List<String> getMedalPicUrlArr() {
        return medalPicUrlArr;
    }

    public void setMedalPicUrlArr(List<String> medalPicUrlArr) {
        this.medalPicUrlArr = medalPicUrlArr;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }
}
