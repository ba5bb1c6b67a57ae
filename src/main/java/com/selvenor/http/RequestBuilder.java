/*
 * Collects what one request needs through chained setters, each returning the builder, and
 * RequestManager reads it back through package-private getters. By default it is a JSON POST with
 * an object-shaped answer, sent to the base URL alone because the path starts empty. httpType
 * decides which body is used: DEFAULT_POST reads only requestBody and ONE_MULTIPART_POST reads
 * only part.
 */
package com.selvenor.http;

import com.selvenor.http.rx.RxObservableListener;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description : 一次请求的描述：路径、请求体、返回数据的类型和结果回调，交给 RequestManager 执行。
 * transformClass 是数据（列表时为元素）的类型；clazzLevels 是它的泛型参数，例如 PageModel&lt;RankListRt&gt;。
 */
public class RequestBuilder {

    public enum HttpType {
        /** POST with the request body. */
        DEFAULT_POST,
        /** POST of one multipart file part. */
        ONE_MULTIPART_POST
    }

    public enum ReqType {
        /** The data is one object of the transform class. */
        NO_CACHE_MODEL,
        /** The data is a list of the transform class. */
        No_CACHE_LIST
    }

    /**
     * The listener is fixed at construction; RequestManager subscribes it and returns it as the
     * handle that cancels the request.
     */
    private final RxObservableListener observer;
    private String appendUrl = "";
    /**
     * With no transformClass the data type is Object, so Gson reads the data into its generic maps
     * and lists.
     */
    private Class<?> transformClass;
    /**
     * Used only together with transformClass; for example, PageModel with RankListRt gives
     * PageModel<RankListRt>.
     */
    private Class<?> clazzLevels;
    private RequestBody requestBody;
    private MultipartBody.Part part;
    private HttpType httpType = HttpType.DEFAULT_POST;
    private ReqType reqType = ReqType.NO_CACHE_MODEL;

    public RequestBuilder(RxObservableListener observer) {
        this.observer = observer;
    }

    public RequestBuilder setAppendUrl(String appendUrl) {
        this.appendUrl = appendUrl;
        return this;
    }

    public RequestBuilder setTransformClass(Class<?> transformClass) {
        this.transformClass = transformClass;
        return this;
    }

    public RequestBuilder setClazzLevels(Class<?> clazzLevels) {
        this.clazzLevels = clazzLevels;
        return this;
    }

    public RequestBuilder setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public RequestBuilder setPart(MultipartBody.Part part) {
        this.part = part;
        return this;
    }

    /**
     * Both kinds are set together; No_CACHE_LIST wraps the data type in a List.
     */
    public RequestBuilder setHttpTypeAndReqType(HttpType httpType, ReqType reqType) {
        this.httpType = httpType;
        this.reqType = reqType;
        return this;
    }

    RxObservableListener getObserver() {
        return observer;
    }

    String getAppendUrl() {
        return appendUrl;
    }

    Class<?> getTransformClass() {
        return transformClass;
    }

    Class<?> getClazzLevels() {
        return clazzLevels;
    }

    RequestBody getRequestBody() {
        return requestBody;
    }

    MultipartBody.Part getPart() {
        return part;
    }

    HttpType getHttpType() {
        return httpType;
    }

    ReqType getReqType() {
        return reqType;
    }
}
