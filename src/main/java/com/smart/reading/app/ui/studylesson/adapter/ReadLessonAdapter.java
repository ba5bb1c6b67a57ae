/*
 * Binds a list of TaskBookVo books to ListView rows. Each row is inflated once and then reused
 * through a ViewHolder kept in the row's tag. The caller replaces the whole list with updateData,
 * and getView passes each position's book to ViewHolder.initData. initData fills the text, cover,
 * reader count and badge, and wires up to three click targets. Tapping the row opens book details
 * for the book id. The add button either adds the book through the shared AddReadBookManger,
 * marking it added and redrawing all rows on success, or, once the book is added, opens the
 * reading sign page; a play area is shown and wired only when the book carries a link group.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.manager.AddReadBookManger;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读课的adapter
 */

public class ReadLessonAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before updateData is first called. A later null list is
     * also treated as empty by getCount and getItem.
     */
    private List<TaskBookVo> taskBookVoArr = new ArrayList<>();
    private Activity mActivity;
    private long recordTaskId = -1;
    /**
     * One manager shared by every row. Each add tap replaces its success listener, so the next
     * success goes to the listener of the most recently tapped book.
     */
    private AddReadBookManger addReadBookManger;

    public ReadLessonAdapter(Activity mActivity, long recordTaskId) {
        this.mActivity = mActivity;
        this.recordTaskId = recordTaskId;
        addReadBookManger = new AddReadBookManger(mActivity);
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then redraws every visible row
     * from it.
     */
    public void updateData(List<TaskBookVo> list) {
        this.taskBookVoArr = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return taskBookVoArr != null ? taskBookVoArr.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return taskBookVoArr != null ? taskBookVoArr.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the list order, not the book.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder stored as the tag. A recycled row gets that same holder back from getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.lv_item_read_lesson, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind must reset all state-dependent views, because a recycled row still shows the
        // previous book's values.
        viewHolder.initData(taskBookVoArr.get(position));
        return convertView;
    }

    public class ViewHolder {

        private LinearLayout bookParent;
        private ImageView readBookIcon;
        private ImageView biduimage;
        private TextView bookNameTxt;
        private TextView bookContentTxt;
        private TextView readNumTxt;
        private TextView addReadBntImg;
        private FrameLayout playParent;
        private ImageView addReadBnt;
        private Drawable addReadBntDefault;

        public ViewHolder(View itemView) {
            bookParent = itemView.findViewById(R.id.bookParentId);
            readBookIcon = itemView.findViewById(R.id.readBookIconId);
            bookNameTxt = itemView.findViewById(R.id.bookNameTxtId);
            bookContentTxt = itemView.findViewById(R.id.bookContentTxtId);
            readNumTxt = itemView.findViewById(R.id.readNumTxtId);
            addReadBntImg = itemView.findViewById(R.id.addReadBntImg);
            playParent = itemView.findViewById(R.id.playParentId);
            addReadBnt = itemView.findViewById(R.id.addReadBntId);
            // Captured once from the freshly inflated layout. This lets a row recycled from an
            // added book be switched back to the original button image.
            addReadBntDefault = addReadBnt.getDrawable();
            biduimage = itemView.findViewById(R.id.biduimage);
        }

        public void initData(final TaskBookVo vo) {
            if (vo != null) {
                bookNameTxt.setText(vo.getName());
                bookContentTxt.setText(vo.getContent());
                CommonUtils.loadImage(readBookIcon, vo.getFileUrl());

                int num = 0;
                // The borrow count is boxed and may be null, and null shows as 0. For example,
                // null gives "0位同学正在阅读" and 12 gives "12位同学正在阅读".
                if (vo.getBorrowNo() != null) {
                    num = vo.getBorrowNo();
                }

                readNumTxt.setText(num + "位同学正在阅读");

                // Both branches set the button image and the hint, so a recycled row never keeps
                // the added state of an earlier book.
                if (vo.isHasAddBook()) {
                    addReadBnt.setImageResource(R.drawable.task_btn_added);
                    addReadBntImg.setVisibility(View.GONE);
                }else {
                    addReadBnt.setImageDrawable(addReadBntDefault);
                    addReadBntImg.setVisibility(View.VISIBLE);

                }

                // Only a default mark of exactly 1 shows the badge; any other value hides it.
                if (vo.getDefaultMark()==1) {
                    biduimage.setVisibility(View.VISIBLE);

                }else {
                    biduimage.setVisibility(View.GONE);
                }

                //跳转到书籍详情界面
                bookParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, BookDetailsActivity.class);
                        intent.putExtra("bookId", vo.getBookId());
                        mActivity.startActivity(intent);
                    }
                });

                //加入书单
                addReadBnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read at tap time, not bind time. So once a success sets it,
                        // the same row's next tap opens the sign page.
                        if (!vo.isHasAddBook()) {
                            addReadBookManger.setAddSuccessListener(new AddReadBookManger.AddSuccessListener() {
                                @Override
                                public void onSuccess(CreateAcBookResponseVo responseVo) {

                                    // The record id is saved to shared preferences only when the
                                    // response carries one; otherwise the stored value stays as it
                                    // was.
                                    if (responseVo.getActivityRecordId() != null) {
                                        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, responseVo.getActivityRecordId());
                                    }

                                    // Changes the book object inside the list itself, then redraws
                                    // all rows so this row shows the added image and hides the
                                    // hint.
                                    vo.setHasAddBook(true);
                                    notifyDataSetChanged();
                                }
                            });

                            addReadBookManger.addReadBook(vo.getBookId(), vo.getName(), AddBookChannelEnum.THEME_TASK_ADD_BOOK.getNo());

                        } else {
                            Intent intent = new Intent(mActivity, ReadSignBookActivity.class);
                            // SINGLE_TOP combined with CLEAR_TOP brings back an existing sign page
                            // and drops the activities above it, instead of stacking a new copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mActivity.startActivity(intent);

                        }
                    }
                });

                //播放按钮
                if (vo.getLinkUrlGroupVo() != null) {
                    playParent.setVisibility(View.VISIBLE);
                    // Set on each bind so the listener captures the book currently bound to this
                    // row, not one from an earlier use of the row.
                    playParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, StarVideoPlayerActivity.class);
                            // Concatenating with an empty string always yields a String, so a null
                            // URL arrives as the text "null".
                            intent.putExtra("video_url", vo.getLinkUrlGroupVo().getUrl() + "");
                            mActivity.startActivity(intent);
                        }
                    });
                }else {
                    // Hidden when there is no link group. A row recycled from a book with video
                    // keeps its old listener, but the area is gone and cannot be tapped.
                    playParent.setVisibility(View.GONE);
                }

            }

        }
    }
}
