/*
 * An assessment paper with a public name, an id, and a list of AssessArticleVo articles; the
 * getter returns the stored list itself.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class AssessPaperVo implements Serializable {
    public String name;
    private List<AssessArticleVo> assessArticleVoArr;
    private Long id;

    public List<AssessArticleVo> getAssessArticleVoArr() {
        return assessArticleVoArr;
    }

    public Long getId() {
        return id;
    }
}
