/*
 * Response whose data is a list of DataBean, each describing one theme: type code and label,
 * publishThemeId, a LinkUrlGroupVo titleMedia, name, level name, end date text, finished and total
 * task counts, disposeProgress and joinStudentNo. Every field is only read, so any of them can be
 * null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class ThemeReadListVo extends BaseResponseVo implements Serializable {
    /**
     * The getter returns the stored list, which may be null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private Integer themeType;
        /**
         * publishThemeId is an Integer, not a Long like the id fields in other types here, so it
         * needs conversion wherever a Long id is expected.
         */
        private Integer publishThemeId;
        private LinkUrlGroupVo titleMedia;
        private String name;
        private String levelName;
        private String themeTypeName;
        /**
         * endDate is kept as text, so any date comparison has to parse it first.
         */
        private String endDate;
        private Integer finishTaskNo;
        /**
         * taskNo and finishTaskNo are boxed. A null must be handled before dividing or comparing
         * them, for example finishTaskNo 2 of taskNo 4.
         */
        private Integer taskNo;
        private Integer disposeProgress;
        /**
         * A boxed count that may be null.
         */
        private Integer joinStudentNo;

        public Integer getThemeType() {
            return themeType;
        }

        public Integer getPublishThemeId() {
            return publishThemeId;
        }

        public LinkUrlGroupVo getTitleMedia() {
            return titleMedia;
        }

        public String getName() {
            return name;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getThemeTypeName() {
            return themeTypeName;
        }

        public String getEndDate() {
            return endDate;
        }

        public Integer getFinishTaskNo() {
            return finishTaskNo;
        }

        public Integer getTaskNo() {
            return taskNo;
        }

        public Integer getDisposeProgress() {
            return disposeProgress;
        }

        public Integer getJoinStudentNo() {
            return joinStudentNo;
        }
    }
}
