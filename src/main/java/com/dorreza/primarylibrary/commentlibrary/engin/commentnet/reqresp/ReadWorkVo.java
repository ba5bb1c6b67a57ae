/*
 * Describes one reading work. It holds the work's id, title and content, check title, author and
 * content, type, and audio and other media groups. It also holds own and class commit counts,
 * status, start and end times, a timestamp, publisher name and head URL, a new comment count,
 * accepted submit file types with their names, and a dispose progress value. It extends
 * SimpleBannerInfo from the xbanner library, so it can serve as a banner item, and it implements
 * Serializable. All state sits in private fields behind getters and setters, and getXBannerUrl is
 * the only method with fixed behavior. Java serialization also needs every non-null field value to
 * be serializable. That covers LinkUrlGroupVo objects and list contents.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.List;

public class ReadWorkVo extends SimpleBannerInfo implements Serializable {

    /**
     * An Integer here and in ReadHomeReq, while PostingReq and ReadingEssayCommitReq use a Long
     * readWorkId. Moving a value between them needs an explicit conversion.
     */
    private Integer readWorkId;
    private String title;
    private String content;
    private String checkTitle;
    private String checkAuthor;
    private String checkContent;
    private Integer type;
    private LinkUrlGroupVo audioMediaVo;
    /**
     * The spelling othorMediaVos is shared by its setter and getter. Renaming only the field would
     * leave the accessor names unchanged.
     */
    private List<LinkUrlGroupVo> othorMediaVos;
    private Integer myCommitNo;
    private Integer classesCommitNo;
    private Integer status;
    /**
     * startTime and endTime are Strings while timestamp is a Long. This class does no parsing or
     * comparison between them.
     */
    private String startTime;
    private Long timestamp;
    private String endTime;
    private String publishUserName;
    private String publishUserHeadUrl;
    private Integer newCommentNo;
    /**
     * submitFileTypeList and submitFileTypeNameList are separate lists. Nothing here keeps their
     * sizes or order matched.
     */
    private List<Integer> submitFileTypeList;
    private List<String> submitFileTypeNameList;
    private Integer disposeProgress;

    public Integer getDisposeProgress() {
        return disposeProgress;
    }

    public void setDisposeProgress(Integer disposeProgress) {
        this.disposeProgress = disposeProgress;
    }

    public String getCheckAuthor() {
        return checkAuthor;
    }

    public void setCheckAuthor(String checkAuthor) {
        this.checkAuthor = checkAuthor;
    }

    public String getCheckTitle() {
        return checkTitle;
    }

    public void setCheckTitle(String checkTitle) {
        this.checkTitle = checkTitle;
    }

    public Integer getClassesCommitNo() {
        return classesCommitNo;
    }

    public void setClassesCommitNo(Integer classesCommitNo) {
        this.classesCommitNo = classesCommitNo;
    }

    public Integer getMyCommitNo() {
        return myCommitNo;
    }

    public void setMyCommitNo(Integer myCommitNo) {
        this.myCommitNo = myCommitNo;
    }


    /**
     * Always returns null, so this object supplies no banner image URL through this override,
     * whatever its fields hold.
     */
    @Override
    public Object getXBannerUrl() {
        return null;
    }

    public List<String> getSubmitFileTypeNameList() {
        return submitFileTypeNameList;
    }

    public void setSubmitFileTypeNameList(List<String> submitFileTypeNameList) {
        this.submitFileTypeNameList = submitFileTypeNameList;
    }

    public LinkUrlGroupVo getAudioMediaVo() {
        return audioMediaVo;
    }

    public void setAudioMediaVo(LinkUrlGroupVo audioMediaVo) {
        this.audioMediaVo = audioMediaVo;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOthorMediaVos(List<LinkUrlGroupVo> othorMediaVos) {
        this.othorMediaVos = othorMediaVos;
    }

    public List<LinkUrlGroupVo> getOthorMediaVos() {
        return othorMediaVos;
    }


    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getNewCommentNo() {
        return newCommentNo;
    }

    public void setNewCommentNo(Integer newCommentNo) {
        this.newCommentNo = newCommentNo;
    }

    public String getPublishUserHeadUrl() {
        return publishUserHeadUrl;
    }

    public void setPublishUserHeadUrl(String publishUserHeadUrl) {
        this.publishUserHeadUrl = publishUserHeadUrl;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public Integer getReadWorkId() {
        return readWorkId;
    }

    public void setReadWorkId(Integer readWorkId) {
        this.readWorkId = readWorkId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so callers who modify it change this object.
     */
    public List<Integer> getSubmitFileTypeList() {
        return submitFileTypeList;
    }

    public void setSubmitFileTypeList(List<Integer> submitFileTypeList) {
        this.submitFileTypeList = submitFileTypeList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }


}
