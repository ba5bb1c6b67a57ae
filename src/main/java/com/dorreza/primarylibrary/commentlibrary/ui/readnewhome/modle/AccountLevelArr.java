/*
 * Serializable, read-only achievement entry whose boxed fields may be null.
 * ReadingAchievementFragment takes the last entry's timestamp as the cursor for its next page.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import java.io.Serializable;

public class AccountLevelArr implements Serializable {
    private Long timestamp;
    private String title;
    private String createTime;
    private Integer score;

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getScore() {
        return score;
    }
}
