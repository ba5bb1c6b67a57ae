/*
 * A named group of book labels: a name plus a list of BookLabelVo entries, whose getter hands back
 * the stored list itself.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class BookLabelSortVo implements Serializable {
    private String name;
    private List<BookLabelVo> bookLabelVoArr;

    public String getName() {
        return name;
    }

    public List<BookLabelVo> getBookLabelVoArr() {
        return bookLabelVoArr;
    }
}
