/*
 * Builds OkHttp request bodies: an object becomes its Gson JSON in a UTF-8 JSON body, and a file
 * becomes a multipart part named file that carries its bytes as an octet stream.
 */
package com.selvenor.http;

import com.selvenor.http.gson.GsonUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description : 生成请求体：对象转 JSON 请求体，文件转表单文件块（字段名 file）
 */
public class ParamHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    public static RequestBody getOkHttpBody(Object bean) {
        return RequestBody.create(JSON, GsonUtils.toJson(bean));
    }

    public static MultipartBody.Part getOkHttpFile(File file) {
        // The part keeps the file's own name as its filename.
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(STREAM, file));
    }
}
