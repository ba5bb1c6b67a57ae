/*
 * Request object extending BaseReq with one public, nullable Long field named type.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class NewRecommendListVo extends BaseReq {
    public Long type;
}
