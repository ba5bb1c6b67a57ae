/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import java.io.Serializable;

public class ReadNewVo implements Serializable {
}
