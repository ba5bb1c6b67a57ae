/*
 * Pairs a public list of BookModel entries with one ReadWorkVo. Because it is Serializable, Java
 * serialization also requires the non-null values in these fields to be serializable.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.io.Serializable;
import java.util.List;

public class WorkReadModel extends BaseResponseVo implements Serializable {
    public List<BookModel> bookVos;
    public  ReadWorkVo readWorkVo;
}
