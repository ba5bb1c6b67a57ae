/*
 * Response type that adds no fields of its own and carries only what BaseResponseVo defines.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class AcInterestBookListResponseVo extends BaseResponseVo implements Serializable {
}
