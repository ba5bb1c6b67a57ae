/*
 * Serializable holder pairing a title with a list of BookCollectionItemBean; Lombok generates
 * getters and setters for both fields, and the constructor stores both as given.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class BookCollectionBean implements Serializable {

    private String title;
    private List<BookCollectionItemBean> bookCollectionItemBeans;

    public BookCollectionBean(String title, List<BookCollectionItemBean> bookCollectionItemBeans){
        this.title = title;
        this.bookCollectionItemBeans = bookCollectionItemBeans;
    }
}
