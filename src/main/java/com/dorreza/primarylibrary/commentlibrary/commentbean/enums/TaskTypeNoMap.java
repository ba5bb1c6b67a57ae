/*
 * A HashMap that, on each construction, fills itself with every TaskTypeEnum constant keyed by its
 * getNo code.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;

final class TaskTypeNoMap extends HashMap<Integer,TaskTypeEnum>{

    private static final long serialVersionUID = 4844087599684960991L;

    {

        for (TaskTypeEnum tte : TaskTypeEnum.values()) {
            put(tte.getNo(), tte);
        }
    }

}
