/*
 * A named node with a Long id and a list of ClassesList entries, each carrying only a name. Both
 * levels are read-only. The list may be null, so check before iterating.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class TreeListVo implements Serializable {
    private String name;
    private Long id;
    private List<ClassesList> classesList;

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }

    public List<ClassesList> getClassesList() {
        return classesList;
    }

    public static class ClassesList implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
