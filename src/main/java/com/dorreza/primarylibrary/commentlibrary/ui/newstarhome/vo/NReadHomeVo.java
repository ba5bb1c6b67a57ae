/*
 * Holds one home-screen response. It carries the student's data, today's reading figures, a
 * check-in ranking block, a menu list and activity groups that each hold task cards. Data nests
 * three levels: the outer object owns a list of MenuVo and a list of ActivityVos, and each
 * ActivityVos owns a list of HomeTaskVo. Every member is a plain field with a getter and setter
 * and no logic, so nothing checks values or keeps related fields consistent. Every field starts
 * null.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.io.Serializable;
import java.util.List;

/**
 * All numeric fields use boxed Integer or Long, so each reads null until set. Unboxing a getter
 * result into int or long, for example int d = vo.getTodayDuration(), throws NullPointerException
 * when the value is absent.
 */
public class NReadHomeVo  extends BaseResponseVo {
    private ActivityBookVo activityBookVo;
    private StudentVo studentVo;
    /**
     * Unlike the other fields, this one has no private modifier, so classes in the same package
     * can read or replace it directly without going through the setter.
     */
    List<MenuVo> homeMenuVos;
    private Integer todayDuration;
    private String leftStr;
    private String rightStr;
    private String readChallengeRuleTip;
    private Long activityRecordId;
    private ReadChallengeVo readChallengeVo;
    private Integer receiveNo;
    private String dailyReadTip;

    /**
     * Each element is one titled group of task cards. See ActivityVos below for how the group and
     * its cards nest.
     */
    private List<ActivityVos> activityVos;
    private Integer currRank; //当前排名
    private Integer jobNo; //工号
    private Integer tarDays; //打卡天数
    private Integer currdDays; //当前 第几天
    private Integer avgDuration; //均时长
    private Integer insistDay; //连读天数

    private String headTip; //打卡榜文案
    /**
     * This list is null until set, so check it before iterating. Nothing here ties its length to
     * currRank or to any other field.
     */
    private List<String> headUrlRanks; //打卡头像地址

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * response. The same holds for every list getter and setter in this file: setters keep the
     * caller's list reference, and getters hand it back.
     */
    public List<MenuVo> getHomeMenuVos() {
        return homeMenuVos;
    }

    public void setHomeMenuVos(List<MenuVo> homeMenuVos) {
        this.homeMenuVos = homeMenuVos;
    }

    public Integer getJobNo() {
        return jobNo;
    }

    public void setJobNo(Integer jobNo) {
        this.jobNo = jobNo;
    }

