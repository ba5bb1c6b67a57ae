/*
 * Response body for a theme-reading detail. One DataBean carries the theme header (ThemeVoBean),
 * its book rows (BookListVosBean) and per-step task counts (ReadStepListBean). Two further types,
 * PreTaskVoBean and TaskVosBean, are nested directly in the outer class rather than in DataBean,
 * and no DataBean field refers to them. Every nested type is a mutable holder with getter and
 * setter pairs that neither validate nor convert, so status codes leave exactly as the raw numbers
 * or strings stored.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 主题阅读详情返回数据实体类
 */
public class ThemeReadInfoVo extends BaseResponseVo {

    /**
     * Null until set; a chain such as getData().getThemeVo().getName() needs a null check at each
     * step, since neither this class nor DataBean fills defaults.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its fields are declared as List and bean types, so Java serialization succeeds only if the
     * actual list implementations and every element they hold are serializable at runtime. None of
     * the nested Serializable classes declares a serialVersionUID, so the runtime derives one from
     * the class shape, and adding or removing a field makes earlier serialized copies unreadable.
     */
    public static class DataBean implements Serializable {
        private ThemeVoBean themeVo;
        private List<BookListVosBean> bookListVos;
        private List<ReadStepListBean> readStepList;

        /**
         * Returns the stored list itself, not a copy, so adding or removing steps through it
         * changes this DataBean.
         */
        public List<ReadStepListBean> getReadStepList() {
            return readStepList;
        }

        public void setReadStepList(List<ReadStepListBean> readStepList) {
            this.readStepList = readStepList;
        }

        public ThemeVoBean getThemeVo() {
            return themeVo;
        }

        public void setThemeVo(ThemeVoBean themeVo) {
            this.themeVo = themeVo;
        }

        public List<BookListVosBean> getBookListVos() {
            return bookListVos;
        }

        public void setBookListVos(List<BookListVosBean> bookListVos) {
            this.bookListVos = bookListVos;
        }

        /**
         * Theme header. Its task counts are held as strings, while the id, participant count and
         * progress state are primitive ints that read 0 until set.
         */
        public static class ThemeVoBean implements Serializable {
            private int subjectThemeId;//专题Id
            private String name;//专题名称
            private String content;//专题内容
            /**
             * Held as text, so a completion ratio needs parsing first: "3" and "5" give 3 and 5
             * through Integer.parseInt, that is 3 of 5. A null or non-numeric value makes parseInt
             * throw NumberFormatException.
             */
            private String finishTaskNo;//已完成任务数
            private String taskNo;//完成总任务数量
            private String themeTypeName;//专题类型显示名
            private String titleMedia;//专题标题图片路径
            private String levelName;//所属年级专业标识
            private String startDate;//开始时间
            private String endDate;//截止时间
            private int joinStudentNo;//参与总人数
            private int disposeProgress;//状态 1：未开始 2：进行中 3：已截止
            /**
             * Stored as text here, so test it with "1".equals(themeType) rather than a numeric
             * comparison; ThemeRecordVo keeps the same codes as an Integer.
             */
            private String themeType; // 0 : 普通主题    1:禅趣    2：非连续性文本

            public String getThemeType() {
                return themeType;
            }

