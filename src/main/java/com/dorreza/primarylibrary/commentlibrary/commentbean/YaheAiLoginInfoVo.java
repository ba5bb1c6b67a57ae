/*
 * Response whose data holds account strings: phone, password, unionid, nickName and profileUrl.
 * Every field is only read, and data itself may be null, so check getData() before reading its
 * members.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class YaheAiLoginInfoVo extends BaseResponseVo implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String phone;
        private String password;
        private String unionid;
        private String nickName;
        private String profileUrl;

        public String getPhone() {
            return phone;
        }

        public String getPassword() {
            return password;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getProfileUrl() {
            return profileUrl;
        }
    }
}
