/*
 * Response wrapping one TaskBarrierListVo beside BaseResponseVo's fields. The getter returns it as
 * stored, or null when it was never set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class BarrierTaskResponseVo extends BaseResponseVo implements Serializable {
    private TaskBarrierListVo taskBarrierListVo;

    public TaskBarrierListVo getTaskBarrierListVo() {
        return taskBarrierListVo;
    }
}
