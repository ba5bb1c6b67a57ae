/*
 * Extends BaseResponseVo with a SignBookVo, a DailyJobsVos structure, a plan completion flag,
 * today's reading time, a list of medal tips and a map of note types. The class only stores these
 * values; each getter returns the object or collection the setter received, without copying.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.DailyJobsVos;

import java.util.List;
import java.util.Map;

public class SignActivityResponseVo extends BaseResponseVo {

    private SignBookVo signBookVo;

    public DailyJobsVos getDailyJobsVo() {
        return dailyJobsVo;
    }

    public void setDailyJobsVo(DailyJobsVos dailyJobsVo) {
        this.dailyJobsVo = dailyJobsVo;
    }

    /**
     * Declared after its accessors; Java field order does not affect instance access, so the
     * getter and setter above already work with it.
     */
    private DailyJobsVos dailyJobsVo; //签字上新数据结构

    private Integer targetStatus;//阅读计划完成状态，1完成，0未完成

    /**
     * Held in seconds per the trailing note, so 1800 means 30 minutes; null when absent, since the
     * type is boxed.
     */
    private Integer todayDuration;//学生今天阅读总时长（秒）

    private List<MedalTipsVo> medalTipsVos;//勋章页需要显示的信息

    /**
     * Keys and values are both Strings; the map passed to the setter is kept as is.
     */
    private Map<String,String> readNotesType;//学生可记录的阅读心得类型及字

    public Map<String, String> getReadNotesType() {
        return readNotesType;
    }

    public void setReadNotesType(Map<String, String> readNotesType) {
        this.readNotesType = readNotesType;
    }

    public List<MedalTipsVo> getMedalTipsVos() {
        return medalTipsVos;
    }

    public void setMedalTipsVos(List<MedalTipsVo> medalTipsVos) {
        this.medalTipsVos = medalTipsVos;
    }

    public SignBookVo getSignBookVo() {
        return signBookVo;
    }

    public void setSignBookVo(SignBookVo signBookVo) {
        this.signBookVo = signBookVo;
    }

    public Integer getTargetStatus() {
        return targetStatus;
    }

    public void setTargetStatus(Integer targetStatus) {
        this.targetStatus = targetStatus;
    }

    public Integer getTodayDuration() {
        return todayDuration;
    }

    public void setTodayDuration(Integer todayDuration) {
        this.todayDuration = todayDuration;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing SignActivityResponseVo and
     * can only be created through one, for example outer.new MedalTipsVo(); it also extends
     * BaseResponseVo on its own.
     */
    public class MedalTipsVo extends BaseResponseVo{
        private String name;
        private String picUrl;
        private String text;
        private String btnText;
        private Integer defaultMark;// 是否默认按钮：0（非默认）；1（默认）

        public Integer getDefaultMark() {
            return defaultMark;
        }

        public void setDefaultMark(Integer defaultMark) {
            this.defaultMark = defaultMark;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
