/*
 * Holds one post as a plain data bundle: author, text, media, counters, tags, topics, comments and
 * reading details. Each value has a getter and setter with no logic, validation or syncing between
 * fields. Five fields (likeNo, likeStatus, commentNo, commentTargetVo, signinContent) are also
 * public, so code can skip their accessors, and both paths change the same value. The class is
 * Serializable, so serializing an instance needs every non-null object it refers to, list elements
 * included, to be serializable too; otherwise writeObject throws NotSerializableException.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.apis.model.WorkCommentVo;

import java.io.Serializable;
import java.util.List;

public class PostsVo implements Serializable {
  //<editor-fold desc="属性">
  private Long id;                                                  // ID
  /**
   * Null until setAccountVo is called, and getAccountVo returns it as is, so callers must handle
   * null before reading author details.
   */
  private AccountVo accountVo;                                      // 作者
  private String userRemark;                                        // 用户备注
  private String title;                                             // 标题
  private String content;                                           // 内容
  private List<PostsPicVo> postsPicVoArr;                           // 图片
  /**
   * Creation time is held twice, as text here and as a Long in timestamp. The setters are
   * independent, so updating one leaves the other unchanged and callers must keep them consistent.
   */
  private String time;                                              // 创建时间
  private Long timestamp;                                           // 时间戳
  /**
   * Public and boxed, so it starts as null rather than 0. Changing likeStatus does not adjust it,
   * so code that toggles a like must update both fields itself.
   */
  public Integer likeNo;                                            // 点赞数量
  /**
   * Primitive int, so it reads 0 when never set, while the boxed counters next to it read null.
   */
  public int likeStatus;                                           // 自己的点赞状态
  public Integer commentNo;                                         // 评论数量
  /**
   * Boxed Boolean, so getIsCollect returns null when unset. Unboxing that in a condition throws
   * NullPointerException; comparing with Boolean.TRUE avoids it.
   */
  private Boolean isCollect;                                        // 是否收藏  true收藏、false未收藏
  private List<PostsCommonVo> labelVoArr;                           // 标签
  private List<PostsCommonVo> topicVoArr;                           // 话题
  /**
   * Every list setter here stores the caller's list object and each getter returns that same
   * object, so edits made through a getter's result change this post's list.
   */
  private List<CommentVo> commentVoArr;                             // 大家的评论
  private Boolean hasInformat;                                      // 用户是否可见  true可见、false不可见
  private Integer markNo;                                           // 分享数量
  /**
   * Stored as given with no check against the listed codes, so any Integer or null is accepted.
   */
  private Integer userRemarkType;                                   // 11行业精英打分、21时尚博主打分、22资深学术家长打分、31校园精英打分
  /**
   * thumbnailUrl and mediaDuration sit beside fileType, but nothing here ties them to a particular
   * type, so any combination of the three can be stored.
   */
  private String thumbnailUrl;                                      // 视频第一帧预览图
  private Integer mediaDuration;                                    // 视频时长
  private Integer fileType;                                         // 文件类型；1、音频；2、视频；3、图片
  /**
   * The read fields are set one by one. No setter checks that readWorkId, readWorkName and
   * readWorkRecordId refer to the same item, and readScore is a String, so arithmetic on it needs
   * parsing by the caller.
   */
  private String readScore;                                       // 阅读得分
  private Integer readDuration;                                   // 阅读时长
  private Integer readWorkId;                                     // 阅读关联的id
  private String readWorkName;                                    // 阅读关联的name
  private Integer readWorkRecordId;                               // 阅读关联的recordId
  /**
   * Public, so it can be read or replaced directly as well as through its accessors; null until
   * assigned.
   */
  public CommentTargetVo commentTargetVo;                           // 评论目标（寄语、评论、ID）
  public String signinContent;                                    // 寄语内容
  /**
   * likeAccounts and workCommentVos are separate from commentVoArr, and nothing here keeps their
   * sizes in step with likeNo or commentNo.
   */
  private List<AccountVo> likeAccounts;  //点赞账户列表
  private List<WorkCommentVo> workCommentVos;  //作品评论列表

  //</editor-fold>
  public String getSigninContent() {
    // Returns the public field itself, so a direct assignment to signinContent elsewhere is what
    // this getter reports.
    return signinContent;
  }

  public void setSigninContent(String signinContent) {
    this.signinContent = signinContent;
  }

  public List<AccountVo> getLikeAccounts() {
    return likeAccounts;
  }

  public void setLikeAccounts(List<AccountVo> likeAccounts) {
    this.likeAccounts = likeAccounts;
  }

  public List<WorkCommentVo> getWorkCommentVos() {
    return workCommentVos;
  }

  public void setWorkCommentVos(List<WorkCommentVo> workCommentVos) {
    this.workCommentVos = workCommentVos;
  }

  public String getReadScore() {
    return readScore;
  }

  public void setReadScore(String readScore) {
    this.readScore = readScore;
  }

  public Integer getReadDuration() {
    return readDuration;
  }

  public void setReadDuration(Integer readDuration) {
    this.readDuration = readDuration;
  }

  public Integer getReadWorkId() {
    return readWorkId;
  }

  public void setReadWorkId(Integer readWorkId) {
    this.readWorkId = readWorkId;
  }

  public String getReadWorkName() {
    return readWorkName;
  }

  public void setReadWorkName(String readWorkName) {
    this.readWorkName = readWorkName;
  }

  public Integer getReadWorkRecordId() {
    return readWorkRecordId;
  }

  public void setReadWorkRecordId(Integer readWorkRecordId) {
    this.readWorkRecordId = readWorkRecordId;
  }

  //<editor-fold desc="set/get方法">
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public AccountVo getAccountVo() {
    return accountVo;
  }

  public void setAccountVo(AccountVo accountVo) {
    this.accountVo = accountVo;
  }

  public String getUserRemark() {
    return userRemark;
  }

  public void setUserRemark(String userRemark) {
    this.userRemark = userRemark;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public List<PostsPicVo> getPostsPicVoArr() {
    return postsPicVoArr;
  }

  public void setPostsPicVoArr(List<PostsPicVo> postsPicVoArr) {
    this.postsPicVoArr = postsPicVoArr;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public Long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
  }

  public Integer getLikeNo() {
    return likeNo;
  }

  public void setLikeNo(Integer likeNo) {
    this.likeNo = likeNo;
  }

  public int getLikeStatus() {
    return likeStatus;
  }

  public void setLikeStatus(int likeStatus) {
    this.likeStatus = likeStatus;
  }

  public Integer getCommentNo() {
    return commentNo;
  }

  public void setCommentNo(Integer commentNo) {
    this.commentNo = commentNo;
  }

  public Boolean getIsCollect() {
    return isCollect;
  }

  public void setIsCollect(Boolean isCollect) {
    this.isCollect = isCollect;
  }

  public List<PostsCommonVo> getLabelVoArr() {
    return labelVoArr;
  }

  public void setLabelVoArr(List<PostsCommonVo> labelVoArr) {
    this.labelVoArr = labelVoArr;
  }

  public List<PostsCommonVo> getTopicVoArr() {
    return topicVoArr;
  }

  public void setTopicVoArr(List<PostsCommonVo> topicVoArr) {
    this.topicVoArr = topicVoArr;
  }

  public List<CommentVo> getCommentVoArr() {
    return commentVoArr;
  }

  public void setCommentVoArr(List<CommentVo> commentVoArr) {
    this.commentVoArr = commentVoArr;
  }

  /**
   * May return null when unset; unboxing it without a check throws NullPointerException.
   */
  public Boolean getHasInformat() {
    return hasInformat;
  }

  public void setHasInformat(Boolean hasInformat) {
    this.hasInformat = hasInformat;
  }

  public Integer getMarkNo() {
    return markNo;
  }

  public void setMarkNo(Integer markNo) {
    this.markNo = markNo;
  }

  public CommentTargetVo getCommentTargetVo() {
    return commentTargetVo;
  }

  public void setCommentTargetVo(CommentTargetVo commentTargetVo) {
    this.commentTargetVo = commentTargetVo;
  }

  public Integer getUserRemarkType() {
    return userRemarkType;
  }

  public void setUserRemarkType(Integer userRemarkType) {
    this.userRemarkType = userRemarkType;
  }

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public void setThumbnailUrl(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }

  public Integer getMediaDuration() {
    return mediaDuration;
  }

  public void setMediaDuration(Integer mediaDuration) {
    this.mediaDuration = mediaDuration;
  }

  public Integer getFileType() {
    return fileType;
  }

  public void setFileType(Integer fileType) {
    this.fileType = fileType;
  }
  //</editor-fold>
}
