package com.dorreza.primarylibrary.commentlibrary.db;

import java.io.Serializable;

/**
 * One saved e-book search keyword.
 */
public class SearchEBookHistoryModel implements Serializable {

    public String content;
}
