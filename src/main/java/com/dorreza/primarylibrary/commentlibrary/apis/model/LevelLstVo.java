package com.dorreza.primarylibrary.commentlibrary.apis.model;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class LevelLstVo extends BaseResponseVo implements Serializable {
    /** The regions, schools or classes of the level asked for (LevelListReq). */
    public List<TreeListVo> levelVos;
}
