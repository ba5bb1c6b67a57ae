/*
 * Response whose only extra content is a nested object holding a read-work record id. Check the
 * wrapper for null before reading its id.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.model;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class ReadWorkRecordVoTwo extends BaseResponseVo implements Serializable {
    public ReadWorkRecordVo readWorkRecordVo;

    public static class ReadWorkRecordVo implements Serializable {
        public Integer readWorkRecordId;
    }
}
