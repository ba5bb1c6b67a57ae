/*
 * Lists the books on a personal reading shelf with cover, title, reading progress and notes. The
 * user can open a book's detail page, check in to read it, or delete it while in edit mode. The
 * host sets editMode and calls setObjects with the list and the current tab id, and getView binds
 * each row and wires three click handlers that capture that row's book. Check-in sends a
 * change-reading request tagged with the tab id; on success it stores the book as the current one,
 * opens the sign-in screen and finishes the host activity. Deletion goes through one shared
 * confirmation dialog and a server call before the row leaves the list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ChangeReadingBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ChangeReadingBookReq;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.manager.AddReadBookManger;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.dialog.PrivateBookDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomTipsDialog1;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PrivateBookItemAdapter extends BaseAdapter {

    private List<ActivityBookVo> privateBookBeans = new ArrayList<ActivityBookVo>();
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Public so the host can toggle it and refresh. While it is true, every row shows the delete
     * icon and hides the check-in button. A delete click also sets it to true.
     */
    public boolean editMode = false;
    private Gson mGson;
    private AddReadBookManger addReadBookManger;
    /**
     * Created lazily on the first getView and reused by every row. Each delete click rebinds its
     * listener to that row's book.
     */
    private PrivateBookDialog privateBookDialog;

    public PrivateBookItemAdapter(Context context, List<ActivityBookVo> privateBookBeans) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.privateBookBeans = privateBookBeans;
        mGson = new Gson();
    }

    public List<ActivityBookVo> getObjects() {
        return privateBookBeans;
    }

    /**
     * Stays 0 until setObjects is called. It is sent as the request type on check-in, and the
     * value 3 routes through a re-read confirmation first.
     */
    private int tabId;

    /**
     * A null list is ignored, which also leaves tabId unchanged.
     */
    public void setObjects(List<ActivityBookVo> privateBookBeans, int tabId) {

        if (privateBookBeans != null) {
            this.privateBookBeans = privateBookBeans;
            this.tabId = tabId;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        if (privateBookBeans != null && privateBookBeans.size() > 0) {

            return privateBookBeans.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return privateBookBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.private_book_item_body, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final ActivityBookVo obj = privateBookBeans.get(position);
        // initView only ever makes the check-in button visible. The block below decides its final
        // state, so it must run after initView.
        holder.initView(privateBookBeans.get(position));
        // mContext is cast to Activity here and again in commitData, so the adapter must be built
        // with an Activity context.
        addReadBookManger = new AddReadBookManger((Activity) mContext);
        SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L);
//判断是否点了编辑页面
        if(editMode){
            holder.private_book_del.setVisibility(View.VISIBLE);
            if(holder.private_book_item_daka.getVisibility()==View.VISIBLE){
                holder.private_book_item_daka.setVisibility(View.GONE);
            }
        }else {
            holder.private_book_del.setVisibility(View.GONE);
            // Reading statuses 1 and 2 show the check-in button; any other status hides it.
            if(obj.getReadingStatus()==1){
                holder.private_book_item_daka.setVisibility(View.VISIBLE);
            }else if(obj.getReadingStatus()==2){
                holder.private_book_item_daka.setVisibility(View.VISIBLE);
            }else {
                holder.private_book_item_daka.setVisibility(View.GONE);
            }
        }

        if(privateBookDialog==null){
            if(mContext!=null){
                privateBookDialog=new PrivateBookDialog(mContext);
            }
        }

        //删除私人书屋中的书
        holder.private_book_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMode = true;
                // The listener is replaced on every click, so OK deletes the book of the row
                // tapped last. Any other button does nothing here.
                privateBookDialog.setOnBtnListener(new PrivateBookDialog.OnBtnListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.okBtn) {
                            delBooKById(obj);
                        }
                    }


                });
                privateBookDialog.setCancelable(false);
                privateBookDialog.show();
            }
        });


        // A catalogue book with a bookId opens the standard detail page, and bookId wins when both
        // ids are set. Otherwise a student-added book with a studentBookId opens the custom detail
        // page, passing its channel and turning sharing off. A book with neither id shows an error
        // toast.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (obj != null && obj.getBookId() != null) {
                    Intent intent = new Intent(mContext, BookDetailsActivity.class);
                    intent.putExtra("bookId", obj.getBookId());
                    mContext.startActivity(intent);
                } else if (obj != null && obj.getStudentBookId() != null) {
                    Intent intent = new Intent(mContext, BookCustomDetailsActivity2.class);
                    intent.putExtra("book_id", obj.getStudentBookId());
                    intent.putExtra("book_Channel", obj.getAddBookChannel());
                    intent.putExtra("is_ShowShare", false);
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showMsgCenter("图书异常无法打开");
                }
            }
        });
        holder.private_book_item_daka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//打卡判断是否是再读
                // On tab 3 the user must confirm starting over in a dialog before the request goes
                // out. Other tabs commit at once.
                if(tabId==3){
                    showReReadTipsDialog(obj.getName(), obj, tabId);
                }else {
                    commitData(obj,tabId);
                }
            }
        });


        return convertView;
    }
    /**
     * The record id comes from shared preferences and falls back to 0 when none is stored; type
     * carries the tab id. On success, the book is saved as JSON under KEY_CUR_BOOK_INFO,
     * ReadSignBookActivity opens, and the current activity finishes.
     */
    private void commitData(final ActivityBookVo item, Integer type) {
                    ChangeReadingBookReq req = new ChangeReadingBookReq();
                    req.id = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L);
                    req.activityBookId = item.getId();
                    req.type = type;

                    CommonAppModel.changeReadingBook(req, new HttpResultListener<ChangeReadingBookResponseVo>() {
                        @Override
                        public void onSuccess(ChangeReadingBookResponseVo changeReadingBookResponseVo) {
                            if (changeReadingBookResponseVo.isSuccess()) {

                                SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, mGson.toJson(item));

                                Intent intent = new Intent(mContext, ReadSignBookActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(intent);
                                ((Activity)mContext).finish();
                            } else {

                                // Only status code 30120200 produces a message; any other rejected
                                // response returns silently.
                                if(changeReadingBookResponseVo.getStatusCode()==30120200){
                                    ToastUtil.showMsgCenter("在读图书不能超过十本!");
                                }
                            }
                        }

                        @Override
                        public void onFailed(Exception e, String error) {
                            // A transport failure shows a generic retry toast and changes nothing.
                            ToastUtil.showMsgCenter("网络异常，请稍后重试");
                        }
                    });


    }
    /**
     * Deletes the book by its activity id on the server. Only on success is the row removed, via
     * remove(Object), which finds the book by equals, so the list passed in must allow removal.
     * The deleted book's JSON is also written to KEY_CUR_BOOK_INFO. A failed call leaves the list
     * and the preference as they were.
     */
    private void delBooKById(final ActivityBookVo item) {
        CommonAppModel.delActBook(item.getId(), new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo volleyResultVo) {
                if (volleyResultVo.isSuccess()) {
                    privateBookBeans.remove(item);
                    SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, mGson.toJson(item));
                    PrivateBookItemAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Exception e, String error) {

            }
        });
    }
    /**
     * Builds a new two-button dialog naming the book. The left button only closes it; the right
     * one calls commitData with the same tab type and then closes it.
     */
    private void showReReadTipsDialog(String bookName, final ActivityBookVo item, final Integer type) {
        final CustomTipsDialog1 customTipsDialog1 = new CustomTipsDialog1(mContext, "您已读完《" + bookName + "》", "确定要从头阅读吗？", "取消", "从头阅读");
        customTipsDialog1.setOnBtnListener(new CustomTipsDialog1.OnBtnListener() {
            @Override
            public void onLeftClick(View view) {
                customTipsDialog1.dismiss();
            }

            @Override
            public void onRightClick(View view) {

                commitData(item, type);

                customTipsDialog1.dismiss();
            }
        });
        customTipsDialog1.show();
    }
    class ViewHolder {
        public View rootView;
        public ImageView private_book_item_img;//图书缩略图
        public TextView private_book_item_title;//图书名称
        public TextView private_book_readlev;//阅读等级
        public TextView private_book_readnum;//阅读进度
        public TextView private_book_shuibi;//图书水笔数量
        public TextView private_book_item_daka;
        public ImageView private_book_del;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.private_book_item_img = rootView.findViewById(R.id.private_book_item_img);
            this.private_book_item_title = rootView.findViewById(R.id.private_book_item_title);
            this.private_book_readlev = rootView.findViewById(R.id.private_book_readlev);
            this.private_book_readnum = rootView.findViewById(R.id.private_book_readnum);
            this.private_book_shuibi = rootView.findViewById(R.id.private_book_shuibi);
            this.private_book_item_daka = rootView.findViewById(R.id.private_book_item_daka);
            this.private_book_del = rootView.findViewById(R.id.private_book_del);
        }

        public void initView(ActivityBookVo vo) {
            // Placeholder and error images are the same, so a missing or failing cover URL shows
            // the default book image. DiskCacheStrategy.ALL keeps both the original and the
            // resized copies on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.cc_book_no)
                    .error(R.drawable.cc_book_no)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();
            Glide.with(mContext)
                    .load(vo.getCoverUrl())
                    .apply(options)
                    .into(private_book_item_img);
            private_book_item_title.setText(vo.getName());
            // Replaced further down by getCurrentPageInfo, which is the text the row ends up
            // showing.
            private_book_readnum.setText("读到  第" + vo.getCurrentPageNo() + "页");
            // Nothing here hides the button; getView handles hiding after this call.
            if (vo.getReadingStatus()==1) {
                private_book_item_daka.setVisibility(View.VISIBLE);
            }else if(vo.getReadingStatus()==2) {
                private_book_item_daka.setVisibility(View.VISIBLE);
            }
            private_book_readlev.setText(vo.getCurrentDurationInfo());
            // An empty progress or notes string hides its field. Both getters must return
            // non-null, since equals is called on the result.
            if (vo.getCurrentPageInfo().equals("")) {
                private_book_readnum.setVisibility(View.GONE);
            } else {
                private_book_readnum.setVisibility(View.VISIBLE);
            }
            if (vo.getCurrentReadNotesInfo().equals("")) {
                private_book_shuibi.setVisibility(View.GONE);
            } else {
                private_book_shuibi.setVisibility(View.VISIBLE);
            }
            private_book_readnum.setText(vo.getCurrentPageInfo());
            private_book_shuibi.setText(vo.getCurrentReadNotesInfo());

        }


    }

}
