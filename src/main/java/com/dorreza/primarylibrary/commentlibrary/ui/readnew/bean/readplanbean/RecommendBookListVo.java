/*
 * Serializable, read-only pairing of a recommendation name with its RecommendBookVo list. No
 * setters exist, and the list getter hands back the held list itself, not a copy.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean;

import java.io.Serializable;
import java.util.List;

public class RecommendBookListVo implements Serializable {
    private String recommendName;
    private List<RecommendBookVo> recommendBookArr;

    public String getRecommendName() {
        return recommendName;
    }

    public List<RecommendBookVo> getRecommendBookArr() {
        return recommendBookArr;
    }
}
