/*
 * Read-only titled group of recommended books: a title, a remark and a list of ActivityBookListVo
 * that may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class RecomendBookListVo implements Serializable {
    private String title;
    private String remark;
    private List<ActivityBookListVo> recomendBookListArr;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public List<ActivityBookListVo> getRecomendBookListArr() {
        return recomendBookListArr;
    }
}
