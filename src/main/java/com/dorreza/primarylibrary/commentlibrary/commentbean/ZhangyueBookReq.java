package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ZhangyueBookReq extends BaseReq{

    public String name;
    public String labelName;
    public Integer pageRecordNo;

}
