package com.dorreza.primarylibrary.commentlibrary.util;

/**
 * Values the app's configuration sets at run time.
 */
public class Constants {

    /** User agreement page (config type 101). */
    public static String WEB_AGREEMENT = "";

    /** Privacy policy page (config type 102). */
    public static String WEB_AGR = "";

    /** Secret key of the reading SDK's sign-in, from the config. */
    public static String YAHE_SECRETKEY = "";
}
