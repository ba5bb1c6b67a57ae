/*
 * Ranking response: BaseResponseVo plus a DataBean holding one currentRankingVo entry and a
 * readRankingVoArr list. Both entry types carry a head picture URL, nickname, correctNo, a
 * consuming string and an ordering number. They are separate classes with the same fields, so one
 * cannot be assigned to the other.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class ThemeBarrierRankVo extends BaseResponseVo implements Serializable {
    /**
     * Null until filled, so check getData() before reading its members.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private CurrentRankingVoBean currentRankingVo;
        /**
         * The list returned by the getter is the stored one, and it may be null or empty.
         */
        private List<ReadRankingVoArrBean> readRankingVoArr;

        public CurrentRankingVoBean getCurrentRankingVo() {
            return currentRankingVo;
        }

        public List<ReadRankingVoArrBean> getReadRankingVoArr() {
            return readRankingVoArr;
        }

        public static class CurrentRankingVoBean implements Serializable {
            private String nickname;
            private Integer correctNo;
            /**
             * consuming is kept as text, so any numeric use of it needs parsing first.
             */
            private String consuming;
            private String headUrl;
            /**
             * ordering and correctNo are boxed Integers. Compare them with equals, or check for
             * null before unboxing.
             */
            private Integer ordering;

            public String getNickname() {
                return nickname;
            }

            public Integer getCorrectNo() {
                return correctNo;
            }

            public String getConsuming() {
                return consuming;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public Integer getOrdering() {
                return ordering;
            }
        }

        /**
         * List element with the same fields as CurrentRankingVoBean in a different declaration
         * order, which does not matter when reading them through getters.
         */
        public static class ReadRankingVoArrBean implements Serializable {
            private String headUrl;
            private String nickname;
            private Integer correctNo;
            private String consuming;
            private Integer ordering;

            public String getHeadUrl() {
                return headUrl;
            }

            public String getNickname() {
                return nickname;
            }

            public Integer getCorrectNo() {
                return correctNo;
            }

            public String getConsuming() {
                return consuming;
            }

            public Integer getOrdering() {
                return ordering;
            }
        }
    }
}
