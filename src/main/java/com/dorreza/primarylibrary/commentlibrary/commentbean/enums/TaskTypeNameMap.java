/*
 * A HashMap that, on each construction, fills itself with every TaskTypeEnum constant keyed by its
 * getName value.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;

final class TaskTypeNameMap extends HashMap<String, TaskTypeEnum>{

    private static final long serialVersionUID = 4844099684969108759L;

    {

        for (TaskTypeEnum tte : TaskTypeEnum.values()) {
            put(tte.getName(), tte);
        }
    }

}
