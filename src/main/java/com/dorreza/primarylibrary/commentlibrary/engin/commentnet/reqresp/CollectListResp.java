/*
 * A reply carrying bookCollectVoArr, a public list of BookCollectVo, beside BaseResponseVo's
 * status fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookCollectVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class CollectListResp extends BaseResponseVo {
    public List<BookCollectVo> bookCollectVoArr;
}
