package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.view.View;
import android.widget.AdapterView;

import com.dorreza.primarylibrary.commentlibrary.ui.Screens;

/** What the circle, comment and collection tests share. */
public final class Circles {

    private Circles() {
    }

    /** Taps the row of a ListView or GridView that shows the text, as a finger on it does. */
    public static void tapItem(AdapterView<?> list, String text) {
        View row = Screens.row(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }
}
