package com.dorreza.primarylibrary.commentlibrary.db;

import java.io.Serializable;

/**
 * One saved book search keyword.
 */
public class SearchHistoryModel implements Serializable {

    public String content;
}
