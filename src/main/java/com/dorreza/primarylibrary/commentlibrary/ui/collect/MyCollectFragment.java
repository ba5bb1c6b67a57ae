/*
 * Shows the user's collected books in a ListView with timestamp paging. LoadUtil wraps the content
 * view. Pulling from the top reloads page one, pulling in any other direction fetches the next
 * page, and retry reloads page one. Each response either replaces or extends the datas list, which
 * the adapter renders and item clicks read by position. A row's delete control sends a collect
 * request with type 2 and, on success, reloads from page one.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookCollectVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectListResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends BaseFragment {
    private ListView lv_pull;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    public static MyCollectFragment newInstance() {
        return new MyCollectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = inflater.inflate(R.layout.fragment_ordering, null);
        initView(mContentView);
        return mContentView;
    }
    /**
     * Built in initView over datas; loadData hands it each new list through setDataChange.
     */
    private CommonAdapter<BookCollectVo> adapter;
    private void initView(View view) {
        lv_pull=view.findViewById(R.id.lv_pull);
        // datas is already initialized here, because field initializers run when the fragment is
        // constructed, before onCreateView.
        adapter = new CommonAdapter<BookCollectVo>(getActivity(), datas, R.layout.lv_item_userinfo_collect) {
            @Override
            protected void convert(ViewHolder viewHolder, final BookCollectVo item) {
                ImageView iv_book = viewHolder.getView(R.id.iv_book);
                TextView tv_book_name = viewHolder.getView(R.id.tv_book_name);
                TextView tv_book_des = viewHolder.getView(R.id.tv_book_des);
                TextView tv_time = viewHolder.getView(R.id.tv_time);
                TextView tv_msg = viewHolder.getView(R.id.tv_msg);
                TextView tv_score = viewHolder.getView(R.id.tv_tv_score);
                TextView tv_delete = viewHolder.getView(R.id.tv_delete);
                // Shows the difficulty index after " × "; for example, 3 is shown as " × 3".
                tv_score.setText(" × "+item.getDifficultyIndex());
                CommonUtils.loadImage(iv_book,item.getCoverUrl());
                tv_book_name.setText(item.getName());
                tv_book_des.setText(item.getIntroduction());
                tv_time.setText(item.getTime());
                // Appending "" turns the comment count into a String before it is set as text.
                tv_msg.setText(item.getCommentNo()+"");
                // Captured so that the listener removes the book bound to this row in this convert
                // pass.
                final Long id = item.getId();
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isDeleteCollect(id, 2);
                    }
                });
            }

        };
        lv_pull.setAdapter(adapter);
        lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes datas, the same list last passed to the adapter, so the
                // clicked row and the opened book match.
                BookCollectVo bookCollectVo = datas.get(position);
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                // The detail screen receives the book's id under the "bookId" extra.
                intent.putExtra("bookId",bookCollectVo.getId());
                startActivity(intent);
            }
        });
        initLoad();
    }

    /**
     * Sends collect with the given id and type; the only caller passes type 2, from the delete
     * control. On a success flag it reloads page one. On failure it shows a short toast if the
     * fragment is still attached to an activity.
     */
    private void isDeleteCollect(Long id, int type) {
        CommonAppModel.collect(id,type,TAG,new HttpResultListener<BookResponseVo>() {
            @Override
            public void onSuccess(BookResponseVo detailVo) {
                if (detailVo.isSuccess()) {
                    // A response whose success flag is false changes nothing.
                    loadData(false);
                }
            }

            @Override
            public void onFailed(Exception result, String tag) {
                // The callback can arrive after the fragment has left its activity. The toast
                // needs a context, so it is skipped in that case.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    LoadUtil loadUtil;
    /**
     * One request object is reused, and only its timestamp is set before each call.
     */
    BasePageReq req = new BasePageReq();
    /**
     * Paging cursor: 0 asks for the first page. After each non-empty page, it holds the timestamp
     * of that page's last item.
     */
    Long timestamp = 0L;
    private List<BookCollectVo> datas = new ArrayList<>();
    private void initLoad() {
        loadUtil = new LoadUtil(getActivity(), mContentView, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // TOP means pull-to-refresh and reloads page one; any other direction loads more
                // from the cursor.
                loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
        // Sets the initial direction before the first load.
        loadUtil.setDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
        loadData(false);

    }

    private void loadData(final boolean isMore) {
        if (!isMore) {
            // Resetting to 0 makes this a first-page request.
            timestamp = 0L;
        }
        req.timestamp = timestamp;
        CommonAppModel.collectList(req, new HttpResultListener<CollectListResp>() {
            @Override
            public void onSuccess(CollectListResp baseBean) {

                if(baseBean.isSuccess()){
                    List<BookCollectVo> bookCollectVoArr = baseBean.bookCollectVoArr;
                    if(bookCollectVoArr != null && bookCollectVoArr.size()>0){
                        // Example: if the page ends with an item whose timestamp is 500, the next
                        // load-more sends timestamp 500. An empty page leaves the cursor where it
                        // was.
                        timestamp = bookCollectVoArr.get(bookCollectVoArr.size() - 1).getTimestamp();
                    }
                    if (isMore == false) {
                        // On a first-page load, datas becomes the response list itself, or an
                        // empty list when the response holds none.
                        datas = bookCollectVoArr != null ? bookCollectVoArr : new ArrayList<BookCollectVo>();
                    } else {
                        if (bookCollectVoArr != null && bookCollectVoArr.size() > 0) {
                            datas.addAll(bookCollectVoArr);
                        } else {
                            // An empty load-more page tells LoadUtil there is no more data; datas
                            // stays unchanged.
                            loadUtil.setNoMoreData();
                        }
                    }
                    adapter.setDataChange(datas);
                }
                // This check runs even when isSuccess is false, using whatever datas already
                // holds. An empty list gives the no-data state with its own tip.
                if (datas != null && datas.size() > 0) {
                    loadUtil.showLoadSuccess();
                } else {
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("图书收藏无内容");
                    loadUtil.showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception result, String tag) {
                // Failures go to LoadUtil, whose retry callback reloads page one.
                loadUtil.showLoadException(result);
            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
