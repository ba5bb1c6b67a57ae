/*
 * Reuses all of OrderFragment's paging, merging, empty state and rows, and changes only the
 * request, which asks borrowedList instead of borrowingList.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BorrowedListResp;

/**
 * The books the pupil has borrowed and returned ("已还"), in the rows of OrderFragment.
 */
public class OrderedFragment extends OrderFragment {

    public static OrderedFragment newInstance() {
        return new OrderedFragment();
    }

    @Override
    protected void request(BasePageReq req, final boolean isMore) {
        // The reply goes through the inherited showPage, and a failure shows in the inherited
        // loadUtil, just as in the parent.
        CommonAppModel.borrowedList(req, new HttpResultListener<BorrowedListResp>() {
            @Override
            public void onSuccess(BorrowedListResp resp) {
                showPage(resp, isMore);
            }

            @Override
            public void onFailed(Exception e, String msg) {
                loadUtil.showLoadException(e);
            }
        });
    }
}
