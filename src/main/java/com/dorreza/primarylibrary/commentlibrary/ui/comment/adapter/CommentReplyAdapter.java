/*
 * Feeds a list view with short reply rows: it keeps its own copy of the reply items, and each row
 * shows the replier's nickname in a blue color, then ": " and the reply text. Callers load items
 * with setList for the whole list or setListLimin for at most three, and each load refreshes the
 * view.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复的短评
 */
public class CommentReplyAdapter extends BaseAdapter {


    /**
     * Owned copy: both setters clear and refill it rather than keeping the caller's list.
     */
    private ArrayList<ReplyVo> objs=new ArrayList<ReplyVo>();
    private Context context;

    public CommentReplyAdapter(Context context){
        this.context=context;
    }
    public void setList(List<ReplyVo> objects) {
        if (objects != null) {
            objs.clear();
            objs.addAll(objects);
        }
        notifyDataSetChanged();
    }



    /**
     * Keeps only the first three items, so five replies give three rows and two give two; a null
     * list leaves the current items in place but still refreshes.
     */
    public void setListLimin(List<ReplyVo> objects) {
        if (objects != null) {
            objs.clear();
           int numSize= objects.size()>3?3:objects.size();
           for (int i =0 ;i<numSize; i++){
               objs.add(objects.get(i));
           };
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_reply, null);
            holder = new ViewHolder();
            holder.label_txt = convertView.findViewById(R.id.label_txt);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();

        ReplyVo vo = objs.get(position);

        String  text = vo.accountVo.nickname + ": " + vo.content;
        SpannableString msp = new SpannableString(text);
        // The span starts where the nickname first occurs, which is index 0 since the text begins
        // with it, and runs for the nickname's length, so only the name is colored.
        msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bule_1)),
                text.indexOf(vo.accountVo.nickname),
                text.indexOf(vo.accountVo.nickname) + vo.accountVo.nickname.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.label_txt.setText(msp);
        return convertView;
    }


    static class ViewHolder {
        TextView label_txt;
    }
}
