/*
 * Carries a reading task response: BaseResponseVo plus one DataBean holding click flags,
 * completion status, description and requirement texts, a list of titles and a list of books. Each
 * TitleListBean pairs a title and its content, each with its own LinkUrlGroupVo media group, and
 * lists the file types a submission may use. The book list reuses the book type nested in
 * ThemeReadInfoVo, so changing that type changes this shape too. All members are plain accessors
 * with no logic.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.io.Serializable;
import java.util.List;

public class ReadTaskVo extends BaseResponseVo {

    /**
     * Null until set, and every task field is reached through getData(), so callers must check it
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created without an enclosing ReadTaskVo instance.
     */
    public static class DataBean {

        /**
         * The primitive flags read false when unset, while completionStatus is boxed and reads
         * null.
         */
        private boolean clickComitWork;
        private boolean clickTemplate;
        private Integer completionStatus;
        private String description;
        private String requirement;
        private String moreRequirement;
        private List<TitleListBean> titleList;
        /**
         * Typed by a class nested two levels inside ThemeReadInfoVo; the setter stores the given
         * list object as is.
         */
        private List<ThemeReadInfoVo.DataBean.BookListVosBean> bookListVos;

        public String getMoreRequirement() {
            return moreRequirement;
        }

        public void setMoreRequirement(String moreRequirement) {
            this.moreRequirement = moreRequirement;
        }

        public String getRequirement() {
            return requirement;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getCompletionStatus() {
            return completionStatus;
        }

        public void setCompletionStatus(Integer completionStatus) {
            this.completionStatus = completionStatus;
        }

        public boolean isClickComitWork() {
            return clickComitWork;
        }

        public void setClickComitWork(boolean clickComitWork) {
            this.clickComitWork = clickComitWork;
        }

        public boolean isClickTemplate() {
            return clickTemplate;
        }

        public void setClickTemplate(boolean clickTemplate) {
            this.clickTemplate = clickTemplate;
        }

        public List<TitleListBean> getTitleList() {
            return titleList;
        }

        public void setTitleList(List<TitleListBean> titleList) {
            this.titleList = titleList;
        }

        public List<ThemeReadInfoVo.DataBean.BookListVosBean> getBookListVos() {
            return bookListVos;
        }

        public void setBookListVos(List<ThemeReadInfoVo.DataBean.BookListVosBean> bookListVos) {
            this.bookListVos = bookListVos;
        }

        /**
         * Declares Serializable, which DataBean itself does not. Serializing it needs its
         * LinkUrlGroupVo values and list contents to be serializable too, or writeObject throws
         * NotSerializableException.
         */
        public static class TitleListBean implements Serializable {
            private Integer taskTitleId;

            private String title;
            private LinkUrlGroupVo titleMedia;

            private String content;
            private LinkUrlGroupVo contentMedia;

            /**
             * Integer codes of allowed submission file types; nothing here maps or checks them.
             */
            private List<Integer> submitFileTypeList;

            public Integer getTaskTitleId() {
                return taskTitleId;
            }

            public void setTaskTitleId(Integer taskTitleId) {
                this.taskTitleId = taskTitleId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public LinkUrlGroupVo getTitleMedia() {
                return titleMedia;
            }

            public void setTitleMedia(LinkUrlGroupVo titleMedia) {
                this.titleMedia = titleMedia;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public LinkUrlGroupVo getContentMedia() {
                return contentMedia;
            }

            public void setContentMedia(LinkUrlGroupVo contentMedia) {
                this.contentMedia = contentMedia;

            }

            public List<Integer> getSubmitFileTypeList() {
                return submitFileTypeList;
            }

            public void setSubmitFileTypeList(List<Integer> submitFileTypeList) {
                this.submitFileTypeList = submitFileTypeList;
            }

        }
    }
}
