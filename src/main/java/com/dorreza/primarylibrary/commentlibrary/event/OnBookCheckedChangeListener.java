package com.dorreza.primarylibrary.commentlibrary.event;

import android.widget.CompoundButton;

/**
 * Told when a book's check box in a list is checked or unchecked.
 */
public interface OnBookCheckedChangeListener {

    void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
}
