/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readevenness;

import java.io.Serializable;

public class ReadEquilibriaBookArr implements Serializable {
}
