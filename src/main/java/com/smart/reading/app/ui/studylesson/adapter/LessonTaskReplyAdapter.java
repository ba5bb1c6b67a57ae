/*
 * Shows task replies as single lines of the form "nickname: content", with the nickname drawn in
 * the bule_1 colour through a ForegroundColorSpan. setList copies the given replies into the
 * adapter's own list and redraws.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

public class LessonTaskReplyAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter's own copy, filled by setList, so later edits to the caller's list do not show
     * until setList is called again.
     */
    private ArrayList<ReplyVo> objs = new ArrayList<>();

    public LessonTaskReplyAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list keeps the current rows but still triggers a redraw.
     */
    public void setList(List<ReplyVo> list) {
        if (list != null) {
            objs.clear();
            objs.addAll(list);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return objs.size();
    }

    @Override
    public ReplyVo getItem(int position) {
        return objs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated and its holder tagged only once; recycled rows reuse both.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_task_reply, null);
            ViewHolder holder = new ViewHolder();
            holder.label_txt = convertView.findViewById(R.id.label_txt);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        ReplyVo vo = objs.get(position);
        // For nickname "Ann" and content "hi", this builds "Ann: hi".
        String content = vo.accountVo.nickname+ ": " + vo.content;
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.bule_1));
        // The text starts with the nickname, so indexOf finds it at 0 and the span covers exactly
        // the nickname: 0 to 3 for "Ann".
        int start = content.indexOf(vo.accountVo.nickname);
        spannableString.setSpan(colorSpan, start, start + vo.accountVo.nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.label_txt.setText(spannableString);
        return convertView;
    }

    static class ViewHolder {

        TextView label_txt;
    }

}
