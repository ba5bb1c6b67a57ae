/*
 * Adds no fields or methods to BaseResponseVo; it only gives that response its own Serializable
 * type.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class RegisterModle extends BaseResponseVo implements Serializable {
}
