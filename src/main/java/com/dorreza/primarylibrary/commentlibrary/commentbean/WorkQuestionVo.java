/*
 * Details of a work question: a progress code, content, name, invalid time text and a list of
 * RPBookListVo. The list is declared as ArrayList rather than List, so callers get the concrete
 * type and any assignment must supply an ArrayList.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkQuestionVo implements Serializable {
    private Integer disposeProgress;
    private String content;
    private String name;
    private String invalidTime;
    private ArrayList<RPBookListVo> bookListVoArr;

    public Integer getDisposeProgress() {
        return disposeProgress;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public ArrayList<RPBookListVo> getBookListVoArr() {
        return bookListVoArr;
    }
}