            public void setThemeType(String themeType) {
                this.themeType = themeType;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Returns 0 for an unset instance, which is outside the listed states, so a switch
             * over them needs a default branch.
             */
            public int getDisposeProgress() {
                return disposeProgress;
            }

            public void setDisposeProgress(int disposeProgress) {
                this.disposeProgress = disposeProgress;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getFinishTaskNo() {
                return finishTaskNo;
            }

            public void setFinishTaskNo(String finishTaskNo) {
                this.finishTaskNo = finishTaskNo;
            }

            public int getJoinStudentNo() {
                return joinStudentNo;
            }

            public void setJoinStudentNo(int joinStudentNo) {
                this.joinStudentNo = joinStudentNo;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            /**
             * An int here, whereas ThemeRecordVo stores the same-named id as a Long and
             * ThemejoinInfoReq as an Integer, so moving a value between them needs explicit
             * conversion.
             */
            public int getSubjectThemeId() {
                return subjectThemeId;
            }

            public void setSubjectThemeId(int subjectThemeId) {
                this.subjectThemeId = subjectThemeId;
            }

            public String getTaskNo() {
                return taskNo;
            }

            public void setTaskNo(String taskNo) {
                this.taskNo = taskNo;
            }

            public String getThemeTypeName() {
                return themeTypeName;
            }

            public void setThemeTypeName(String themeTypeName) {
                this.themeTypeName = themeTypeName;
            }

            public String getTitleMedia() {
                return titleMedia;
            }

            public void setTitleMedia(String titleMedia) {
                this.titleMedia = titleMedia;
            }
        }

        /**
         * One book row. id is a nullable Long, while bookId is a separate String; nothing here
         * derives one from the other. Most flags and counts are strings, so numeric checks need
         * parsing or string comparison.
         */
        public static class BookListVosBean implements Serializable {
            private Long id;
            private String coverUrl;//封面图片
            private String bookReadingMsg;//进度描述

            private String name;//书名
            private String isbn;
            private String author;
            private String publishing;

            /**
             * Page number kept as text: Integer.parseInt turns "12" into 12, while an empty string
             * throws NumberFormatException.
             */
            private String currentPageNo;//记录当前阅读页码
            private String bookId;//用户书籍关联Id，阅读时传值
            /**
             * A String, so compare it with "0".equals(defaultMark); == on strings compares
             * references and can fail even when the text matches.
             */
            private String defaultMark;//默认印记状态：1：非默认印记   0：默认印记

            private String borrowNo;//借阅数

            private String hasAddBook; //是否加入我的书单

            /**
             * Separate from hasAddBook, and neither setter changes the other. The "--" value is
             * not numeric, so read this flag with equals rather than Integer.parseInt.
             */
            private String hasAddMyBook;  //加入书单 1 加入  0未加入 " --"不显示

            private boolean hasShare;  //是否分享，分享不受加入书单影响

            private String bookLabelStr; //书籍标签

            /**
             * Primitive int, so an unset channel reads 0, which is none of the three listed
             * channel codes.
             */
            private int addBookChannel;//加入书架的渠道：1阅读计划加入书架2借阅记录加入书架3推荐书单加入书架'

            private String introduction; //简介

            private String bookReadingNewMsg;//进度文字描述

            public int getAddBookChannel() {
                return addBookChannel;
            }

            public void setAddBookChannel(int addBookChannel) {
                this.addBookChannel = addBookChannel;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getBookId() {
                return bookId;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public String getBookLabelStr() {
                return bookLabelStr;
            }

            public void setBookLabelStr(String bookLabelStr) {
                this.bookLabelStr = bookLabelStr;
            }

            public String getBookReadingMsg() {
                return bookReadingMsg;
            }

            public void setBookReadingMsg(String bookReadingMsg) {
                this.bookReadingMsg = bookReadingMsg;
            }

            public String getBookReadingNewMsg() {
                return bookReadingNewMsg;
            }

            public void setBookReadingNewMsg(String bookReadingNewMsg) {
                this.bookReadingNewMsg = bookReadingNewMsg;
            }

            public String getBorrowNo() {
                return borrowNo;
            }

            public void setBorrowNo(String borrowNo) {
                this.borrowNo = borrowNo;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getCurrentPageNo() {
                return currentPageNo;
            }

            public void setCurrentPageNo(String currentPageNo) {
                this.currentPageNo = currentPageNo;
            }

            public String getDefaultMark() {
                return defaultMark;
            }

            public void setDefaultMark(String defaultMark) {
                this.defaultMark = defaultMark;
            }

            public String getHasAddBook() {
                return hasAddBook;
            }

            public void setHasAddBook(String hasAddBook) {
                this.hasAddBook = hasAddBook;
            }

            public String getHasAddMyBook() {
                return hasAddMyBook;
            }

            public void setHasAddMyBook(String hasAddMyBook) {
                this.hasAddMyBook = hasAddMyBook;
            }

            /**
             * hasShare is a primitive boolean that defaults to false. Because the getter is named
             * isHasShare, JavaBeans introspection reports the property as hasShare.
             */
            public boolean isHasShare() {
                return hasShare;
            }

            public void setHasShare(boolean hasShare) {
                this.hasShare = hasShare;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getIsbn() {
                return isbn;
            }

            public void setIsbn(String isbn) {
                this.isbn = isbn;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPublishing() {
                return publishing;
            }

            public void setPublishing(String publishing) {
                this.publishing = publishing;
            }
        }

        /**
         * Task counts for one reading step. Here they are ints, unlike the string fields of the
         * same names in ThemeVoBean, so no parsing is needed and an unset count reads 0.
         */
        public static class ReadStepListBean implements Serializable{
            /**
             * finishTaskNo : 0
             * preTaskVo : {"click":false,"completionStatus":null,"popText":null}
             * step : 1
             * taskNo : 2
             */

            private int finishTaskNo;
            /**
             * The type resolves to ReadStepListBean.PreTaskVoBean declared below, whose
             * completionStatus and popText are plain Object. A caller must check their type and
             * cast, and a wrong cast throws ClassCastException.
             */
            private PreTaskVoBean preTaskVo;
            private int step;
            private int taskNo;

            public int getFinishTaskNo() {
                return finishTaskNo;
            }

            public void setFinishTaskNo(int finishTaskNo) {
                this.finishTaskNo = finishTaskNo;
            }

            public PreTaskVoBean getPreTaskVo() {
                return preTaskVo;
            }

            public void setPreTaskVo(PreTaskVoBean preTaskVo) {
                this.preTaskVo = preTaskVo;
            }

            public int getStep() {
                return step;
            }

            public void setStep(int step) {
                this.step = step;
            }

            public int getTaskNo() {
                return taskNo;
            }

            public void setTaskNo(int taskNo) {
                this.taskNo = taskNo;
            }

            /**
             * Shares its simple name with ThemeReadInfoVo.PreTaskVoBean. Which one a reference
             * means depends on where it sits, so qualify the name when used outside. Like the
             * outer class, this one is Serializable.
             */
            public static class PreTaskVoBean implements Serializable {
                /**
                 * click : false
                 * completionStatus : null
                 * popText : null
                 */

                private boolean click;
                /**
                 * Declared as Object, so any value fits. For Java serialization of the enclosing
                 * step to succeed, whatever is stored here must itself be serializable, or
                 * writeObject throws NotSerializableException.
                 */
                private Object completionStatus;
                private Object popText;

                public boolean isClick() {
                    return click;
                }

                public void setClick(boolean click) {
                    this.click = click;
                }

                public Object getCompletionStatus() {
                    return completionStatus;
                }

                public void setCompletionStatus(Object completionStatus) {
                    this.completionStatus = completionStatus;
                }

                public Object getPopText() {
                    return popText;
                }

                public void setPopText(Object popText) {
                    this.popText = popText;
                }
            }
        }
    }


    /**
     * Typed lock state: completionStatus is an Integer and popText a list of strings.
     * TaskVosBean.preTaskVo resolves to this class, because TaskVosBean is nested in
     * ThemeReadInfoVo and not in ReadStepListBean.
     */
    public static class PreTaskVoBean implements Serializable{
        /**
         * click : true
         * completionStatus : 0
         * popText : ["只有做了预测，才能评价预测是否正确","只有做了预测，才能评价","只有做了预测，才能评价","只有做了预测"]
         */

        private boolean click;
        /**
         * A missing status is null: `status == 0` unboxes and throws NullPointerException, while
         * Integer.valueOf(2).equals(status) simply returns false.
         */
        private Integer completionStatus; //0:未解锁 1:已解锁 2:已完成
        /**
         * Null when absent or a list of several messages, as in the four-entry sample above;
         * nothing in this class picks which one is shown.
         */
        private List<String> popText;

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public Integer getCompletionStatus() {
            return completionStatus;
        }

        public void setCompletionStatus(Integer completionStatus) {
            this.completionStatus = completionStatus;
        }

        public List<String> getPopText() {
            return popText;
        }

        public void setPopText(List<String> popText) {
            this.popText = popText;
        }
    }


    /**
     * One theme task, holding its identity, display texts and colours, type, completion and lock
     * state, reading step and nature names. Codes are mostly Integer and several ids are String,
     * so null checks and string comparison apply field by field.
     */
    public static class TaskVosBean implements Serializable{
        private Integer themeTaskId;
        /**
         * 关联任务ID
         */
        private String taskGroupId;
        private String name;
        /**
         * 支持的上传视频类型
         */
        private String submitFileType;
        /**
         * Stored independently of the String submitFileType; neither setter touches the other
         * field.
         */
        private List<Integer> submitFileTypeList;
        /**
         * 任务提示信息
         */
        private String describe;

        private String taskMedia;
        /**
         * 任务按钮颜色
         */
        private String buttonColor;
        /**
         * 任务按钮文本
         */
        private String buttonText;
        /**
         * 任务文本颜色
         */
        private String textColor;
        /**
         * 任务类型1分享 2选项 3文章 4排行榜 5短剧
         */
        private Integer taskType;

        private Integer taskRecordId;
        /**
         * 完成情况
         */
        private Integer completionStatus;
        /**
         * 分级分阶
         */
        private String groupIdx;
        /**
         * 完成情况提示消息
         */
        private String completionInfo;
        /**
         * 前置任务ID列表
         */
        private String preTaskId;
        /**
         * 前置任务锁定情况
         */
        private PreTaskVoBean preTaskVo;
        /**
         * 音频分离
         */
        private String separateMedia;
        private String tackIconUrl;

        /**
         * 关联任务提交情况
         */
        private List<?> taskRecordVoArr;

        /**
         * These accessors come before the readStep field declaration. Java resolves fields
         * regardless of textual order, so reordering them changes nothing.
         */
        public Integer getReadStep() {
            return readStep;
        }

        public void setReadStep(Integer readStep) {
            this.readStep = readStep;
        }

        /**
         * 所属阅读阶段
         */
        private Integer  readStep;

        /**
         * 任务性质名称
         */
        private String taskNatureName;

        /**
         * 任务性质显示名称
         */
        private String taskNatureShowName;

        public String getButtonColor() {
            return buttonColor;
        }

        public void setButtonColor(String buttonColor) {
            this.buttonColor = buttonColor;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getCompletionInfo() {
            return completionInfo;
        }

        public void setCompletionInfo(String completionInfo) {
            this.completionInfo = completionInfo;
        }

        /**
         * The task's own completion code, separate from getPreTaskVo().getCompletionStatus(); both
         * are Integer and null while unset.
         */
        public Integer getCompletionStatus() {
            return completionStatus;
        }

        public void setCompletionStatus(Integer completionStatus) {
            this.completionStatus = completionStatus;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getGroupIdx() {
            return groupIdx;
        }

        public void setGroupIdx(String groupIdx) {
            this.groupIdx = groupIdx;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPreTaskId() {
            return preTaskId;
        }

        public void setPreTaskId(String preTaskId) {
            this.preTaskId = preTaskId;
        }

        /**
         * Returns ThemeReadInfoVo.PreTaskVoBean, the Integer and List version, not the
         * Object-typed class nested in ReadStepListBean. Passing one where the other is expected
         * does not compile.
         */
        public PreTaskVoBean getPreTaskVo() {
            return preTaskVo;
        }

        public void setPreTaskVo(PreTaskVoBean preTaskVo) {
            this.preTaskVo = preTaskVo;
        }

        public String getSeparateMedia() {
            return separateMedia;
        }

        public void setSeparateMedia(String separateMedia) {
            this.separateMedia = separateMedia;
        }

        public String getSubmitFileType() {
            return submitFileType;
        }

        public void setSubmitFileType(String submitFileType) {
            this.submitFileType = submitFileType;
        }

        public List<Integer> getSubmitFileTypeList() {
            return submitFileTypeList;
        }

        public void setSubmitFileTypeList(List<Integer> submitFileTypeList) {
            this.submitFileTypeList = submitFileTypeList;
        }

        public String getTackIconUrl() {
            return tackIconUrl;
        }

        public void setTackIconUrl(String tackIconUrl) {
            this.tackIconUrl = tackIconUrl;
        }

        public String getTaskGroupId() {
            return taskGroupId;
        }

        public void setTaskGroupId(String taskGroupId) {
            this.taskGroupId = taskGroupId;
        }

        public String getTaskMedia() {
            return taskMedia;
        }

        public void setTaskMedia(String taskMedia) {
            this.taskMedia = taskMedia;
        }

        public Integer getTaskRecordId() {
            return taskRecordId;
        }

        /**
         * setTaskRecordId has two overloads, this int one and an Integer one further down. An int
         * argument picks this one and is boxed, so it can never store null.
         */
        public void setTaskRecordId(int taskRecordId) {
            this.taskRecordId = taskRecordId;
        }

        /**
         * Integer, so switching on an unset task type unboxes null and throws
         * NullPointerException; check for null first.
         */
        public Integer getTaskType() {
            return taskType;
        }

        /**
         * Like setTaskRecordId, this int overload boxes its argument and never stores null; the
         * Integer overload below can.
         */
        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public Integer getThemeTaskId() {
            return themeTaskId;
        }

        public void setThemeTaskId(Integer themeTaskId) {
            this.themeTaskId = themeTaskId;
        }

        /**
         * A List<?> lets elements be read only as Object, and add accepts nothing but null; code
         * that needs typed records must cast each element.
         */
        public List<?> getTaskRecordVoArr() {
            return taskRecordVoArr;
        }

        public void setTaskRecordVoArr(List<?> taskRecordVoArr) {
            this.taskRecordVoArr = taskRecordVoArr;
        }

        /**
         * Chosen over the int version whenever the argument's static type is Integer, so a null
         * Integer lands here and is stored as null.
         */
        public void setTaskRecordId(Integer taskRecordId) {
            this.taskRecordId = taskRecordId;
        }

        public void setTaskType(Integer taskType) {
            this.taskType = taskType;
        }

        public String getTaskNatureName() {
            return taskNatureName;
        }

        public void setTaskNatureName(String taskNatureName) {
            this.taskNatureName = taskNatureName;
        }

        public String getTaskNatureShowName() {
            return taskNatureShowName;
        }

        public void setTaskNatureShowName(String taskNatureShowName) {
            this.taskNatureShowName = taskNatureShowName;
        }
    }
}
