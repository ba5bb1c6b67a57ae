/*
 * Exercises the search history stores under FFApplication: the book history of
 * SearchHistoryManager and the separate e-book history of SearchEBookHistoryManager. The book
 * history is read back through books() in the order the manager returns it.
 */
package com.dorreza.primarylibrary.commentlibrary.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class SearchHistoryManagerTest {

    private static List<String> books() {
        List<String> list = new ArrayList<>();
        for (SearchHistoryModel model : SearchHistoryManager.querryAllHistory()) {
            list.add(model.content);
        }
        return list;
    }

    @Test
    public void newestFirstWithoutRepeatsOrBlanks() {
        // Saving fox again moves it ahead of owl rather than adding a copy, and the blank entry is
        // not kept.
        SearchHistoryManager.saveHistory("fox");
        SearchHistoryManager.saveHistory("owl");
        SearchHistoryManager.saveHistory(" ");
        SearchHistoryManager.saveHistory("fox");
        assertEquals(Arrays.asList("fox", "owl"), books());

        // Index 1 is owl, so deleting it leaves only fox.
        SearchHistoryManager.deleteHistory(SearchHistoryManager.querryAllHistory().get(1));
        assertEquals(Arrays.asList("fox"), books());
    }

    @Test
    public void eBookHistoryIsKeptApartAndClearedOnItsOwn() {
        SearchHistoryManager.saveHistory("fox");
        SearchEBookHistoryManager.saveHistory("moon");
        assertEquals("moon", SearchEBookHistoryManager.querryAllHistory().get(0).content);

        // Clearing the e-book history leaves the book history as it was.
        SearchEBookHistoryManager.clearHistory();
        assertTrue(SearchEBookHistoryManager.querryAllHistory().isEmpty());
        assertEquals(Arrays.asList("fox"), books());
    }
}
