/*
 * A reply type with nothing beyond BaseResponseVo's status and message.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class LaunchScreenResponseVo extends BaseResponseVo {
}
