package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class InviteStudentVo extends BaseResponseVo implements Serializable {

    public static class DataBean implements Serializable {

        public static class StudentListBean implements Serializable {
            private String headUrl;
            private String nickname;
            private boolean check;

            public String getHeadUrl() {
                return headUrl;
            }

            public String getNickname() {
                return nickname;
            }

            public boolean isCheck() {
                return check;
            }
        }
    }
}
