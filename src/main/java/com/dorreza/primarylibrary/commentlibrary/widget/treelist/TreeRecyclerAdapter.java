/*
 * The constructor links the given nodes into a tree once, flattens it depth-first into allNodes,
 * and fills visibleNodes with the nodes whose ancestors are all expanded. RecyclerView only ever
 * sees visibleNodes, with each node's type as its view type. Every expand or collapse flips a
 * node's flag, rebuilds visibleNodes and the icons in a full pass over allNodes, and redraws all
 * rows. A check change walks down the subtree and up through the ancestors before one full redraw.
 * Subclasses fill rows in the abstract onBindViewHolder(Node, ...).
 */
package com.dorreza.primarylibrary.commentlibrary.widget.treelist;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:
 * 可展开收起的树形列表适配器。传入的节点按 id/pId 连成树，按树的先序排好；
 * 只显示根节点和所有祖先都已展开的节点。点击一行会展开或收起它，再通知 OnTreeNodeClickListener。
 * 有子节点的行的图标：展开时 openedIcon，收起时 closedIcon；叶子为 -1。
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected RecyclerView mTree;

    /**
     * allNodes holds the tree in depth-first order and is fixed after construction. visibleNodes
     * is the shown subset in the same order, rebuilt by refreshVisible.
     */
    private final List<Node> allNodes = new ArrayList<>();
    private final List<Node> visibleNodes = new ArrayList<>();
    private final int closedIcon;
    private final int openedIcon;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    /**
     * @param defaultExpandLevel nodes above this level start expanded; 0 shows only the roots
     */
    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int closedIcon, int openedIcon) {
        this.mTree = mTree;
        this.mContext = context;
        this.closedIcon = closedIcon;
        this.openedIcon = openedIcon;
        // Must run before refreshVisible, which reads allNodes.
        buildTree(datas, defaultExpandLevel);
        refreshVisible();
    }

    public abstract void onBindViewHolder(Node node, BaseViewHolder holder, int position);

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.onTreeNodeClickListener = listener;
    }

    /**
     * Every node of the tree, shown or not, in tree order.
     */
    public List<Node> getAllNodes() {
        return allNodes;
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleNodes.get(position).getType();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final Node node = visibleNodes.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, while node was captured at bind time.
                // NO_POSITION means the row is being removed, so the click is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The toggle runs before the listener, so the listener sees the new isExpand state
                // and the rebuilt list.
                expandOrCollapse(pos);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, pos);
                }
            }
        });
        onBindViewHolder(node, holder, position);
    }

    /**
     * Opens a closed row or closes an open one; a leaf stays as it is.
     */
    public void expandOrCollapse(int position) {
        Node node = visibleNodes.get(position);
        // Leaves are skipped, so clicking a leaf only reaches the listener.
        if (node != null && !node.isLeaf()) {
            // Collapsing goes through Node.setExpand, which also collapses every descendant.
            node.setExpand(!node.isExpand());
            refreshVisible();
            notifyDataSetChanged();
        }
    }

    /**
     * Works on any node, even a hidden one, because it does not look the node up by row.
     */
    public void collapse(Node node) {
        node.setExpand(false);
        refreshVisible();
        notifyDataSetChanged();
    }

    /**
     * Checks or unchecks the node with its subtree. A check also checks every ancestor; an
     * uncheck clears an ancestor only when none of its children stays checked.
     */
    public void setChecked(Node node, boolean checked) {
        setChildChecked(node, checked);
        Node parent = node.getParent();
        while (parent != null) {
            if (checked) {
                parent.setChecked(true);
            } else {
                // Example: A has checked children B and C. Unchecking B finds C still checked at
                // A, so A stays checked and the climb stops. Once C is unchecked as well, A is
                // cleared and the climb continues upward.
                boolean anyChecked = false;
                for (Node child : parent.getChildren()) {
                    anyChecked |= child.isChecked();
                }
                if (anyChecked) {
                    break;
                }
                parent.setChecked(false);
            }
            parent = parent.getParent();
        }
        // One redraw for the whole change; setChildChecked never notifies by itself.
        notifyDataSetChanged();
    }

    /**
     * Sets the node and all nodes below it to the given state.
     */
    public void setChildChecked(Node node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.getChildren()) {
            setChildChecked(child, checked);
        }
    }

    private void buildTree(List<Node> datas, int defaultExpandLevel) {
        Map<String, Node> byId = new LinkedHashMap<>();
        for (Node node : datas) {
            // If ids repeat, the later node wins in the map, so children attach to the last node
            // with that id. Children and parent are reset so that building from the same nodes
            // again cannot add children twice.
            byId.put(node.getId(), node);
            node.getChildren().clear();
            node.setParent(null);
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : datas) {
            Node parent = node.getpId() != null ? byId.get(node.getpId()) : null;
            // A null or unknown pId, or a pId equal to the node's own id, makes the node a root.
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            } else {
                roots.add(node);
            }
        }
        allNodes.clear();
        for (Node root : roots) {
            // Roots appear in input order, each followed by its subtree with children in input
            // order.
            addInTreeOrder(root, defaultExpandLevel);
        }
    }

    private void addInTreeOrder(Node node, int defaultExpandLevel) {
        allNodes.add(node);
        // Levels count parents, so a root is 0. A defaultExpandLevel of 2 expands roots and their
        // children, showing grandchildren; 0 expands nothing.
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addInTreeOrder(child, defaultExpandLevel);
        }
    }

    private void refreshVisible() {
        visibleNodes.clear();
        for (Node node : allNodes) {
            if (!node.isLeaf()) {
                // The icon follows the current expand state; leaves get -1.
                node.setIcon(node.isExpand() ? openedIcon : closedIcon);
            } else {
                node.setIcon(-1);
            }
            // isParentExpand walks up through the ancestors for every node, so the cost of this
            // pass grows with both depth and node count.
            if (node.isParentExpand()) {
                visibleNodes.add(node);
            }
        }
    }
}
