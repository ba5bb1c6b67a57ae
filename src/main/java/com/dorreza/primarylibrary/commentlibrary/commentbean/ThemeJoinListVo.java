/*
 * Ranking response of the same shape as ThemeBarrierRankVo, but each entry counts finishTaskNo
 * against taskNo in place of correctNo and consuming. The nested DataBean, CurrentRankingVoBean
 * and ReadRankingVoArrBean are distinct from the same-named types in ThemeBarrierRankVo, so values
 * of one cannot be passed as the other.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class ThemeJoinListVo extends BaseResponseVo implements Serializable {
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
         * The stored list itself is returned, and it may be null or empty.
         */
        private List<ReadRankingVoArrBean> readRankingVoArr;

        public CurrentRankingVoBean getCurrentRankingVo() {
            return currentRankingVo;
        }

        public List<ReadRankingVoArrBean> getReadRankingVoArr() {
            return readRankingVoArr;
        }

        /**
         * One ranked entry. finishTaskNo and taskNo are separate boxed counts, for example 3
         * finished of 5; both may be null.
         */
        public static class ReadRankingVoArrBean implements Serializable {
            private String headUrl;
            private String nickname;
            private Integer finishTaskNo;
            private Integer taskNo;
            /**
             * ordering is boxed, so compare with equals or check for null first.
             */
            private Integer ordering;

            public String getHeadUrl() {
                return headUrl;
            }

            public String getNickname() {
                return nickname;
            }

            public Integer getFinishTaskNo() {
                return finishTaskNo;
            }

            public Integer getTaskNo() {
                return taskNo;
            }

            public Integer getOrdering() {
                return ordering;
            }
        }

        /**
         * The single current entry, holding the same fields as a list entry in another order.
         */
        public static class CurrentRankingVoBean implements Serializable {
            private String headUrl;
            private Integer finishTaskNo;
            private Integer taskNo;
            private String nickname;
            private Integer ordering;

            public String getHeadUrl() {
                return headUrl;
            }

            public Integer getFinishTaskNo() {
                return finishTaskNo;
            }

            public Integer getTaskNo() {
                return taskNo;
            }

            public String getNickname() {
                return nickname;
            }

            public Integer getOrdering() {
                return ordering;
            }
        }
    }
}
