/*
 * Response type that adds one nested BookInfoVo to the BaseResponseVo fields. Both classes are
 * Serializable and expose getters only, so values are read, never set, through this code.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class BookMsgModle extends BaseResponseVo implements Serializable {
    private BookInfoVo bookInfoVo;

    public BookInfoVo getBookInfoVo() {
        return bookInfoVo;
    }

    /**
     * Static nested class, so it can exist without an outer instance. pageNo and wordCount are
     * Integer and may be null, so unboxing them needs a null check.
     */
    public static class BookInfoVo implements Serializable {
        private String name;
        private String fileUrl;
        private Integer pageNo;
        private String author;
        private Integer wordCount;
        private String publishing;
        private String introduction;

        public String getName() {
            return name;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public Integer getPageNo() {
            return pageNo;
        }

        public String getAuthor() {
            return author;
        }

        public Integer getWordCount() {
            return wordCount;
        }

        public String getPublishing() {
            return publishing;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
