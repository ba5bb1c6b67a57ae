package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class BookLabelSortVo implements Serializable {
    private List<BookLabelVo> bookLabelVoArr;

    public List<BookLabelVo> getBookLabelVoArr() {
        return bookLabelVoArr;
    }
}
