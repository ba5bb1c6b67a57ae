/*
 * Lists reading-achievement entries in a RecyclerView, one read_ach_item row each, showing a
 * title, a creation time and a score. setObjects replaces the list and redraws, and each bind
 * passes the item at that position to the ViewHolder, which writes the texts through
 * StringUtils.setStringText.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.AccountLevelArr;

import java.util.ArrayList;
import java.util.List;

public class ReadingAchievementAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<AccountLevelArr> accountLevels = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    public ReadingAchievementAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the given list is kept by
     * reference.
     */
    public void setObjects(List<AccountLevelArr> list) {
        if (list == null) {
            return;
        }
        accountLevels = list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_ach_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // There is no range check here; this relies on RecyclerView asking only for positions
        // below getItemCount.
        viewHolder.setViewData(accountLevels.get(position));
    }

    @Override
    public int getItemCount() {
        return accountLevels != null ? accountLevels.size() : 0;
    }

    public class ViewHolder extends BaseViewHolder {
        private TextView week_read_name;
        private TextView week_read_time;
        private TextView week_read_name_score;

        /**
         * Looks up the three text views once, so each bind only sets text.
         */
        public ViewHolder(View rootView) {
            super(rootView);
            week_read_name = rootView.findViewById(R.id.week_read_name);
            week_read_time = rootView.findViewById(R.id.week_read_time);
            week_read_name_score = rootView.findViewById(R.id.week_read_name_score);
        }

        @Override
        public void setViewData(Object data) {
            // Data that is null or not an AccountLevelArr leaves the row's texts unchanged.
            if (data != null && data instanceof AccountLevelArr) {
                AccountLevelArr bean = (AccountLevelArr) data;
                StringUtils.setStringText(week_read_name, bean.getTitle());
                StringUtils.setStringText(week_read_time, bean.getCreateTime());
                // The score gets a leading plus sign, so a score of 5 shows as "+5".
                StringUtils.setStringText(week_read_name_score, "+" + bean.getScore());
            }
        }
    }

}
