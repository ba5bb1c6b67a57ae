/*
 * Renders one group's BookLabelVo tags as clickable text and toggles each tag's isSelect flag on
 * click. The adapter is its own click listener: getView stores each item's position in the view's
 * tag, and onClick reads it back to find the bean. A selected tag can always be deselected, but
 * selecting another one is refused with a toast once canChoose reports maxNum selections in this
 * adapter's list. After every click, notifyDataSetChanged redraws the items so selected tags use
 * the yellow style and the rest use the grey one.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AllReadTagsSubAdapter extends BaseAdapter
    implements View.OnClickListener {

  /**
   * Starts empty so getCount is 0 before setObjects. A null passed to setObjects leaves the
   * current list unchanged.
   */
  private List<BookLabelVo> objects = new ArrayList<BookLabelVo>();
  private Activity mContext;

  public AllReadTagsSubAdapter(Activity context) {
    mContext = context;

  }

  public List<BookLabelVo> getObjects() {
    return objects;
  }

  public void setObjects(List<BookLabelVo> objects) {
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
    return 0;
  }


  /**
   * With maxNum 6 and six tags selected, clicking an unselected tag only shows the toast, while
   * clicking a selected one deselects it and leaves five. The list is redrawn in either case.
   */
  @Override
  public void onClick(View view) {
    // The tag holds the position set in getView, unboxed from Integer.
    int  pos = (Integer) view.getTag();
    BookLabelVo vo = objects.get(pos);
    if(!vo.isSelect && !canChoose()){
      ToastUtil.showMsg("最多只能选"+maxNum+"条");
    }else {
      vo.isSelect = !vo.isSelect;
    }

    notifyDataSetChanged();

  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;

    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_subjects_interest, parent, false);
      holder = new ViewHolder();
      holder.rb_recomand = convertView.findViewById(R.id.rb_recomand);
      AutoUtils.autoSize(convertView);
      convertView.setTag(holder);
    }
    else {
      holder = (ViewHolder) convertView.getTag();
    }


    // The tag and listener are reset on every bind because a recycled view still carries the
    // position of the item it showed before.
    BookLabelVo bookLabelVo=objects.get(position);
    holder.rb_recomand.setText(bookLabelVo.getName());
    holder.rb_recomand.setTag(position);
    holder.rb_recomand.setOnClickListener(this);

    // Both branches set the text color and background so a recycled view never keeps the previous
    // item's look.
    if(bookLabelVo.isSelect){

      holder.rb_recomand.setTextColor(mContext.getResources().getColor(R.color.white));
      holder.rb_recomand.setBackgroundResource(R.drawable.btn_yellow_circle);
    }else{
      holder.rb_recomand.setTextColor(mContext.getResources().getColor(R.color.gray_1));
      holder.rb_recomand.setBackgroundResource(R.drawable.btn_shape_grey);

    }

    return convertView;
  }

  static class ViewHolder {
    TextView rb_recomand;

  }

  public int maxNum = 6;
  /**
   * Counts only this adapter's own list, so the limit of 6 applies to this one group.
   */
  public boolean canChoose(){
    int select=0;

      for (int i = 0; i < objects.size(); i++) {
        if(objects.get(i).isSelect) {
          select++;
        }
      }


      return select < maxNum;

  }

  /**
   * Returns the ids of selected tags in list order, or an empty list if none are selected.
   */
  public ArrayList<Long> getSelectList(){
    ArrayList<Long> ids=new ArrayList<Long>();

    for (int i = 0; i < objects.size(); i++) {

      BookLabelVo bookLabelVo = objects.get(i);
      if (bookLabelVo.isSelect) {
          ids.add(bookLabelVo.getId());
        }
      }


    return ids;

  }


}
