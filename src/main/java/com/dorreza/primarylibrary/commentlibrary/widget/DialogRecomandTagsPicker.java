/*
 * Starts the library tag request as soon as it is built; on success it flattens every category's
 * tags into allTags, marks each tag selected when its id matches an interest, and refreshes the
 * flow layout. Taps flip a tag's isSelect in place, so allTags itself holds the choice. On confirm
 * the selected ids are sent as the user's interests, and only after the server reports success
 * does the dialog close and pass the matching GenericListVo entries on; any failure leaves it open
 * with the selection intact.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTagResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateInterestTagResp;
import com.dorreza.primarylibrary.commentlibrary.widget.library.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:
 * 底部弹出的兴趣标签选择框（屏高 90%）：列出书库的全部标签，传入的兴趣标签（按 id）预先选中，
 * 点标签切换选中。确定时把选中标签的 id 保存为我的兴趣，成功后关闭并把选中的标签交给监听；
 * 取消只关闭。
 */
public class DialogRecomandTagsPicker extends Dialog implements View.OnClickListener {

    public interface OnDialogRecomandTagsPicker {
        void ChooseResult(List<GenericListVo> list);
    }

    /**
     * Kept as an Activity because updateMyInterestTag is given it.
     */
    private final Activity mContext;
    private final List<GenericListVo> interestTags;
    /**
     * Shared by the load callback, the adapter and onClick; it stays empty until a load succeeds.
     */
    private final List<BookLabelVo> allTags = new ArrayList<>();
    private final TagAdapter adapter = new TagAdapter();
    private OnDialogRecomandTagsPicker listenser;

    public DialogRecomandTagsPicker(Activity context, List<GenericListVo> interestTags) {
        super(context);
        this.mContext = context;
        this.interestTags = interestTags;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_recomand_interest_select2);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Full screen width and 90% of the height in pixels, e.g. a 1080×2340 screen gives a
        // 1080×2106 window.
        window.setLayout(d.widthPixels, (int) (d.heightPixels * 0.9));
        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.WHITE));

        ((FlowTagLayout) findViewById(R.id.gv_tags)).setAdapter(adapter);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        setCancelable(true);
        // The request runs from the constructor, so the tags fill the layout whenever the reply
        // arrives, possibly after the dialog is already shown.
        loadTags();
    }

    public DialogRecomandTagsPicker setListenser(OnDialogRecomandTagsPicker listenser) {
        this.listenser = listenser;
        return this;
    }

    private void loadTags() {
        CommonAppModel.getLibraryTag("", new HttpResultListener<GetTagResp>() {
            @Override
            public void onSuccess(GetTagResp resp) {
                // An unsuccessful or empty reply leaves the current tags and their selection as
                // they were.
                if (!resp.isSuccess() || resp.bookLabelSortVoArr == null) {
                    return;
                }
                // Cleared first so a reload started from the confirm button cannot duplicate tags.
                allTags.clear();
                for (BookLabelSortVo sort : resp.bookLabelSortVoArr) {
                    if (sort.getBookLabelVoArr() != null) {
                        allTags.addAll(sort.getBookLabelVoArr());
                    }
                }
                for (BookLabelVo tag : allTags) {
                    // Each loaded tag starts selected exactly when its id is among the passed
                    // interests.
                    tag.isSelect = isInterest(tag);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
            }
        });
    }

    private boolean isInterest(BookLabelVo tag) {
        // A null interest list or a tag without an id never counts as an interest.
        if (interestTags == null || tag.getId() == null) {
            return false;
        }
        for (GenericListVo interest : interestTags) {
            // Compared as primitive longs, since == on two Long objects would compare identity,
            // not value.
            if (interest.getId() != null && interest.getId().longValue() == tag.getId().longValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only two buttons share this handler, so any click other than confirm is cancel and just
        // closes without notifying.
        if (v.getId() != R.id.btn_sure) {
            dismiss();
            return;
        }
        // With nothing loaded yet, confirm retries the load instead of saving an empty interest
        // list.
        if (allTags.isEmpty()) {
            loadTags();
            return;
        }
        // Both lists are built now, so taps made while the save is in flight don't change what is
        // saved or what the listener receives.
        final List<Long> ids = new ArrayList<>();
        final List<GenericListVo> chosen = new ArrayList<>();
        for (BookLabelVo tag : allTags) {
            if (tag.isSelect) {
                ids.add(tag.getId());
                chosen.add(new GenericListVo(tag.getId(), tag.getName(), true));
            }
        }
        CommonAppModel.updateMyInterestTag(mContext, ids, new HttpResultListener<UpdateInterestTagResp>() {
            @Override
            public void onSuccess(UpdateInterestTagResp resp) {
                // A reply that is not successful keeps the dialog open, so the user can press
                // confirm again with the same selection.
                if (resp.isSuccess()) {
                    dismiss();
                    if (listenser != null) {
                        listenser.ChooseResult(chosen);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
            }
        });
    }

    private class TagAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads allTags live, so notifyDataSetChanged after a load is enough to show the new
            // tags.
            return allTags.size();
        }

        @Override
        public Object getItem(int position) {
            return allTags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final BookLabelVo tag = allTags.get(position);
            // A new TextView on every call, with convertView unused, so each view's click handler
            // is bound to its own tag only.
            final TextView view = new TextView(parent.getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
            // 8 dp left and top margins and 16 by 8 dp padding; at density 3 that is 24 px margins
            // and 48 px side padding.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, pad, 0, 0);
            view.setLayoutParams(lp);
            view.setPadding(pad * 2, pad, pad * 2, pad);
            view.setText(tag.getName());
            showState(view, tag.isSelect);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model flag flips together with the view, so confirm reads the choice
                    // straight from allTags.
                    tag.isSelect = !tag.isSelect;
                    showState(view, tag.isSelect);
                }
            });
            return view;
        }

        private void showState(TextView view, boolean selected) {
            view.setSelected(selected);
            view.setBackgroundColor(selected ? Color.parseColor("#2E7D32") : Color.parseColor("#EEEEEE"));
            view.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        }
    }
}
