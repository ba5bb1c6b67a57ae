package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

/**
 * The returned lendings: the same list as BrrowingListResp.
 */
public class BorrowedListResp extends BrrowingListResp {
}
