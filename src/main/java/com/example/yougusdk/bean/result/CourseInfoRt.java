/*
 * Holds one course's data as public fields, with nested beans for the tab, listen, learn and know
 * sections. Every class in the tree implements Serializable, so the whole object can be passed as
 * one serialized value. getShowContent picks the text to display from the tab or listen section.
 */
package com.example.yougusdk.bean.result;

import android.text.TextUtils;

import com.pritelor.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class CourseInfoRt implements Serializable {

    public int assessFlag;
    public int courseId;
    public String courseName;
    public String bgimgUrl;
    public CourseLearnBean courseLearn;
    public CourseListenBean courseListen;
    public CourseKnowBean courseKnow;
    public CourseTabBean courseTab;

    public String getShowContent() {

        // Tab contents win whenever present and non-empty, cleaned with StringUtil.delBlank;
        // listen contents are used only otherwise, cleaned with StringUtil.delSpell, and when
        // neither has text the result is an empty string, not null.
        if (courseTab != null && !TextUtils.isEmpty(courseTab.contents)) {
            return StringUtil.delBlank(courseTab.contents);
        } else if (courseListen != null && !TextUtils.isEmpty(courseListen.contents)) {
            return StringUtil.delSpell(courseListen.contents);
        }
        return "";
    }

    public static class CourseTabBean implements Serializable {
        public String contents;

    }

    public static class CourseListenBean implements Serializable {

        public int freeFlag;
        public String courseName;
        public String contents;
        public String voiceUrl;

    }

    public static class CourseLearnBean implements Serializable {
        public int freeFlag;

        public String contents;
        public String voiceUrl;

    }

    public static class CourseKnowBean implements Serializable {

        public int freeFlag;
        /**
         * Nothing here initializes these lists, so any of them is null when absent from the source
         * data.
         */
        public List<CourseTermsBean> courseTerms;
        public List<CourseWordBean> courseWord;
        public List<CourseWordComeOnBean> courseWordComeOn;

        public static class CourseTermsBean implements Serializable {

            public String contents;
            public String voiceUrl;

        }

        public static class CourseWordBean implements Serializable {

            public String wordFormation2;
            public String wordFormation1;
            public String side;
            public String structure;
            public String gifUrl;
            public String contents;
            public String phoneticOrdering;
            public int numberStrokes;
            public String voiceUrl;
            public String makeSentences;

        }

        public static class CourseWordComeOnBean implements Serializable{
            public String wordFormation2;
            public String wordFormation1;
            public String side;
            public String structure;
            public String gifUrl;
            public String contents;
            public String phoneticOrdering;
            /**
             * Unlike the int in CourseWordBean, this Integer can be null when the value is absent,
             * so unboxing it without a check throws NullPointerException.
             */
            public Integer numberStrokes;
            public String voiceUrl;
            public String makeSentences;

        }
    }


}
