/*
 * Holds two daily targets, a word count and a duration, as boxed Integers that stay null until
 * set, so callers must null-check them before unboxing.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

public class DailyTaskVo {
    private Integer dailyTargetWords;
    private Integer dailyTargetDuration;

    public Integer getDailyTargetWords() {
        return dailyTargetWords;
    }

    public void setDailyTargetWords(Integer dailyTargetWords) {
        this.dailyTargetWords = dailyTargetWords;
    }

    public Integer getDailyTargetDuration() {
        return dailyTargetDuration;
    }

    public void setDailyTargetDuration(Integer dailyTargetDuration) {
        this.dailyTargetDuration = dailyTargetDuration;
    }
}
