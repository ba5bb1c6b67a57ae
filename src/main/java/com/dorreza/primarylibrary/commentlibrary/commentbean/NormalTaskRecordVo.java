/*
 * Holds one task record: ids, texts, progress, a player style, content groups, an account list,
 * submission state, background resources and a nested PreTaskVo, each reached through plain
 * getters and setters. Nothing here links fields to each other. Setting submitFileType does not
 * update submitFileTypeList, and setting submitNo does not change hasSubmit, so whoever fills the
 * object decides how they agree. Reference and boxed fields start null, while hasSubmit starts
 * false. Unlike MainResourceVo, the class is not Serializable.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

public class NormalTaskRecordVo {

    private Long taskRecordId;
    private String name;
    private Long themeTaskId;
    private String describe;
    private Integer disposeProgress;//处理进度
    private String playerStyleUrl;
    private List<LinkUrlGroupListVo> linkUrlGroupListVoArr;//任务内容
    private List<AccountVo> accountVoArr;//名单
    /**
     * The explicit false repeats the default of a primitive boolean. Inside this class, only
     * setHasSubmit changes it afterwards.
     */
    private boolean hasSubmit=false;//是否已提交
    /**
     * Boxed, so a missing value stays null rather than 0; check it before unboxing.
     */
    private Integer submitNo;//本任务已提交的作品数
    /**
     * Its accessors are getNormalTaskResourceVo and setNormalTaskResourceVo, but the value type is
     * BookTaskResourceVo.
     */
    private BookTaskResourceVo normalTaskResourceVo;//背景设置
    /**
     * A single file type code kept alongside submitFileTypeList below; the two are set separately
     * and may disagree.
     */
    private Integer submitFileType;
    private String requirement;
    private List<Integer> submitFileTypeList;
    private PreTaskVo preTaskVo;
    private PlayerStyleSiteVo  playerStyleSite;
    private List<ReadResVo> readResVos;
    /**
     * A single LinkUrlGroupVo, unlike linkUrlGroupListVoArr, which holds a list of
     * LinkUrlGroupListVo.
     */
    private LinkUrlGroupVo lectureMedia;
    public LinkUrlGroupVo getLectureMedia() {
        return lectureMedia;
    }

    public void setLectureMedia(LinkUrlGroupVo lectureMedia) {
        this.lectureMedia = lectureMedia;
    }

    public List<ReadResVo> getReadResVos() {
        return readResVos;
    }

    public void setReadResVos(List<ReadResVo> readResVos) {
        this.readResVos = readResVos;
    }

    public List<Integer> getSubmitFileTypeList() {
        return submitFileTypeList;
    }

    public void setSubmitFileTypeList(List<Integer> submitFileTypeList) {
        this.submitFileTypeList = submitFileTypeList;
    }

    public PreTaskVo getPreTaskVo() {
        return preTaskVo;
    }

    public void setPreTaskVo(PreTaskVo preTaskVo) {
        this.preTaskVo = preTaskVo;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing NormalTaskRecordVo.
     * Outside code must create it as record.new PreTaskVo(). Its implicit constructor takes the
     * outer instance as a hidden parameter, so reflective construction must supply one.
     */
    public class PreTaskVo{
        /**
         * Primitive, so it reads false until set, which looks the same as an explicit false.
         */
        private boolean click;//是否点亮（true:已点亮；false：未点亮）
        /**
         * Boxed; null when no status has been set.
         */
        private Integer completionStatus;//完成状态
        /**
         * May be null or empty; code that shows it must check both.
         */
        private List<String> popText;//弹窗文字说明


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

    public Long getTaskRecordId() {
        return taskRecordId;
    }

    public void setTaskRecordId(Long taskRecordId) {
        this.taskRecordId = taskRecordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getThemeTaskId() {
        return themeTaskId;
    }

    public void setThemeTaskId(Long themeTaskId) {
        this.themeTaskId = themeTaskId;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Integer getDisposeProgress() {
        return disposeProgress;
    }

    public void setDisposeProgress(Integer disposeProgress) {
        this.disposeProgress = disposeProgress;
    }

    public String getPlayerStyleUrl() {
        return playerStyleUrl;
    }

    public void setPlayerStyleUrl(String playerStyleUrl) {
        this.playerStyleUrl = playerStyleUrl;
    }

    public List<LinkUrlGroupListVo> getLinkUrlGroupListVoArr() {
        return linkUrlGroupListVoArr;
    }

    public void setLinkUrlGroupListVoArr(List<LinkUrlGroupListVo> linkUrlGroupListVoArr) {
        this.linkUrlGroupListVoArr = linkUrlGroupListVoArr;
    }

    public List<AccountVo> getAccountVoArr() {
        return accountVoArr;
    }

    public void setAccountVoArr(List<AccountVo> accountVoArr) {
        this.accountVoArr = accountVoArr;
    }

    public boolean isHasSubmit() {
        return hasSubmit;
    }

    public void setHasSubmit(boolean hasSubmit) {
        this.hasSubmit = hasSubmit;
    }

    public Integer getSubmitNo() {
        return submitNo;
    }

    public void setSubmitNo(Integer submitNo) {
        this.submitNo = submitNo;
    }

    public BookTaskResourceVo getNormalTaskResourceVo() {
        return normalTaskResourceVo;
    }

    public void setNormalTaskResourceVo(BookTaskResourceVo normalTaskResourceVo) {
        this.normalTaskResourceVo = normalTaskResourceVo;
    }

    public Integer getSubmitFileType() {
        return submitFileType;
    }

    public void setSubmitFileType(Integer submitFileType) {
        this.submitFileType = submitFileType;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public PlayerStyleSiteVo getPlayerStyleSite() {
        return playerStyleSite;
    }

    public void setPlayerStyleSite(PlayerStyleSiteVo playerStyleSite) {
        this.playerStyleSite = playerStyleSite;
    }
}
