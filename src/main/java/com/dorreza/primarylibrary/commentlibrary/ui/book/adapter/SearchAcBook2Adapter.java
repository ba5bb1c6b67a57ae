package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;

/**
 * Results of the book-corner search: the rows of SearchAcBook3Adapter (add to my books, tap for
 * details) that also show how often each book has been borrowed.
 */
public class SearchAcBook2Adapter extends SearchAcBook3Adapter {

    public SearchAcBook2Adapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ActivityBookListVo vo = (ActivityBookListVo) getItem(position);
        TextView borrowNoTxt = view.findViewById(R.id.borrowNoTxtId);
        if (vo != null && vo.getBorrowNo() != null) {
            borrowNoTxt.setText("借阅" + vo.getBorrowNo() + "次");
            borrowNoTxt.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
