/*
 * Response type extending BaseResponseVo with one NormalTaskRecordVo, returned by its getter as
 * held and null if never set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class NormalTaskResponseVo extends BaseResponseVo implements Serializable {
    private NormalTaskRecordVo normalTaskRecordVo;

    public NormalTaskRecordVo getNormalTaskRecordVo() {
        return normalTaskRecordVo;
    }
}
