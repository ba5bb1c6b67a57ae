package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

/**
 * One server environment that URLChangeManger offers: its base address and the ports of the
 * parent and teacher services.
 */
public class URLBase {
    public String COMMON_URL_BASE;
    public String PARENT_PORT;
    public String TEACHER_PORT;
    public boolean OPEN_SSL;
    public String PARENT_SSL_PORT;
    public String TEACHER_SSL_PORT;
}
