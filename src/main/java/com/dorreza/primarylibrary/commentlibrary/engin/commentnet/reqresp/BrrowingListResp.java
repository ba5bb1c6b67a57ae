/*
 * A reply carrying borrowVoArr, a public list of BorrowVo; BorrowedListResp reuses it unchanged
 * for its own replies.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BorrowVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class BrrowingListResp extends BaseResponseVo {
    public List<BorrowVo> borrowVoArr;
}
