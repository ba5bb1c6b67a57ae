/*
 * Tree-list node for the post visibility-range picker, carrying, besides the name, id and level
 * kept by Node, a PostsVisibleRangeVo, a VisibleRangeVo and a child list of VisibleRangeVo. Only
 * plain getters and setters are added.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVisibleRangeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.VisibleRangeVo;
import com.dorreza.primarylibrary.commentlibrary.widget.treelist.Node;

import java.util.List;

public class PostRangeNode extends Node {

    private PostsVisibleRangeVo postsVisibleRangeVo;
    private VisibleRangeVo visibleRangeVo;
    private List<VisibleRangeVo> childList;

    /**
     * The constructor sets none of the extra fields, so each stays null until its setter is
     * called.
     */
    public PostRangeNode(String name, String id,  int level) {
        super(name, id, level);
    }




    public PostsVisibleRangeVo getPostsVisibleRangeVo() {
        return postsVisibleRangeVo;
    }

    public void setPostsVisibleRangeVo(PostsVisibleRangeVo postsVisibleRangeVo) {
        this.postsVisibleRangeVo = postsVisibleRangeVo;
    }

    public VisibleRangeVo getVisibleRangeVo() {
        return visibleRangeVo;
    }

    public void setVisibleRangeVo(VisibleRangeVo visibleRangeVo) {
        this.visibleRangeVo = visibleRangeVo;
    }

    public List<VisibleRangeVo> getChildList() {
        return childList;
    }

    public void setChildList(List<VisibleRangeVo> childList) {
        this.childList = childList;
    }
}
