/*
 * An interest entry with a title and an id; selected is a public flag that stays false until code
 * sets it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class BookListInterestVo implements Serializable {
    public boolean selected;
    private String title;
    private Long id;

    public String getTitle() {
        return title;
    }

    public Long getId() {
        return id;
    }
}
