/*
 * Request that carries a user's nickname, birthday, picture URL and sexType; each may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class UpdateUserInfoReq extends BaseReq {
    public String nickname;
    public String birthday;
    public String pictureUrl;
    public Integer sexType;
}
