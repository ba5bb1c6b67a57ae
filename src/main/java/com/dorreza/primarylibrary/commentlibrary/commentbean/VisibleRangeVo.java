package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

public class VisibleRangeVo {

    private Long id;
    private Integer idType;
    private String name;
    /**
     * Children are the same type, so the tree can nest to any depth. The list may be null on a
     * leaf, and getChildList returns the stored list itself, so changes made through it alter this
     * node.
     */
    private List<VisibleRangeVo> childList;
    private boolean hasOpen=false;
    /**
     * Unlike hasOpen, this flag has no accessor and is read and written directly.
     */
    public boolean isChecked=false;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<VisibleRangeVo> getChildList() {
        return childList;
    }

    public void setChildList(List<VisibleRangeVo> childList) {
        this.childList = childList;
    }

    public Integer getIdType() {
        return idType;
    }

    public void setIdType(Integer idType) {
        this.idType = idType;
    }

    public boolean isHasOpen() {
        return hasOpen;
    }

    public void setHasOpen(boolean hasOpen) {
        this.hasOpen = hasOpen;
    }
}