    public String getLeftStr() {
        return leftStr;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public String getRightStr() {
        return rightStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public ReadChallengeVo getReadChallengeVo() {
        return readChallengeVo;
    }

    public void setReadChallengeVo(ReadChallengeVo readChallengeVo) {
        this.readChallengeVo = readChallengeVo;
    }

    public String getReadChallengeRuleTip() {
        return readChallengeRuleTip;
    }

    public void setReadChallengeRuleTip(String readChallengeRuleTip) {
        this.readChallengeRuleTip = readChallengeRuleTip;
    }

    public Integer getReceiveNo() {
        return receiveNo;
    }

    public void setReceiveNo(Integer receiveNo) {
        this.receiveNo = receiveNo;
    }

    public Integer getTodayDuration() {
        return todayDuration;
    }

    public void setTodayDuration(Integer todayDuration) {
        this.todayDuration = todayDuration;
    }

    public ActivityBookVo getActivityBookVo() {
        return activityBookVo;
    }

    public void setActivityBookVo(ActivityBookVo activityBookVo) {
        this.activityBookVo = activityBookVo;
    }

    public Long getActivityRecordId() {
        return activityRecordId;
    }

    public void setActivityRecordId(Long activityRecordId) {
        this.activityRecordId = activityRecordId;
    }

    public List<ActivityVos> getActivityVos() {
        return activityVos;
    }

    public void setActivityVos(List<ActivityVos> activityVos) {
        this.activityVos = activityVos;
    }

    public Integer getCurrRank() {
        return currRank;
    }

    public void setCurrRank(Integer currRank) {
        this.currRank = currRank;
    }

    public Integer getCurrdDays() {
        return currdDays;
    }

    public void setCurrdDays(Integer currdDays) {
        this.currdDays = currdDays;
    }

    public String getDailyReadTip() {
        return dailyReadTip;
    }

    public void setDailyReadTip(String dailyReadTip) {
        this.dailyReadTip = dailyReadTip;
    }

    public String getHeadTip() {
        return headTip;
    }

    public void setHeadTip(String headTip) {
        this.headTip = headTip;
    }

    public List<String> getHeadUrlRanks() {
        return headUrlRanks;
    }

    public void setHeadUrlRanks(List<String> headUrlRanks) {
        this.headUrlRanks = headUrlRanks;
    }

    public StudentVo getStudentVo() {
        return studentVo;
    }

    public void setStudentVo(StudentVo studentVo) {
        this.studentVo = studentVo;
    }

    public Integer getTarDays() {
        return tarDays;
    }

    public void setTarDays(Integer tarDays) {
        this.tarDays = tarDays;
    }

    public Integer getAvgDuration() {
        return avgDuration;
    }

    public void setAvgDuration(Integer avgDuration) {
        this.avgDuration = avgDuration;
    }

    public Integer getInsistDay() {
        return insistDay;
    }

    public void setInsistDay(Integer insistDay) {
        this.insistDay = insistDay;
    }

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing NReadHomeVo,
     * as in outer.new MenuVo(), and each instance keeps a hidden reference to that outer object.
     * The same applies to ActivityVos and HomeTaskVo below.
     */
    public class MenuVo implements Serializable{
        private String icon;
        private String name;
        /**
         * Nothing in this class limits type or validity to particular values. They are raw
         * Integers that can be null, so any branching on them must handle the unset case.
         */
        private Integer type;
        private String url;
        private Integer validity;

        public Integer getValidity() {
            return validity;
        }

        public void setValidity(Integer validity) {
            this.validity = validity;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Extends BaseResponseVo, so each group carries whatever that base type defines alongside
     * listType, title and taskVos. Like MenuVo, it can only be created through an enclosing
     * NReadHomeVo.
     */
    public class ActivityVos  extends BaseResponseVo {
        private Integer listType;
        private String title;
        /**
         * These are the task cards listed under this group's title. The list can be null or empty,
         * and the class does not enforce any order or uniqueness of ids among them.
         */
        private List<HomeTaskVo> taskVos;
        public Integer getListType() {
            return listType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setListType(Integer listType) {
            this.listType = listType;
        }

        public List<HomeTaskVo> getTaskVos() {
            return taskVos;
        }

        public void setTaskVos(List<HomeTaskVo> taskVos) {
            this.taskVos = taskVos;
        }
    }

    /**
     * One task card. It also extends BaseResponseVo and is a non-static inner class. Every field
     * is set independently, and status and themeType are raw Integers with no mapping to meanings
     * inside this class.
     */
    public class HomeTaskVo extends BaseResponseVo{
        private Long id;
        /**
         * This value is stored independently of operDateStr below, and nothing here keeps the
         * numeric stamp and the display string in step, so updating one leaves the other
         * unchanged.
         */
        private Long timeStamp;
        private Integer status;
        private Integer themeType;
        //操作动作完成时间
        private String operDateStr;
        //加入的说明
        private String joinInfoStr;

        private String buttonText;
        private String content;

        private String termName;

        private String subjectName;

        private String recommendTeacherStr;
        private String unfinishTaskStr;

        /**
         * Both URLs are plain strings with no format or emptiness check, so a consumer loading
         * them must cope with null or malformed values.
         */
        private String picUrl;
        private String htmlUrl;
        private String hostUnitStr;
        private Integer i1; //任务浏览
        private Integer i2; // 任务阅读
        private Integer i3; //任务阅测

        /**
         * The three counters share one pattern. Each may be null and none is bounded, so a count
         * of zero and an unset count are only distinguishable by the null check.
         */
        public Integer getI1() {
            return i1;
        }

        public void setI1(Integer i1) {
            this.i1 = i1;
        }

        public Integer getI2() {
            return i2;
        }

        public void setI2(Integer i2) {
            this.i2 = i2;
        }

        public Integer getI3() {
            return i3;
        }

        public void setI3(Integer i3) {
            this.i3 = i3;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getOperDateStr() {
            return operDateStr;
        }

        public void setOperDateStr(String operDateStr) {
            this.operDateStr = operDateStr;
        }

        public String getJoinInfoStr() {
            return joinInfoStr;
        }

        public void setJoinInfoStr(String joinInfoStr) {
            this.joinInfoStr = joinInfoStr;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTermName() {
            return termName;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getRecommendTeacherStr() {
            return recommendTeacherStr;
        }

        public void setRecommendTeacherStr(String recommendTeacherStr) {
            this.recommendTeacherStr = recommendTeacherStr;
        }

        public String getUnfinishTaskStr() {
            return unfinishTaskStr;
        }

        public void setUnfinishTaskStr(String unfinishTaskStr) {
            this.unfinishTaskStr = unfinishTaskStr;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public void setHtmlUrl(String htmlUrl) {
            this.htmlUrl = htmlUrl;
        }

        public String getHostUnitStr() {
            return hostUnitStr;
        }

        public void setHostUnitStr(String hostUnitStr) {
            this.hostUnitStr = hostUnitStr;
        }

        public Long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public Integer getThemeType() {
            return themeType;
        }

        public void setThemeType(Integer themeType) {
            this.themeType = themeType;
        }
    }

}
