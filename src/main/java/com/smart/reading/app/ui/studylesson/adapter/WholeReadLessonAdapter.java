/*
 * Feeds a list view with task books. updateData swaps in a list and refreshes it. getView inflates
 * a row or reuses one, then hands the item to ViewHolder.initData, which fills the name, content,
 * cover, reader count and marker and wires two taps. Tapping the row opens the book detail screen
 * with the book id. Tapping the add button asks the shared AddReadBookManger to add the book; on
 * success it stores any returned activity record id, marks the item as added and redraws the list.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.manager.AddReadBookManger;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 整本书主题任务适配器
 */
public class WholeReadLessonAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Starts empty rather than null. updateData may later set it to null, and getCount and getItem
     * handle that.
     */
    private List<TaskBookVo> taskBookVoArr = new ArrayList<>();
    /**
     * One manager is shared by every row. Each add tap sets a fresh success listener on it before
     * starting the add.
     */
    private AddReadBookManger addReadBookManger;

    private long recordTaskId = -1;


    /**
     * The activity is used to inflate rows, to start the detail screen and to build the add
     * manager.
     */
    public WholeReadLessonAdapter(Activity mActivity, long recordTaskId) {
        this.mActivity = mActivity;
        this.recordTaskId = recordTaskId;
        addReadBookManger = new AddReadBookManger(mActivity);
    }

    /**
     * The list reference is kept as given, not copied. Later changes the caller makes to it appear
     * after the next refresh.
     */
    public void updateData(List<TaskBookVo> taskBookVoArr) {
        this.taskBookVoArr = taskBookVoArr;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked to bind from it.
        return taskBookVoArr != null ? taskBookVoArr.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list, but a position outside a non-null list still throws from
        // get.
        return taskBookVoArr != null ? taskBookVoArr.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id points to a different book after updateData
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder in its tag, so each row looks up its child
        // views only once.
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the parent's layout params, while
            // the list itself adds the view.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.lv_item_whole_read_lesson, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind resets all texts, visibilities and listeners, because a recycled row may
        // still show an earlier book.
        viewHolder.initData(taskBookVoArr.get(position), position);
        return convertView;
    }

    public class ViewHolder {
        private LinearLayout bookParent;
        private ImageView readBookIcon;
        private TextView bookNameTxt;
        private TextView bookContentTxt;
        private TextView readNumTxt;
        private TextView addReadBntImg;
        private FrameLayout playParent;
        private ImageView addReadBnt;
        private ImageView biduimage;
        private View line;

        public ViewHolder(View convertView) {
            bookParent = convertView.findViewById(R.id.bookParentId);
            readBookIcon = convertView.findViewById(R.id.readBookIconId);
            bookNameTxt = convertView.findViewById(R.id.bookNameTxtId);
            bookContentTxt = convertView.findViewById(R.id.bookContentTxtId);

            readNumTxt = convertView.findViewById(R.id.readNumTxtId);
            addReadBntImg = convertView.findViewById(R.id.addReadBntImg);

            playParent = convertView.findViewById(R.id.playParentId);
            addReadBnt = convertView.findViewById(R.id.addReadBntId);
            biduimage = convertView.findViewById(R.id.biduimage);
            line = convertView.findViewById(R.id.line);
        }

        /**
         * A null item leaves the row untouched, so it keeps whatever content the recycled view
         * last had.
         */
        public void initData(final TaskBookVo vo, int position) {
            if (vo != null) {
                // The divider is hidden only on the last row. For example, with 3 books, position
                // 2 hides it and positions 0 and 1 show it.
                if (taskBookVoArr.size() - 1 == position) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                bookNameTxt.setText(vo.getName());
                bookContentTxt.setText(vo.getContent());
                CommonUtils.loadImage(readBookIcon, vo.getFileUrl());
                // A null borrow count is shown as 0, giving "0位同学正在阅读".
                int readNum = 0;
                if (vo.getBorrowNo() != null) {
                    readNum = vo.getBorrowNo();
                }
                readNumTxt.setText(readNum + "位同学正在阅读");
                // Only a defaultMark of exactly 1 shows the marker image; any other value hides
                // it.
                if (vo.getDefaultMark() == 1) {
                    biduimage.setVisibility(View.VISIBLE);
                } else {
                    biduimage.setVisibility(View.GONE);
                }
                bookParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**跳转到书详情页*/
                        Intent intent = new Intent(mActivity,BookDetailsActivity.class);
                        // The book id is passed under the extra key "bookId".
                        intent.putExtra("bookId",vo.getBookId());
                        mActivity.startActivity(intent);
                    }
                });
                addReadBntImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is set right before each add, so its callback refers to
                        // this row's book.
                        addReadBookManger.setAddSuccessListener(new AddReadBookManger.AddSuccessListener() {
                            @Override
                            public void onSuccess(CreateAcBookResponseVo responseVo) {
                                // The record id is saved only when the response has one; otherwise
                                // any earlier stored value stays.
                                if (responseVo.getActivityRecordId() != null) {
                                    SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, responseVo.getActivityRecordId());
                                }
                                // The flag is set on the item object itself, so it survives row
                                // recycling. notifyDataSetChanged then rebinds the visible rows.
                                vo.setHasAddBook(true);
                                notifyDataSetChanged();
                            }
                        });
                        // The channel number marks this add as coming from a theme task.
                        addReadBookManger.addReadBook(vo.getBookId(), vo.getName(), AddBookChannelEnum.THEME_TASK_ADD_BOOK.getNo());
                    }
                });
            }
        }
    }
}
