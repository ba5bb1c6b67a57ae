/*
 * Plain data holder: a check flag, an informant type and an informant name.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

public class RcReportBean {
    public boolean isCheckFlag;
    public int informantType;
    public String informantName;
}
