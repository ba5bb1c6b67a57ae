package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

/**
 * The server's current addresses: Http and Https for the API, HtmlHttp for the H5 pages.
 */
public class ApiServerResponseVo extends BaseResponseVo {
    public String Http;
    public String Https;
    public String HtmlHttp;
}
