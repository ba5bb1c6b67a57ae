package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * One lending of a library book: the book, when it was lent, when it is due back, and when it was
 * returned (null while still lent). Times in milliseconds.
 */
public class BorrowVo implements Serializable {
    public Long id;
    public String bookName;
    public String coverUrl;
    public Long borrowTime;
    public Long dueTime;
    public Long returnTime;
}
