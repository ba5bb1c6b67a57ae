/*
 * Serializable, mutable record of one theme submission: theme identity and type, text, media,
 * styling, reading step, submitter nickname, progress, link groups and per-task records. Each
 * field has a getter and setter pair that does no validation. Every field is a reference type, so
 * an unset value reads as null, never 0.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * 亲子阅读 主题提交记录
 */
public class ThemeRecordVo implements Serializable {

    private String name;
    private Long id;
    /**
     * A Long here but an Integer in ThemejoinInfoReq and an int in ThemeVoBean. Narrowing with
     * intValue() wraps large ids silently, e.g. 3000000000L becomes -1294967296.
     */
    private Long subjectThemeId;
    private String subjectThemeTypeName;
    private String content;
    /**
     * Java serialization walks every non-null field, so this object and those in subtitleMedia,
     * titlePicture and both lists must be serializable at runtime, or writeObject throws
     * NotSerializableException.
     */
    private MainResourceVo mainResourceVo;
    private SubtitleMediaVo subtitleMedia;
    /**
     * 主题单独样式  主题背景
     */
    private String playerStyleUrl;
    /**
     * 标题图片
     */
    private PictureVo titlePicture;
    /**
     * 阅读阶段  0 "想读-阅读任务1" 1 "在读-阅读任务2" 2 "读完-阅读任务3" 3 "共读-阅读任务"
     */
    private String readingSteps;
    private String nickname;
    /**
     * An Integer, unlike the int disposeProgress in ThemeVoBean, so an unset value is null and
     * must be checked before unboxing.
     */
    private Integer disposeProgress;
    private Integer num;
    /**
     * 父主题外链
     */
    private List<LinkUrlGroupListVo> linkUrlGroupListVoArr;
    private List<TaskRecordVo> taskRecordVoArr;
    /**
     * 所属机构名称
     */
    private String company;

    /**
     * 0 : 普通主题    1:禅趣    2：非连续性文本
     */
    private Integer themeType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSubjectThemeId() {
        return subjectThemeId;
    }

    public void setSubjectThemeId(Long subjectThemeId) {
        this.subjectThemeId = subjectThemeId;
    }

    public String getSubjectThemeTypeName() {
        return subjectThemeTypeName;
    }

    public void setSubjectThemeTypeName(String subjectThemeTypeName) {
        this.subjectThemeTypeName = subjectThemeTypeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The step code comes back as a String, so compare it to text such as "2" with equals rather
     * than as a number.
     */
    public String getReadingSteps() {
        return readingSteps;
    }

    public void setReadingSteps(String readingSteps) {
        this.readingSteps = readingSteps;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getDisposeProgress() {
        return disposeProgress;
    }

    public void setDisposeProgress(Integer disposeProgress) {
        this.disposeProgress = disposeProgress;
    }

    /**
     * Returns the stored list itself; edits through it alter this record.
     */
    public List<TaskRecordVo> getTaskRecordVoArr() {
        return taskRecordVoArr;
    }

    public void setTaskRecordVoArr(List<TaskRecordVo> taskRecordVoArr) {
        this.taskRecordVoArr = taskRecordVoArr;
    }

    public MainResourceVo getMainResourceVo() {
        return mainResourceVo;
    }

    public void setMainResourceVo(MainResourceVo mainResourceVo) {
        this.mainResourceVo = mainResourceVo;
    }

    public String getPlayerStyleUrl() {
        return playerStyleUrl;
    }

    public void setPlayerStyleUrl(String playerStyleUrl) {
        this.playerStyleUrl = playerStyleUrl;
    }

    public PictureVo getTitlePicture() {
        return titlePicture;
    }

    public void setTitlePicture(PictureVo titlePicture) {
        this.titlePicture = titlePicture;
    }

    public List<LinkUrlGroupListVo> getLinkUrlGroupListVoArr() {
        return linkUrlGroupListVoArr;
    }

    public void setLinkUrlGroupListVoArr(List<LinkUrlGroupListVo> linkUrlGroupListVoArr) {
        this.linkUrlGroupListVoArr = linkUrlGroupListVoArr;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * An Integer here but a String in ThemeVoBean for the same codes, so 1 here matches "1" there
     * only after conversion.
     */
    public Integer getThemeType() {
        return themeType;
    }

    public void setThemeType(Integer themeType) {
        this.themeType = themeType;
    }

    public SubtitleMediaVo getSubtitleMedia() {
        return subtitleMedia;
    }

    public void setSubtitleMedia(SubtitleMediaVo subtitleMedia) {
        this.subtitleMedia = subtitleMedia;
    }
}
