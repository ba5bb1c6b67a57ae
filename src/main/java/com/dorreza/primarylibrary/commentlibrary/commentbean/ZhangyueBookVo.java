package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ZhangyueBookVo extends BaseResponseVo {
    
    /**
     * May be null when setData was never called, and may be empty. A loop over getData() must
     * therefore check for null first. An empty list simply runs zero iterations.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list, not a copy, so adding or removing items through it changes this
     * response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same fields as ZhangyueBookInfoVo.DataBean except labelName. As a separate static
     * nested type, it cannot be passed where that bean is expected.
     */
    public static class DataBean {

        /**
         * The Object-typed fields, from this one down to stockNo, carry no static type. Reading
         * them as a specific type needs an instanceof check followed by a cast, and a wrong guess
         * throws ClassCastException.
         */
        private Object activityBookId;
        private Object assess;
        private String author;
        private Object bookLabelVoArr;
        private Object bookNo;
        private Object commentNo;
        private String coverUrl;
        private Object difficultyIndex;
        private Object eBookMedia;
        /**
         * The lower-case e before an upper-case B yields the accessors getEBookUrl and
         * setEBookUrl. Bean introspection names this property EBookUrl.
         */
        private String eBookUrl;
        private Object fileUrlGroup;
        private Object gzlibUrl;
        private Object hasAddBook;
        /**
         * A primitive int defaulting to 0. In a list of three items where one id was never set,
         * that item reads as 0, the same as a genuine id of 0.
         */
        private int id;
        private String introduction;
        private Object isCollect;
        private Object isInLib;
        private String isbn;
        private Object linkUrlGroupVo;
        private Object locationTags;
        /**
         * One of the String fields, next to author, coverUrl, eBookUrl, introduction and isbn.
         * Each may still be null or empty, so display code should check before use.
         */
        private String name;
        private Object publishing;
        private Object readNo;
        private Object recommend;
        private Object recommendArr;
        private Object reserveNo;
        private Object stickyNoteArr;
        private Object stockNo;


        public Object getActivityBookId() {
            return activityBookId;
        }

        public void setActivityBookId(Object activityBookId) {
            this.activityBookId = activityBookId;
        }

        public Object getAssess() {
            return assess;
        }

        public void setAssess(Object assess) {
            this.assess = assess;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public Object getBookLabelVoArr() {
            return bookLabelVoArr;
        }

        public void setBookLabelVoArr(Object bookLabelVoArr) {
            this.bookLabelVoArr = bookLabelVoArr;
        }

        public Object getBookNo() {
            return bookNo;
        }

        public void setBookNo(Object bookNo) {
            this.bookNo = bookNo;
        }

        public Object getCommentNo() {
            return commentNo;
        }

        public void setCommentNo(Object commentNo) {
            this.commentNo = commentNo;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public Object getDifficultyIndex() {
            return difficultyIndex;
        }

        public void setDifficultyIndex(Object difficultyIndex) {
            this.difficultyIndex = difficultyIndex;
        }

        public Object getEBookMedia() {
            return eBookMedia;
        }

        public void setEBookMedia(Object eBookMedia) {
            this.eBookMedia = eBookMedia;
        }

        public String getEBookUrl() {
            return eBookUrl;
        }

        public void setEBookUrl(String eBookUrl) {
            this.eBookUrl = eBookUrl;
        }

        public Object getFileUrlGroup() {
            return fileUrlGroup;
        }

        public void setFileUrlGroup(Object fileUrlGroup) {
            this.fileUrlGroup = fileUrlGroup;
        }

        public Object getGzlibUrl() {
            return gzlibUrl;
        }

        public void setGzlibUrl(Object gzlibUrl) {
            this.gzlibUrl = gzlibUrl;
        }

        public Object getHasAddBook() {
            return hasAddBook;
        }

        public void setHasAddBook(Object hasAddBook) {
            this.hasAddBook = hasAddBook;
        }

        /**
         * Never returns null, because the field is an int. An absent id comes back as 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public Object getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(Object isCollect) {
            this.isCollect = isCollect;
        }

        public Object getIsInLib() {
            return isInLib;
        }

        public void setIsInLib(Object isInLib) {
            this.isInLib = isInLib;
        }

        public String getIsbn() {
            return isbn;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public Object getLinkUrlGroupVo() {
            return linkUrlGroupVo;
        }

        public void setLinkUrlGroupVo(Object linkUrlGroupVo) {
            this.linkUrlGroupVo = linkUrlGroupVo;
        }

        public Object getLocationTags() {
            return locationTags;
        }

        public void setLocationTags(Object locationTags) {
            this.locationTags = locationTags;
        }

        /**
         * Returns the stored text unchanged, or null if it was never set.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getPublishing() {
            return publishing;
        }

        public void setPublishing(Object publishing) {
            this.publishing = publishing;
        }

        public Object getReadNo() {
            return readNo;
        }

        public void setReadNo(Object readNo) {
            this.readNo = readNo;
        }

        public Object getRecommend() {
            return recommend;
        }

        public void setRecommend(Object recommend) {
            this.recommend = recommend;
        }

        public Object getRecommendArr() {
            return recommendArr;
        }

        public void setRecommendArr(Object recommendArr) {
            this.recommendArr = recommendArr;
        }

        public Object getReserveNo() {
            return reserveNo;
        }

        public void setReserveNo(Object reserveNo) {
            this.reserveNo = reserveNo;
        }

        public Object getStickyNoteArr() {
            return stickyNoteArr;
        }

        public void setStickyNoteArr(Object stickyNoteArr) {
            this.stickyNoteArr = stickyNoteArr;
        }

        /**
         * The last accessor pair. Like the others, it stores and returns the reference as given,
         * with no copy or check.
         */
        public Object getStockNo() {
            return stockNo;
        }

        public void setStockNo(Object stockNo) {
            this.stockNo = stockNo;
        }
    }
}
