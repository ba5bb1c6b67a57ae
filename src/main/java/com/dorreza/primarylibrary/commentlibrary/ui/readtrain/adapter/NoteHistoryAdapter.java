/*
 * RecyclerView adapter that lists reading history: one header row at position 0, then one row per
 * ReadingHistoryVo. getItemCount, getItemViewType and onBindViewHolder share the same mapping:
 * position minus one gives the list index, and checkIndexOk guards every list access. Each item
 * row shows the cover, name, page info, reading time and note status. Tapping the note button
 * opens the note record for that row's activity book. Tapping the rest of the row opens one of two
 * book-detail screens, chosen by how the book was added.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingHistoryVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.EassyStatueEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadNoteRecordActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;


public class NoteHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder>  {

    /**
     * Null until updateData is called. A null list is treated like an empty one, leaving only the
     * header row.
     */
    private List<ReadingHistoryVo> readingHistoryVoArr;

    private final static int NOTE_HEAD_TYPE = 1;
    private final static int NOTE_ITEM_TYPE = 2;

    private Activity mActivity;
    /**
     * The Activity is kept so that row click listeners can start other activities from it.
     */
    public NoteHistoryAdapter(Activity currActivity){

        mActivity = currActivity;
    }

    public void updateData(List<ReadingHistoryVo> dataArr ){

        // The caller's list is stored by reference, and notifyDataSetChanged rebinds every row
        // from it.
        readingHistoryVoArr = dataArr;

        notifyDataSetChanged();
    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder itemViewHolder = null;

        switch (viewType){
            case NOTE_ITEM_TYPE:
                View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_history, parent,false);
                itemViewHolder = new NoteHistoryHolder(itemView);
                break;
            case NOTE_HEAD_TYPE:
                View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_note_history, parent,false);
                itemViewHolder = new HeadHolder(headView);
                break;

        }

        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {



        int type = getItemViewType(position);

        switch (type){
            case NOTE_HEAD_TYPE:
               holder.setViewData(null);
                break;

            case NOTE_ITEM_TYPE:

                // Removes the header offset. With 3 entries the count is 4, so position 1 maps to
                // index 0 and position 3 to index 2. An empty list gives a count of 1, so only the
                // header is shown.
                int itemPosition = position;

                if(readingHistoryVoArr!=null && readingHistoryVoArr.size()>0){

                    itemPosition -= 1 ;
                }
                // Keeps binding within bounds if a position does not map onto the list.
                if(checkIndexOk(itemPosition)) {
                    holder.setViewData(readingHistoryVoArr.get(itemPosition));

                }
                break;


        }
    }

    @Override
    public int getItemViewType(int position) {


        // The default type from super is kept only when the position is not 0 and the index check
        // fails.
        int type = super.getItemViewType(position);

        if(position == 0 ){

            type =  NOTE_HEAD_TYPE;

        }else{

            int itemPosition = position ;
            if(readingHistoryVoArr!=null && readingHistoryVoArr.size()>0) {
                itemPosition -= 1;
            }

            if(checkIndexOk(itemPosition)){

                type = NOTE_ITEM_TYPE;
            }

        }



        return type;
    }

    @Override
    public int getItemCount() {

        // Total rows are the list size plus one header. For example, null gives 1 and 5 entries
        // give 6.
        int count = 0;

        if(readingHistoryVoArr != null){
            count += readingHistoryVoArr.size();
        }
        count ++;
        return count;
    }




    private boolean  checkIndexOk(int index){

        // True only for indexes 0 to size-1 of a non-null list.
        return readingHistoryVoArr != null  && index >= 0 &&  index  < readingHistoryVoArr.size();
    }




    /**
     * The header carries no per-row data, so setViewData ignores its argument and the row shows as
     * inflated.
     */
    class HeadHolder extends BaseViewHolder{

        private ImageView headImg;
        public HeadHolder(View itemView) {
            super(itemView);

            headImg = itemView.findViewById(R.id.headImgId);

        }

        @Override
        public void setViewData(Object obj) {



        }
    }

    class NoteHistoryHolder extends BaseViewHolder{

        private ImageView bookCoverImg;
        private TextView bookNameTxt;

        private TextView readPageNumTxt;
        private TextView readTimeTxt;

        private TextView noteNumTxt;
        private LinearLayout hasNoteParent;

        private View readNoteInfoView;
        private TextView noteUnitTxt;

        private TextView eassyStatueTxt;

        private View itemParent;

        public NoteHistoryHolder(View itemView) {
            super(itemView);

            itemParent = itemView.findViewById(R.id.itemParentId);
            readNoteInfoView = itemView.findViewById(R.id.readNoteInfoViewId);

            bookCoverImg = itemView.findViewById(R.id.bookCoverImgId);
            bookNameTxt = itemView.findViewById(R.id.bookNameTxtId);

            readTimeTxt = itemView.findViewById(R.id.readTimeTxtId);
            readPageNumTxt =itemView.findViewById(R.id.readPageNumTxtId);

            hasNoteParent = itemView.findViewById(R.id.hasNoteParentId);
            noteNumTxt = itemView.findViewById(R.id.noteNumTxtId);
            noteUnitTxt = itemView.findViewById(R.id.noteUnitTxtId);
            eassyStatueTxt = itemView.findViewById(R.id.eassyStatueTxtId);


        }

        @Override
        public void setViewData(Object obj) {
            // Binding is skipped for null or non-ReadingHistoryVo input.
            if(obj != null && obj instanceof ReadingHistoryVo){
                final ReadingHistoryVo vo = (ReadingHistoryVo) obj;

                CommonUtils.loadImgNoPlaceholder(bookCoverImg,vo.getCoverUrl());

                bookNameTxt.setText(""+vo.getName());
                String readPageNum = vo.getCurrentPageInfo();
                // The else branches clear the text so a recycled row does not keep the previous
                // book's page or time.
                if(!TextUtils.isEmpty(readPageNum)){

                    readPageNumTxt.setText(readPageNum);
                }else{

                    readPageNumTxt.setText("");
                }

                String readTime = vo.getReadInfo();

                if(!TextUtils.isEmpty(readTime)){
                    readTimeTxt.setText(readTime);
                }else{

                    readTimeTxt.setText("");
                }

                // A null status, or any value other than HAS_ADD_EASSY, is treated as having no
                // notes yet.
                if(vo.getEassyStatue() != null && vo.getEassyStatue().equals(EassyStatueEnum.HAS_ADD_EASSY.getNo())){
                    readNoteInfoView.setBackgroundResource(R.drawable.img_btn_has_note);
                    hasNoteParent.setVisibility(View.VISIBLE);

                    eassyStatueTxt.setText("阅读笔记");
                    String noteNum = "";

                    if(vo.getEassyNo() != null ){

                        // Counts of 100 or more show as "99+". For example, 150 gives "99+" and 42
                        // gives "42". A null count leaves the badge empty.
                        if(vo.getEassyNo() >= 100 ){
                            noteNum = "99+";
                        }else{
                            noteNum = ""+vo.getEassyNo();
                        }
                    }

                    noteNumTxt.setText(noteNum);
                }else{

                    readNoteInfoView.setBackgroundResource(R.drawable.img_btn_un_note);
                    hasNoteParent.setVisibility(View.GONE);

                    eassyStatueTxt.setText("写写笔记");


                }


                // Listeners are replaced on every bind, so each one captures the vo of the row now
                // shown, not the row the holder first displayed.
                readNoteInfoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent intent = new Intent  (mActivity,ReadNoteRecordActivity.class);
                        intent.putExtra("ID_LONG",vo.getActivityBookId());

                        mActivity.startActivity(intent);


                    }
                });


                itemParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Books added by ACTIVITY_ADD_AROUND_BOOK open BookCustomDetailsActivity2
                        // with the id, the channel and a share flag. All other books open
                        // BookDetailsActivity under the different key "bookId".
                        if(vo.getAddBookChannel() != null && vo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())){

                            Intent intent = new Intent(mActivity, BookCustomDetailsActivity2.class);
                            intent.putExtra("book_id", vo.getId());
                            intent.putExtra("book_Channel", vo.getAddBookChannel());
                            intent.putExtra("is_ShowShare", true);
                            mActivity.startActivity(intent);

                        }else {
                            Intent intent = new Intent(mActivity, BookDetailsActivity.class);

                            intent.putExtra("bookId", vo.getId());
                            mActivity.startActivity(intent);
                        }

                    }
                });







            }



        }
    }


}
