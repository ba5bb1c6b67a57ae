/*
 * Pages a borrow list from the server into a ListView and lets a book be renewed. loadData resets
 * or keeps the page counter and builds the request. request sends it, and showPage merges the
 * reply into borrowVos and picks the content view or the empty view through LoadUtil.
 * BorrowAdapter reads borrowVos directly, and a subclass changes only which list request asks for.
 * The content view is built once and reused whenever onCreateView runs again.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BorrowVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BrrowingListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ExtensionResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.util.DateUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

/**
 * The books the pupil has borrowed and not yet returned ("在借"), with their due dates; a book
 * can be renewed from its row. OrderedFragment shows the returned ones from the same rows.
 */
public class OrderFragment extends BaseFragment {

    /**
     * Protected so that a subclass's request can report failures through it.
     */
    protected LoadUtil loadUtil;
    /**
     * Replaced by a first page and appended to by later pages. The adapter reads this field on
     * each call, so replacing the reference and notifying is enough.
     */
    protected List<BorrowVo> borrowVos = new ArrayList<>();
    /**
     * The next page to ask for. It starts at 0, is reset by loadData(false) and rises by one on
     * each successful reply.
     */
    private int pageNo = 0;
    private final BorrowAdapter adapter = new BorrowAdapter();

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the cached view is detached from its old parent first, because Android
        // refuses to add a view that already has a parent.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_lend_order, null);
            ListView listView = mContentView.findViewById(R.id.lv_pull);
            listView.setAdapter(adapter);
            loadUtil = new LoadUtil(getActivity(), mContentView, new LoadUtil.onLoadListener() {
                @Override
                public void OnLoadException() {
                    // Retrying after an error starts again from the first page.
                    loadData(false);
                }

                @Override
                public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                    // A pull from the top reloads page 0; any other direction asks for the next
                    // page.
                    loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
                }
            });
            loadData(false);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    protected void loadData(final boolean isMore) {
        // For example, after two successful pages pageNo is 2; a refresh sets it back to 0 so the
        // list restarts.
        if (!isMore) {
            pageNo = 0;
        }
        BasePageReq req = new BasePageReq();
        // The list is asked for the user id that UserInfoManager gives as default.
        req.id = UserInfoManager.getInstance().getDefaultID();
        req.pageNo = pageNo;
        request(req, isMore);
    }

    /**
     * Asks for one page of the lent books.
     */
    protected void request(BasePageReq req, final boolean isMore) {
        // A failure only shows the error; the list and pageNo stay as they were.
        CommonAppModel.borrowingList(req, new HttpResultListener<BrrowingListResp>() {
            @Override
            public void onSuccess(BrrowingListResp resp) {
                showPage(resp, isMore);
            }

            @Override
            public void onFailed(Exception e, String msg) {
                loadUtil.showLoadException(e);
            }
        });
    }

    protected void showPage(BrrowingListResp resp, boolean isMore) {
        // Only a successful reply advances the page. For example, page 0 succeeds, pageNo becomes
        // 1, and the next load-more asks for page 1.
        if (resp.isSuccess()) {
            pageNo++;
            // A missing array is treated as an empty page.
            List<BorrowVo> list = resp.borrowVoArr != null ? resp.borrowVoArr : new ArrayList<BorrowVo>();
            if (!isMore) {
                // A refresh replaces the whole list with this page.
                borrowVos = list;
            } else if (list.size() > 0) {
                borrowVos.addAll(list);
            } else {
                loadUtil.setNoMoreData();
            }
            adapter.notifyDataSetChanged();
        }
        // The empty view depends on the whole list, not on this page. This check also runs when
        // the reply was not successful.
        if (borrowVos.size() > 0) {
            loadUtil.showLoadSuccess();
        } else {
            // Marked as no-data with its own tip, so LoadUtil shows an empty view instead of an
            // error.
            CustomException e = new CustomException();
            e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
            e.setExceptionTips("暂无借阅记录");
            loadUtil.showLoadException(e);
        }
    }

    /**
     * Renews one loan by its id. On success it reloads from page 0 so the new due date shows. A
     * refusal or a failed call shows the server's or the error's message instead.
     */
    private void renew(BorrowVo vo) {
        CommonAppModel.borrowExtension(getActivity(), vo.id, new HttpResultListener<ExtensionResp>() {
            @Override
            public void onSuccess(ExtensionResp resp) {
                if (resp.isSuccess()) {
                    ToastUtil.showMsg("续借成功");
                    loadData(false);
                } else {
                    ToastUtil.showMsg(resp.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastUtil.showMsg(msg);
            }
        });
    }

    /**
     * Reads the fragment's borrowVos field on every call, so it always reflects the latest page
     * merge.
     */
    private class BorrowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return borrowVos.size();
        }

        @Override
        public Object getItem(int position) {
            return borrowVos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.lv_item_lend_record, parent, false);
            }
            final BorrowVo vo = borrowVos.get(position);
            CommonUtils.loadImage((ImageView) convertView.findViewById(R.id.coverImgId), vo.coverUrl);
            ((TextView) convertView.findViewById(R.id.nameTxtId)).setText(vo.bookName);
            ((TextView) convertView.findViewById(R.id.borrowTimeTxtId)).setText("借阅：" + DateUtil.getYearMouthDay(vo.borrowTime));
            TextView dateTxt = convertView.findViewById(R.id.dueTimeTxtId);
            TextView renewBtn = convertView.findViewById(R.id.renewBtnId);
            // Because rows are recycled, both branches set the button's visibility, so a reused
            // row never keeps the other state. A row with a return time shows that date and no
            // renew button.
            if (vo.returnTime != null) {
                dateTxt.setText("归还：" + DateUtil.getYearMouthDay(vo.returnTime));
                renewBtn.setVisibility(View.GONE);
            } else {
                dateTxt.setText("应还：" + DateUtil.getYearMouthDay(vo.dueTime));
                renewBtn.setVisibility(View.VISIBLE);
                // Bound again on each call, so the button renews the book this row shows now.
                renewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        renew(vo);
                    }
                });
            }
            return convertView;
        }
    }
}
