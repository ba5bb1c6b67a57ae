/*
 * Read-only summary of one reading plan: name, range text, word count, id and timestamp.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class ReadPlanListVo implements Serializable {
    private String name;
    private String range;
    /**
     * Reuses ReadPlanVo.WordCountVo, so a change to that nested class changes this one too.
     */
    private ReadPlanVo.WordCountVo wordCount;
    private Long id;
    private Long timestamp;

    public String getName() {
        return name;
    }

    public String getRange() {
        return range;
    }

    public ReadPlanVo.WordCountVo getWordCount() {
        return wordCount;
    }

    public Long getId() {
        return id;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
