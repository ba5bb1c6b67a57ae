/*
 * Binds each reading-work item to one row of activity_job_item, showing only its title.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadWorkVo;

import java.util.List;

public class JobWorkAdapter extends BaseQuickAdapter<ReadWorkVo, BaseViewHolder> {

    public JobWorkAdapter(List<ReadWorkVo> data) {
        super(R.layout.activity_job_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadWorkVo item) {
        // A null title gives empty text, and otherwise the title is prefixed with "#", for example
        // "Spring" becomes "#Spring".
        helper.setText(R.id.work_item_name, item.getTitle()!= null ? "#" + item.getTitle() : "");
    }

}
