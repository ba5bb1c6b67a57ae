package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class ZhangyueBookInfoVo extends BaseResponseVo {

    /**
     * Stays null until setData is called, so getData().getName() throws NullPointerException on a
     * response that carried no record.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer ZhangyueBookInfoVo instance. It
     * holds the same fields as ZhangyueBookVo.DataBean plus labelName. The two are still separate
     * types, so a value of one cannot be assigned to the other; fields must be copied one by one.
     */
    public static class DataBean {

        /**
         * Each Object-typed field, starting with this one, accepts any value: null, a number, a
         * string or a collection. Code reading it must test the type with instanceof before
         * casting. A wrong cast fails at run time with ClassCastException, not at compile time.
         */
        private Object bookLabelVoArr;
        private Object difficultyIndex;
        private Object hasAddBook;
        private Object readNo;
        private Object recommendArr;
        private Object fileUrlGroup;
        private Object reserveNo;
        private Object bookNo;
        private Object activityBookId;
        private Object commentNo;
        /**
         * Typed as String, like introduction, name, author, isbn, eBookUrl and labelName, so these
         * can be used as text without a cast.
         */
        private String coverUrl;
        private Object gzlibUrl;
        private Object isInLib;
        private Object status;
        private Object stickyNoteArr;
        private String introduction;
        /**
         * A primitive int, so an id that was never set reads as 0 rather than null. A real id of 0
         * therefore cannot be told apart from a missing one.
         */
        private int id;
        private Object isCollect;
        private String name;
        private Object publishing;
        private Object recommend;
        /**
         * The second letter of eBookUrl is upper case, so the accessors are getEBookUrl and
         * setEBookUrl. JavaBeans introspection derives the property name EBookUrl from them, not
         * eBookUrl. Any lookup by property name must use that form.
         */
        private String eBookUrl;
        private Object assess;
        private String author;
        private String isbn;
        private Object locationTags;
        private Object stockNo;
        private Object linkUrlGroupVo;
        private Object eBookMedia;
        /**
         * This field exists only on the single-record bean. The list items in ZhangyueBookVo have
         * no labelName, and in ZhangyueLabelBookVo the label sits one level up, on the group.
         */
        private String labelName;

        /**
         * Returns the stored reference itself. If that value is a mutable collection, changes made
         * through it show up in this record.
         */
        public Object getBookLabelVoArr() {
            return bookLabelVoArr;
        }

        public void setBookLabelVoArr(Object bookLabelVoArr) {
            this.bookLabelVoArr = bookLabelVoArr;
        }

        public Object getDifficultyIndex() {
            return difficultyIndex;
        }

        public void setDifficultyIndex(Object difficultyIndex) {
            this.difficultyIndex = difficultyIndex;
        }

        public Object getHasAddBook() {
            return hasAddBook;
        }

        public void setHasAddBook(Object hasAddBook) {
            this.hasAddBook = hasAddBook;
        }

        public Object getReadNo() {
            return readNo;
        }

        public void setReadNo(Object readNo) {
            this.readNo = readNo;
        }

        public Object getRecommendArr() {
            return recommendArr;
        }

        public void setRecommendArr(Object recommendArr) {
            this.recommendArr = recommendArr;
        }

        public Object getFileUrlGroup() {
            return fileUrlGroup;
        }

        public void setFileUrlGroup(Object fileUrlGroup) {
            this.fileUrlGroup = fileUrlGroup;
        }

        public Object getReserveNo() {
            return reserveNo;
        }

        public void setReserveNo(Object reserveNo) {
            this.reserveNo = reserveNo;
        }

        public Object getBookNo() {
            return bookNo;
        }

        public void setBookNo(Object bookNo) {
            this.bookNo = bookNo;
        }

        public Object getActivityBookId() {
            return activityBookId;
        }

        public void setActivityBookId(Object activityBookId) {
            this.activityBookId = activityBookId;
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

        public Object getGzlibUrl() {
            return gzlibUrl;
        }

        public void setGzlibUrl(Object gzlibUrl) {
            this.gzlibUrl = gzlibUrl;
        }

        public Object getIsInLib() {
            return isInLib;
        }

        public void setIsInLib(Object isInLib) {
            this.isInLib = isInLib;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getStickyNoteArr() {
            return stickyNoteArr;
        }

        public void setStickyNoteArr(Object stickyNoteArr) {
            this.stickyNoteArr = stickyNoteArr;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        /**
         * Returns 0 when setId was never called, because of the int default.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(Object isCollect) {
            this.isCollect = isCollect;
        }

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

        public Object getRecommend() {
            return recommend;
        }

        public void setRecommend(Object recommend) {
            this.recommend = recommend;
        }

        /**
         * Paired with setEBookUrl. Both carry the capital E described at the field, and renaming
         * either one breaks the property pairing.
         */
        public String getEBookUrl() {
            return eBookUrl;
        }

        public void setEBookUrl(String eBookUrl) {
            this.eBookUrl = eBookUrl;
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

        public String getIsbn() {
            return isbn;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public Object getLocationTags() {
            return locationTags;
        }

        public void setLocationTags(Object locationTags) {
            this.locationTags = locationTags;
        }

        public Object getStockNo() {
            return stockNo;
        }

        public void setStockNo(Object stockNo) {
            this.stockNo = stockNo;
        }

        public Object getLinkUrlGroupVo() {
            return linkUrlGroupVo;
        }

        public void setLinkUrlGroupVo(Object linkUrlGroupVo) {
            this.linkUrlGroupVo = linkUrlGroupVo;
        }

        /**
         * Like the other Object getters, this one hands back whatever value was set, with no type
         * guarantee. The caller must check the type before casting.
         */
        public Object getEBookMedia() {
            return eBookMedia;
        }

        public void setEBookMedia(Object eBookMedia) {
            this.eBookMedia = eBookMedia;
        }

        public String getLabelName() {
            return labelName;
        }

        /**
         * Accepts null or any text unchanged. No trimming or validation happens in this bean.
         */
        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
