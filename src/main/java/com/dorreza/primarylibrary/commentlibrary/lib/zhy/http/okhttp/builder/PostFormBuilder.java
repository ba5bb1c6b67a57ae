/*
 * Builds a POST request from url, params, tag and any added files. With no file, the params become
 * a url-encoded FormBody. With files, a multipart form holds the params as text parts followed by
 * one part per file, and the body is wrapped in CountingRequestBody so that RequestCall.execute
 * can attach its callback for upload progress.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.builder;

import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.request.CountingRequestBody;
import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST: the params as a url-encoded form; once a file is added, a multipart form whose upload
 * progress reaches the callback.
 */
public class PostFormBuilder extends OkHttpRequestBuilder {
    /**
     * Each entry is {part name, filename, File}, and build reads them back by these positions with
     * casts, so the order inside the array must stay.
     */
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            for (Object[] file : files) {
                // Only the last path segment of the given filename is sent, so "dir/a.png" becomes
                // "a.png". Its extension drives the content-type guess.
                String filename = new File((String) file[1]).getName();
                String type = URLConnection.guessContentTypeFromName(filename);
                // An extension the guesser does not know yields null, and that part is then sent
                // as application/octet-stream.
                form.addFormDataPart((String) file[0], filename,
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), (File) file[2]));
            }
            body = form.build();
        }
        // files.isEmpty() picks both the body type and the wrapper, so a plain form is never
        // counted and sends no progress.
        return new RequestCall(new Request.Builder().url(url).tag(tag)
                .post(files.isEmpty() ? body : new CountingRequestBody(body)).build());
    }
}
