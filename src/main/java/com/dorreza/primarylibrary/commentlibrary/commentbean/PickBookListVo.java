/*
 * Read-only holder of one book entry: id, file URL, labels, name, author, publisher and a reading
 * message.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class PickBookListVo implements Serializable {
    private Long id;
    private String fileUrl;
    /**
     * Each LabelData pairs a type code with a name. The list may be null, so check it before
     * iterating.
     */
    private List<LabelData> labelData;
    private String name;
    private String author;
    private String publishing;
    private String bookReadingMsg;

    public Long getId() {
        return id;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public List<LabelData> getLabelData() {
        return labelData;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublishing() {
        return publishing;
    }

    public String getBookReadingMsg() {
        return bookReadingMsg;
    }
}
