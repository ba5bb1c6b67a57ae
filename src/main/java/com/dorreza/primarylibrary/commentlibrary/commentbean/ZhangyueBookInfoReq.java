package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ZhangyueBookInfoReq extends BaseReq{

    /**
     * This is a wrapper type and stays null unless the caller assigns it.
     */
    public Integer id;
}
