/*
 * List adapter over CommentShowVo rows. setObjects replaces the rows, and getView fills name, text
 * and time. A long press opens ReprotDelDialogUtil's dialog for that comment. When the dialog
 * reports a successful delete, the adapter calls fragment.updateItemData with 4 and the comment
 * id, and changes none of its own rows.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentShowVo;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.MyCommentsFragment;
import com.dorreza.primarylibrary.commentlibrary.util.DateUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The pupil's own comments. A long press offers to delete one; once the server has deleted it, the
 * fragment drops it from the list.
 */
public class MyCommentAdapter extends BaseAdapter {

    private final Activity activity;
    private final MyCommentsFragment fragment;
    /**
     * Never null: it starts empty and setObjects turns null into an empty list, so getCount needs
     * no guard.
     */
    private List<CommentShowVo> objects = new ArrayList<>();

    public MyCommentAdapter(Activity activity, MyCommentsFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void setObjects(List<CommentShowVo> objects) {
        this.objects = objects == null ? new ArrayList<CommentShowVo>() : objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public CommentShowVo getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_my_comment, parent, false);
        }
        // A missing account shows an empty name. A missing timestamp shows an empty time; any
        // other is formatted as "yyyy-MM-dd HH:mm".
        final CommentShowVo vo = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(vo.getAccountVo() == null ? "" : vo.getAccountVo().nickname);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(vo.getContent());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(vo.getTimestamp() == null ? ""
                : DateUtil.getTimeStringByFormat(vo.getTimestamp(), "yyyy-MM-dd HH:mm"));
        // Set again on each call, so a recycled row acts on the comment it now shows. Returning
        // true consumes the long press, so no click follows it.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ReprotDelDialogUtil.reportDelDialog(vo, activity, new ReportDelVoListener() {
                    @Override
                    public void onDelSuccess() {
                        // Passes 4 and the deleted comment's id to the fragment.
                        fragment.updateItemData(4, vo.getId());
                    }
                });
                return true;
            }
        });
        return convertView;
    }
}
