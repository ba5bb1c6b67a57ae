/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class ClassesListVo implements Serializable {
}
