/*
 * Shows each string as a local image path loaded into a thumbnail, with a delete view on each item
 * whose taps go to the adapter's child click listener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadReadTaskAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private List<String> list=new ArrayList<>();

    public UploadReadTaskAdapter(Context context) {
        super(R.layout.item_upload_read_task);
        this.context = context;
    }

    @Override
    public void setNewData(List<String> data) {
        super.setNewData(data);
        // Keeps the same list reference that the base adapter was given.
        this.list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registered on every bind so recycled views keep the delete view wired up.
        helper.addOnClickListener(R.id.picDelId);
        ImageView view = helper.getView(R.id.camera_img);
        CommonUtils.loadImageLocal(context, view, item);
    }
}
