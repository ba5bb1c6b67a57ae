/*
 * Response that adds one nested ShinyCard to BaseResponseVo. The card holds two strings, password
 * and sn, and each is read only through a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class UnCardResponseVo extends BaseResponseVo {
    /**
     * May be null, so check it before calling getPassword or getSn on it.
     */
    private ShinyCard shinyCard;

    public ShinyCard getShinyCard() {
        return shinyCard;
    }

    /**
     * Static nested class, so it can be created without an outer UnCardResponseVo instance.
     */
    public static class ShinyCard {
        private String password;
        private String sn;

        public String getPassword() {
            return password;
        }

        public String getSn() {
            return sn;
        }
    }
}
