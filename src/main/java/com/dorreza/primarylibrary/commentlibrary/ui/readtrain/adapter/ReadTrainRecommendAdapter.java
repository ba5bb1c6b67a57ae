/*
 * Shows recommendation groups as rows, each with a title, an optional remark and a nested vertical
 * list of the group's books driven by a fresh ReadNewRecommendAdapter. Checking a book in a nested
 * list adds it to AddPlanBookManager under its id string, and unchecking removes it. After either
 * change, the hosting ReadAddBookActivity refreshes its chosen count. Tapping a book opens one of
 * two detail screens, depending on its add channel. The context passed in must be a
 * ReadAddBookActivity, because the check handler casts it to one.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RecomendBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ReadNewRecommendAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadAddBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.AddPlanBookManager;

import java.util.List;

public class ReadTrainRecommendAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<RecomendBookListVo> recomendBookArr;
    private Context context;
    /**
     * Shared by all rows and replaced on every bind, so it refers to the nested adapter of
     * whichever row was bound most recently.
     */
    private ReadNewRecommendAdapter readNewRecommendAdapter;

    public ReadTrainRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept as given; null shows no rows.
     */
    public void updateData(List<RecomendBookListVo> recomendBookArr) {
        this.recomendBookArr = recomendBookArr;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, while the adapter's own context is used for nested
        // lists and navigation.
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.lv_item_readtrain_recommend, viewGroup, false);

        return new RecommendViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        if (baseViewHolder instanceof RecommendViewHolder) {
            ((RecommendViewHolder) baseViewHolder).setThemeTxt(i);
        }
        baseViewHolder.setViewData(recomendBookArr.get(i));
    }

    @Override
    public int getItemCount() {
        return recomendBookArr != null ? recomendBookArr.size() : 0;
    }

    class RecommendViewHolder extends BaseViewHolder {
        private int index = 0;
        int size = 0;            // 推荐书集合的数量
        int pageNo = 0;
        int leftNum = 0;
        private View itemParent1;
        private View itemParent2;
        private TextView themeTxt;
        private TextView switchTxt;
        private TextView titleNameTxt;
        private TextView bookDetailTxt;
        private RecyclerView itemParent1Id_recommendViewListId;
        private List<ActivityBookListVo> recomendBookListArr;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            titleNameTxt = itemView.findViewById(R.id.titleNameId);
            bookDetailTxt = itemView.findViewById(R.id.bookDetailId);
            itemParent1Id_recommendViewListId = itemView.findViewById(R.id.itemParent1Id_recommendViewListId);
        }

        @Override
        public void setViewData(Object obj) {
            // Objects of any other type leave the row untouched, so a recycled row would keep
            // showing the previous group.
            if (obj != null && obj instanceof RecomendBookListVo) {
                RecomendBookListVo recomendVo = (RecomendBookListVo) obj;
                titleNameTxt.setText(recomendVo.getTitle());
                // An empty or null remark sets the detail view to GONE, so it takes no space in
                // the row.
                if (TextUtils.isEmpty(recomendVo.getRemark())) {
                    bookDetailTxt.setVisibility(View.GONE);
                } else {
                    bookDetailTxt.setVisibility(View.VISIBLE);
                    bookDetailTxt.setText(recomendVo.getRemark());
                }

                recomendBookListArr = recomendVo.getRecomendBookListArr();
                // A new layout manager and nested adapter are built on every bind, so a recycled
                // row never keeps the nested state of the group it showed before.
                itemParent1Id_recommendViewListId.setLayoutManager(new LinearLayoutManager(context));
                readNewRecommendAdapter = new ReadNewRecommendAdapter(context);
                readNewRecommendAdapter.updateData(recomendBookListArr);
                itemParent1Id_recommendViewListId.setAdapter(readNewRecommendAdapter);
                index = 0;
                // The group's book list must be non-null here, otherwise size() throws.
                size = recomendBookListArr.size();
                pageNo = leftNum = size;

                readNewRecommendAdapter.setOnBookCheckedChangeListener(new ReadNewRecommendAdapter.OnBookCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Relies on the box's tag holding an ActivityBookListVo; its id becomes
                        // the string key, so id 42 becomes "42".
                        ActivityBookListVo bookVo = (ActivityBookListVo) compoundButton.getTag();
                        String key = bookVo.getId() + "";

                        if (b) {
                            AddPlanBookManager.getInstance().addPlanBook(key, bookVo);
                        } else {
                            AddPlanBookManager.getInstance().removePlanBook(key);
                        }

                        ((ReadAddBookActivity) context).updateChoiceNum();
                    }
                });

                readNewRecommendAdapter.setOnItemOnClickListener(new ReadNewRecommendAdapter.OnItemOnClickListener() {
                    @Override
                    public void itemOnClick(View itemView) {
                        Object orgObj = itemView.getTag();
                        if (orgObj != null && orgObj instanceof ActivityBookListVo) {
                            ActivityBookListVo activityVo = ((ActivityBookListVo) orgObj);
                            // Books whose channel equals the around-book enum's number open the
                            // custom detail screen with id, channel and a share flag. Every other
                            // channel opens the standard detail screen with only the id, under a
                            // different extra key. The channel must be non-null, because equals is
                            // called on it.
                            if (activityVo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {//周边书籍
                                Intent intent = new Intent(context, BookCustomDetailsActivity2.class);
                                intent.putExtra("book_id", activityVo.getId());
                                intent.putExtra("book_Channel", activityVo.getAddBookChannel());
                                intent.putExtra("is_ShowShare", true);
                                context.startActivity(intent);
                            }else {
                                Intent intent = new Intent(context, BookDetailsActivity.class);//书籍详情
                                intent.putExtra("bookId", activityVo.getId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }

        public void setThemeTxt(int position) {
        }
    }

}
