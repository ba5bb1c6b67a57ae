/*
 * Shows tag categories as a list. Each row holds a group title and a FlowTagLayout whose own
 * AllReadTagsSubAdapter lists that group's BookLabelVo tags. Rows are recycled through a
 * ViewHolder, so the nested adapter is created once per row view and then given the list of
 * whichever group the row is bound to. canChoose and getSelectList walk every group's tags and
 * read each isSelect flag, either counting selections against maxNum or collecting the selected
 * ids.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.widget.library.FlowTagLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class AllReadTagsAdapter extends BaseAdapter
implements TagCloudView.OnTagClickListener {

  /**
   * Starts empty, so getCount returns 0 until setObjects receives a list.
   */
  private List<BookLabelSortVo> objects = new ArrayList<BookLabelSortVo>();
  private Activity mContext;

  public AllReadTagsAdapter(Activity context) {
    mContext = context;
  }

  public List<BookLabelSortVo> getObjects() {
    return objects;
  }

  /**
   * A null list is ignored and the previous list stays in place. Otherwise the given list itself
   * is stored and the views are refreshed.
   */
  public void setObjects(List<BookLabelSortVo> objects) {
    if (objects != null) {
      this.objects = objects;
      notifyDataSetChanged();
    }

  }

  @Override
  public int getCount() {
    return objects.size();
  }

  @Override
  public Object getItem(int position) {
    return objects.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    // A new row view is inflated once, given a fresh nested adapter, scaled by AutoUtils, and
    // tagged with its holder. A recycled view reuses both the holder and the nested adapter.
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.read_lv_interesttag_item, parent, false);
      holder = new ViewHolder();

      holder.gv_tags = convertView.findViewById(R.id.gv_tags);
      holder.tv_tag_title = convertView.findViewById(R.id.tv_tag_title);
      AllReadTagsSubAdapter tagsAdapter = new AllReadTagsSubAdapter(mContext);
      holder.gv_tags.setAdapter(tagsAdapter);

      AutoUtils.autoSize(convertView);
      convertView.setTag(holder);
    }
    else {
      holder = (ViewHolder) convertView.getTag();
    }

    BookLabelSortVo bookLabelSortVo=objects.get(position);
    holder.tv_tag_title.setText(bookLabelSortVo.getName());

    // The cast relies on the adapter attached when the row was created. setObjects then swaps in
    // this group's tags and notifies the nested adapter.
    AllReadTagsSubAdapter tagsAdapter = (AllReadTagsSubAdapter)holder.gv_tags.getAdapter();
    tagsAdapter.setObjects(bookLabelSortVo.getBookLabelVoArr());

    return convertView;
  }


  public int maxNum = 6;
  /**
   * Counts selected tags across all groups. For example, with 5 selected it returns true (5 < 6),
   * and with 6 it returns false. With no groups the count is 0, so it returns true.
   */
  public boolean canChoose(){
    int select=0;

      for (int i = 0; i < objects.size(); i++) {
        List<BookLabelVo> bookLabelVoList=objects.get(i).getBookLabelVoArr();
        for (int j = 0; j < bookLabelVoList.size(); j++) {
          BookLabelVo bookLabelVo=bookLabelVoList.get(j);
          if(bookLabelVo.isSelect){
            select++;
          }
        }
      }

      return select < maxNum;

  }


  /**
   * Ids come out in group order and then in tag order within each group. An empty list means
   * nothing is selected.
   */
  public ArrayList<Long> getSelectList(){
    ArrayList<Long> ids=new ArrayList<Long>();

    for (int i = 0; i < objects.size(); i++) {
      List<BookLabelVo> bookLabelVoList = objects.get(i).getBookLabelVoArr();
      for (int j = 0; j < bookLabelVoList.size(); j++) {
        BookLabelVo bookLabelVo = bookLabelVoList.get(j);
        if (bookLabelVo.isSelect) {
          ids.add(bookLabelVo.getId());
        }
      }
    }

    return ids;

  }

  @Override
  public void onTagClick(int position) {

  }

  /**
   * Caches the row's views so getView skips repeated findViewById calls on recycled rows.
   */
  static class ViewHolder   {
    FlowTagLayout gv_tags;
    TextView tv_tag_title;
  }
}
