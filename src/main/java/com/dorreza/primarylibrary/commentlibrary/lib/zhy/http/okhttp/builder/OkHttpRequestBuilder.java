package com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.builder;

import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request being put together: its address, its form fields and a tag. url and params stay
 * public so a caller can change them and build the same request again.
 */
public abstract class OkHttpRequestBuilder {
    public String url;
    public Map<String, String> params;
    protected Object tag;

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        this.params = params == null ? null : new LinkedHashMap<>(params);
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public abstract RequestCall build();
}
