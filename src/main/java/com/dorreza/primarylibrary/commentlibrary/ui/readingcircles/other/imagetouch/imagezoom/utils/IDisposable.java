/*
 * Declares one no-argument dispose method for implementing types to provide.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.imagetouch.imagezoom.utils;

public interface IDisposable {

	/**
	 * Dispose method
	 */
	void dispose();
}
