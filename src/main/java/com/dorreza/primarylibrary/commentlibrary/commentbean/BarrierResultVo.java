/*
 * A barrier result made up of a background image URL, a result status code, a time string, a
 * score, its own id and a nextId. It also holds two BarrierUserVo entries, one for the student and
 * one for the opponent. All values are read-only through getters, and any may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class BarrierResultVo implements Serializable {
    private String backgroundUrl;
    private Integer resultStatus;
    private String time;
    private Integer score;
    private Long id;
    private Long nextId;
    private BarrierUserVo student;
    private BarrierUserVo opponent;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public Integer getResultStatus() {
        return resultStatus;
    }

    public String getTime() {
        return time;
    }

    public Integer getScore() {
        return score;
    }

    public Long getId() {
        return id;
    }

    public Long getNextId() {
        return nextId;
    }

    public BarrierUserVo getStudent() {
        return student;
    }

    public BarrierUserVo getOpponent() {
        return opponent;
    }

    /**
     * A static nested class, so it can be built without a BarrierResultVo; it holds a head image
     * URL, a name, a read level and a time, all as strings.
     */
    public static class BarrierUserVo implements Serializable {
        private String headUrl;
        private String name;
        private String readLevel;
        private String time;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getName() {
            return name;
        }

        public String getReadLevel() {
            return readLevel;
        }

        public String getTime() {
            return time;
        }
    }
}
