/*
 * Serializable read-only record of a title and a remark plus a list of ReadItemVo entries, each
 * entry holding a name, a text and a content string.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import java.io.Serializable;
import java.util.List;

public class ReadChallengeVo implements Serializable {
    private String title;
    private String remark;
    private List<ReadItemVo> itemVos;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the held list itself, which is null when none was set.
     */
    public List<ReadItemVo> getItemVos() {
        return itemVos;
    }

    public static class ReadItemVo implements Serializable {
        private String name;
        private String text;
        private String content;

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }

        public String getContent() {
            return content;
        }
    }
}
