/*
 * Response type extending BaseResponseVo that adds a list of ReadingBarrierListVo; the getter
 * returns the held list, which may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class ReadBarrierListResponseVo extends BaseResponseVo implements Serializable {
    private List<ReadingBarrierListVo> readingBarrierArr;

    public List<ReadingBarrierListVo> getReadingBarrierArr() {
        return readingBarrierArr;
    }
}
