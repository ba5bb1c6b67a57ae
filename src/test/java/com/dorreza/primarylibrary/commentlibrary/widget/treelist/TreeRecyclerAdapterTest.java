/*
 * Drives TreeRecyclerAdapter, which shows Node objects as a tree in a RecyclerView, through a
 * subclass whose rows are empty 100 by 10 views. Nodes are given as id, parent id and level in any
 * order. The adapter must show only roots at first, open one level per row click, and close a
 * whole subtree on collapse. Checking a node checks its ancestors; unchecking clears an ancestor
 * only when none of its children is still checked, and setChildChecked works downward.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.treelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TreeRecyclerAdapterTest {

    /**
     * Icon ids handed to the adapter for closed and opened nodes; a node with no children is
     * expected to get -1 instead.
     */
    private static final int CLOSED = 11, OPENED = 12;

    /**
     * Records the id of each clicked node, in click order.
     */
    private final List<String> clicked = new ArrayList<>();

    /**
     * Kept in a field so click() can lay out and search the list that the latest adapter() call
     * built.
     */
    private RecyclerView list;

    private TreeRecyclerAdapter adapter(List<Node> nodes) {
        Application app = RuntimeEnvironment.getApplication();
        list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        // The view-holder methods are stubbed, because these tests look only at counts, view
        // types, icons and check flags.
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter(list, app, nodes, 0, CLOSED, OPENED) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                return new BaseViewHolder(row) {
                    @Override
                    public void setViewData(Node node, int position) {
                    }
                };
            }

            @Override
            public void onBindViewHolder(Node node, BaseViewHolder holder, int position) {
            }
        };
        adapter.setOnTreeNodeClickListener((node, position) -> clicked.add(node.getId()));
        list.setAdapter(adapter);
        return adapter;
    }

    private void click(TreeRecyclerAdapter adapter, int position) {
        // Measure and lay out first so the row exists; 200 high holds up to 20 rows of 10.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);
        // findViewByPosition finds only rows that have been laid out, so this depends on the pass
        // just above.
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    @Test
    public void clickingARowOpensAndClosesItsChildrenOneLevelAtATime() {
        // Parent ids link the nodes; the two level-1 nodes under -1 are the roots.
        Node group = new Node("oneId0", "-1", 1);
        Node grade = new Node("57", "oneId0", 2);
        Node classes = new Node("threeId57", "57", 3);
        Node other = new Node("oneId1", "-1", 1);
        // Listed out of tree order, with other ahead of group's child, so the rows must follow the
        // parent links rather than the list.
        TreeRecyclerAdapter adapter = adapter(new ArrayList<>(Arrays.asList(group, other, grade, classes)));

        assertEquals("roots only, in tree order", 2, adapter.getItemCount());
        assertEquals(CLOSED, group.getIcon());
        // other has no children, so it gets -1 rather than CLOSED.
        assertEquals(-1, other.getIcon());

        // Row 0 is group; opening it adds its one child, grade, at row 1, whose view type is 2,
        // the same as its level.
        click(adapter, 0);
        assertEquals(3, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals(OPENED, group.getIcon());
        // Row 1 is now grade; opening it adds classes, for four rows in all.
        click(adapter, 1);
        assertEquals(4, adapter.getItemCount());
        assertEquals(Arrays.asList("oneId0", "57"), clicked);

        // collapse hides all open descendants of group, leaving the two roots; clicking group
        // again shows grade only, as grade was closed as well.
        adapter.collapse(group);
        assertEquals(2, adapter.getItemCount());
        click(adapter, 0);
        assertEquals("the subtree closed with its root", 3, adapter.getItemCount());
    }

    @Test
    public void checkingALeafChecksItsAncestorsAndUncheckingTheLastClearsThem() {
        Node group = new Node("oneId0", "-1", 1);
        Node grade = new Node("57", "oneId0", 2);
        Node classes = new Node("threeId57", "57", 3);
        Node sibling = new Node("58", "oneId0", 2);
        // Two children under group this time, so the upward clearing rule can be tested with one
        // child still checked.
        TreeRecyclerAdapter adapter = adapter(new ArrayList<>(Arrays.asList(group, grade, classes, sibling)));

        // Checking the level-3 leaf checks grade and then group above it.
        adapter.setChecked(classes, true);
        assertTrue(grade.isChecked());
        assertTrue(group.isChecked());

        // Set on the node itself rather than through the adapter, so group now has a second
        // checked child.
        sibling.setChecked(true);
        // Unchecking the leaf clears grade, which has no other child, while group keeps its check
        // through the checked sibling.
        adapter.setChecked(classes, false);
        assertFalse(grade.isChecked());
        assertTrue("a checked sibling keeps the group", group.isChecked());

        // setChildChecked works downward and clears group's children, the sibling among them.
        adapter.setChildChecked(group, false);
        assertFalse(sibling.isChecked());
    }
}
