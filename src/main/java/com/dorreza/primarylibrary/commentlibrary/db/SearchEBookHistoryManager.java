/*
 * Passes every call to SearchHistoryManager with EBOOK_TABLE, so callers handle
 * SearchEBookHistoryModel objects instead of raw strings.
 */
package com.dorreza.primarylibrary.commentlibrary.db;

import java.util.ArrayList;

/**
 * The e-book search history: the same rules as SearchHistoryManager, in a table of its own.
 */
public class SearchEBookHistoryManager {

    /**
     * Wraps each stored string in a new model, in the order query returns them. An empty table
     * gives an empty list.
     */
    public static ArrayList<SearchEBookHistoryModel> querryAllHistory() {
        ArrayList<SearchEBookHistoryModel> list = new ArrayList<>();
        for (String content : SearchHistoryManager.query(SearchHistoryManager.EBOOK_TABLE)) {
            SearchEBookHistoryModel model = new SearchEBookHistoryModel();
            model.content = content;
            list.add(model);
        }
        return list;
    }

    public static void saveHistory(String content) {
        SearchHistoryManager.save(SearchHistoryManager.EBOOK_TABLE, content);
    }

    /**
     * Only model.content is passed on, so the model must not be null.
     */
    public static void deleteHistory(SearchEBookHistoryModel model) {
        SearchHistoryManager.delete(SearchHistoryManager.EBOOK_TABLE, model.content);
    }

    public static void clearHistory() {
        SearchHistoryManager.clearHistory(SearchHistoryManager.EBOOK_TABLE);
    }
}
