package com.dorreza.primarylibrary.commentlibrary.widget.treelist;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:
 * 树形列表的一个节点。id 与 pId 把节点连成树（pId 找不到对应节点的是根），
 * type 是该行的布局资源，也用作 RecyclerView 的 view type。
 * level、parent、children 与 icon 由 TreeRecyclerAdapter 建树时填好。
 */
public class Node {

    private String id;
    private String pId;
    private int type;

    private int level;
    private boolean isExpand;
    private int icon = -1;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    private boolean isChecked;
    /**
     * 0 none, 1 all, 2 some of the children checked; kept by the screens that show three states.
     */
    public int checkState;

    public Node(String id, String pId, int type) {
        this.id = id;
        this.pId = pId;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public int getType() {
        return type;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * True when every ancestor is expanded, so the node is on screen.
     */
    public boolean isParentExpand() {
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing a node collapses its whole subtree, so it opens again one level at a time.
     */
    public void setExpand(boolean expand) {
        this.isExpand = expand;
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
