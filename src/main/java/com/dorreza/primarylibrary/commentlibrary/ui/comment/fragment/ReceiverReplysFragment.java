/*
 * Keeps reply notices in the datas list, which the ArrayAdapter shows through bind. onCreateView
 * builds the content view once, wiring the list, a LoadTipManager whose retry reloads, and a swipe
 * layout whose pull direction chooses between reload and load-more. Every call, including reuse of
 * the cached view, then starts a fresh load. loadData sends the shared request with a timestamp
 * cursor and either replaces or extends datas, switching the tip to a no-data state when nothing
 * is left. A successful delete from the long-press dialog removes the row locally without a
 * reload.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyNoticeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyNoticeListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyNoticeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.util.DateUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

/**
 * Replies that others wrote to the pupil's comments, newest first, a page at a time as in
 * MyCommentsFragment. A long press offers to delete a reply.
 */
public class ReceiverReplysFragment extends BaseFragment {

    public static ReceiverReplysFragment newInstance() {
        return new ReceiverReplysFragment();
    }

    /**
     * Backing list of the adapter, which is built on this same list object, so each change must be
     * followed by notifyDataSetChanged before the ListView shows it.
     */
    private final List<ReplyNoticeVo> datas = new ArrayList<>();
    private ArrayAdapter<ReplyNoticeVo> adapter;
    private LoadTipManager manager;
    private SwipyRefreshLayout swipyrefreshlayout;
    /**
     * One request object is reused for every load; loadData only rewrites its timestamp.
     */
    private final ReplyNoticeListReq req = new ReplyNoticeListReq();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per fragment instance; on later calls the cached view is
        // detached from its old parent, because a view that already has a parent cannot be added
        // to another.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_ordering, null);
            // getView is overridden so that rows fill the item layout's several TextViews through
            // bind, instead of the default binding to a single TextView.
            adapter = new ArrayAdapter<ReplyNoticeVo>(getActivity(), R.layout.item_my_comment, datas) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_comment, parent, false);
                    }
                    // Rebinding every time matters because a recycled row still holds the previous
                    // notice's texts and long-press listener.
                    bind(convertView, getItem(position));
                    return convertView;
                }
            };
            ListView lv_pull = mContentView.findViewById(R.id.lv_pull);
            lv_pull.setAdapter(adapter);
            manager = new LoadTipManager(getActivity(), mContentView, R.id.swipyrefreshlayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry tap on the error tip always reloads from the first page.
                    loadData(false);
                }
            });
            swipyrefreshlayout = mContentView.findViewById(R.id.swipyrefreshlayout);
            swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    // Pulling from the top reloads from the newest notice; any other direction,
                    // that is the bottom, appends the next page.
                    loadData(direction != SwipyRefreshLayoutDirection.TOP);
                }
            });
        } else if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        // Runs on every onCreateView, so coming back to the fragment refreshes the first page even
        // when the cached view is reused.
        loadData(false);
        return mContentView;
    }

    /**
     * Fills one row: a null account gives an empty name, a null timestamp gives an empty time, and
     * the quote line shows only when the notice carries a commented item.
     */
    private void bind(View view, final ReplyNoticeVo vo) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(vo.getAccountVo() == null ? "" : vo.getAccountVo().nickname);
        ((TextView) view.findViewById(R.id.tv_content)).setText(vo.getContent());
        TextView quote = view.findViewById(R.id.tv_quote);
        // Visibility and text are both set each time, so a recycled row that showed a quote does
        // not keep it for a notice without one.
        quote.setVisibility(vo.getCommentShowVo() == null ? View.GONE : View.VISIBLE);
        quote.setText(vo.getCommentShowVo() == null ? "" : vo.getCommentShowVo().getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(vo.getTimestamp() == null ? ""
                : DateUtil.getTimeStringByFormat(vo.getTimestamp(), "yyyy-MM-dd HH:mm"));
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog gets the posting-comment content type number; only its success
                // callback touches the list.
                ReprotDelDialogUtil.delReplyDialog(vo, getActivity(), ContentTypeEnum.POSTINGS_COMMENT.getNo(), new ReportDelVoListener() {
                    @Override
                    public void onDelSuccess() {
                        // remove(Object) drops the first equal element, and the list is then
                        // redrawn without a reload.
                        datas.remove(vo);
                        adapter.notifyDataSetChanged();
                    }
                });
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    /** false starts again from the newest notice; true appends the page after the last one shown. */
    private void loadData(final boolean isMore) {
        // Paging cursor. A load-more with 20 rows shown sends the 20th row's timestamp. A fresh
        // load, or a load-more with nothing shown, sends 0L; appending to an empty list then has
        // the same effect as a fresh load.
        req.timestamp = isMore && datas.size() > 0 ? datas.get(datas.size() - 1).getTimestamp() : 0L;
        CommonAppModel.replyNoticeList(req, new HttpResultListener<ReplyNoticeListResponseVo>() {
            @Override
            public void onSuccess(ReplyNoticeListResponseVo response) {
                // The spinner is stopped and the tip cleared before the response is checked, so a
                // response that is not a success leaves the current rows on screen.
                swipyrefreshlayout.setRefreshing(false);
                manager.showLoadSuccess();
                if (!response.isSuccess()) {
                    return;
                }
                // A null array is treated as an empty page.
                List<ReplyNoticeVo> page = response.getReplyNoticeVoArr() == null
                        ? new ArrayList<ReplyNoticeVo>() : response.getReplyNoticeVoArr();
                // A fresh load discards the old rows and re-arms the layout's isNoMoreData flag; a
                // load-more that returns nothing sets that flag.
                if (!isMore) {
                    datas.clear();
                    swipyrefreshlayout.isNoMoreData = false;
                } else if (page.isEmpty()) {
                    swipyrefreshlayout.isNoMoreData = true;
                }
                datas.addAll(page);
                adapter.notifyDataSetChanged();
                // Checked after merging, so the no-data tip appears only when no rows remain at
                // all, for example after an empty first page.
                if (datas.isEmpty()) {
                    CustomException ex = new CustomException();
                    ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    manager.showLoadException(ex);
                }
            }

            @Override
            public void onFailed(Exception e, String statusCode) {
                swipyrefreshlayout.setRefreshing(false);
                // A failed load-more keeps the rows already shown; only a failed fresh load
                // replaces them with the error tip.
                if (!isMore) {
                    manager.showLoadException(e);
                }
            }
        });
    }
}
