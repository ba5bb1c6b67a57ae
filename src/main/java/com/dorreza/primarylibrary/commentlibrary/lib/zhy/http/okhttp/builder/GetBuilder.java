/*
 * Builds a GET request from the inherited url, params and tag, putting every param into the query
 * string, and wraps the request in a RequestCall.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.builder;

import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET: the params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder {
    @Override
    public RequestCall build() {
        // HttpUrl.get throws for a url that is not a well-formed http or https address. Params are
        // added after any query the url already has, so "a?x=1" with y=2 gives "a?x=1&y=2".
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new RequestCall(new Request.Builder().url(urlBuilder.build()).tag(tag).get().build());
    }
}
