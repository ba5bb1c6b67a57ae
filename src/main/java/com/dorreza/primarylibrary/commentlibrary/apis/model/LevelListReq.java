/*
 * Request object adding a level and a level id, both nullable Integers, to BaseReq's fields.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.model;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import java.io.Serializable;

public class LevelListReq extends BaseReq implements Serializable {
    public Integer level;
    public Integer levelId;
}
