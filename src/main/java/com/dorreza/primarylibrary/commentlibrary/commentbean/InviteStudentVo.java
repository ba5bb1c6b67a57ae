/*
 * Response type extending BaseResponseVo whose data wraps a list of students. Each student has a
 * head picture URL, nickname, id and a check flag. Only the check flag has a setter, so it is the
 * one value on these objects that code changes.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class InviteStudentVo extends BaseResponseVo implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<StudentListBean> studentList;

        public List<StudentListBean> getStudentList() {
            return studentList;
        }

        public static class StudentListBean implements Serializable {
            private String headUrl;
            private String nickname;
            /**
             * Primitive boolean, so it starts false and is never null. setCheck changes this same
             * object, so a list that is kept and shown again still holds its earlier checks.
             */
            private boolean check;
            private Long studentId;

            public String getHeadUrl() {
                return headUrl;
            }

            public String getNickname() {
                return nickname;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public Long getStudentId() {
                return studentId;
            }
        }
    }
}
