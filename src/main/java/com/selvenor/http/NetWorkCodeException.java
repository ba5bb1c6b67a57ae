package com.selvenor.http;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Description : 把请求过程中的异常归为几类，交给 RxObservableListener.onError(ResponseThrowable)
 */
public class NetWorkCodeException {

    /** The server answered with an HTTP error status. */
    public static final int HTTP_ERROR = 1003;
    /** The answer could not be read as the expected JSON. */
    public static final int PARSE_ERROR = 1001;
    /** No connection to the server. */
    public static final int NETWORK_ERROR = 1002;
    /** The server took too long. */
    public static final int TIMEOUT_ERROR = 1004;
    public static final int UNKNOWN = 1000;

    public static class ResponseThrowable extends Exception {
        public final int code;

        public ResponseThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
        }
    }

    /**
     * Thrown by the request when the HTTP status is not 2xx.
     */
    public static class HttpStatusException extends IOException {
        public final int status;

        public HttpStatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof HttpStatusException) {
            return new ResponseThrowable(e, HTTP_ERROR, "服务器异常(" + ((HttpStatusException) e).status + ")");
        }
        if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new ResponseThrowable(e, PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "连接超时，请稍后再试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof IOException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }
}
