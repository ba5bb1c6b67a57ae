/*
 * Response whose dataX holds a DataBean listing ThemeTypeListBean entries, each pairing a display
 * name with a numeric no. The field is dataX, not data, so it is read through getDataX.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class ThemeReadTypeVo extends BaseResponseVo implements Serializable {
    private DataBean dataX;

    public DataBean getDataX() {
        return dataX;
    }

    public static class DataBean implements Serializable {
        /**
         * Returned as stored, and may be null or empty.
         */
        private List<ThemeTypeListBean> themeTypeList;

        public List<ThemeTypeListBean> getThemeTypeList() {
            return themeTypeList;
        }

        public static class ThemeTypeListBean implements Serializable {
            private String name;
            /**
             * no is a boxed Integer, so compare it with equals rather than ==, which on boxed
             * values checks identity.
             */
            private Integer no;

            public String getName() {
                return name;
            }

            public Integer getNo() {
                return no;
            }
        }
    }
}
