/*
 * Holds one reading plan: three public book lists, plus the name, range, word count, finish and
 * sign-in counts, a current flag, an assessment, a score and main book labels. The public lists
 * split the plan's books into borrowed, not borrowed and finished. The nested WordCountVo holds
 * completionRatio, finish and target, and ReadPlanListVo uses it too.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class ReadPlanVo implements Serializable {
    /**
     * The public lists are read and written directly and may be null.
     */
    public List<PlanBookVo> hasBorrowBookArr;
    public List<PlanBookVo> notBorrowBookArr;
    public List<PlanBookVo> finishedBookArr;
    private String name;
    private String range;
    private WordCountVo wordCount;
    private Integer finishNo;
    private Integer signInNo;
    /**
     * Primitive, so it reads false when never set; read it through getIsCurrent.
     */
    private boolean isCurrent;
    private String assessment;
    private Integer score;
    private List<String> mainBookLabelArr;

    public String getName() {
        return name;
    }

    public String getRange() {
        return range;
    }

    public WordCountVo getWordCount() {
        return wordCount;
    }

    public Integer getFinishNo() {
        return finishNo;
    }

    public Integer getSignInNo() {
        return signInNo;
    }

    public boolean getIsCurrent() {
        return isCurrent;
    }

    public String getAssessment() {
        return assessment;
    }

    public Integer getScore() {
        return score;
    }

    public List<String> getMainBookLabelArr() {
        return mainBookLabelArr;
    }

    public static class WordCountVo implements Serializable {
        private Integer completionRatio;
        private Integer finish;
        private Integer target;

        public Integer getCompletionRatio() {
            return completionRatio;
        }

        public Integer getFinish() {
            return finish;
        }

        public Integer getTarget() {
            return target;
        }
    }
}
