/*
 * Base row holder whose subclasses must bind one object; the two-argument form, which also takes
 * the row position, does nothing unless overridden.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder
{
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setViewData(Object obj);

    /**
     * Empty by default, so a caller using this overload gets no binding unless the subclass
     * overrides it.
     */
    public void setViewData(Object obj,int position){

    }
}
