/*
 * Plan entry for an added book: id, channel, current page, add type and a read-to-end flag, all
 * private behind accessors.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

/**
 * Not Serializable, unlike the beans next to it, so it cannot be put into a Bundle with
 * putSerializable.
 */
public class AddPlanVo {
    private Long id;
    private Integer addBookChannel;
    private Integer currentPageNo;
    private Integer bookAddType;
    /**
     * Primitive, so it reads false when never set; the Integer fields read null.
     */
    private boolean hasReadEnd;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAddBookChannel() {
        return addBookChannel;
    }

    public void setAddBookChannel(Integer addBookChannel) {
        this.addBookChannel = addBookChannel;
    }

    public Integer getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(Integer currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public Integer getBookAddType() {
        return bookAddType;
    }

    public void setBookAddType(Integer bookAddType) {
        this.bookAddType = bookAddType;
    }

    public boolean isHasReadEnd() {
        return hasReadEnd;
    }

    public void setHasReadEnd(boolean hasReadEnd) {
        this.hasReadEnd = hasReadEnd;
    }
}
