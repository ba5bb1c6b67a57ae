/*
 * Runs the requests that RequestBuilder describes. httpRequest wraps execute in an Observable that
 * runs on the io scheduler and delivers to the builder's listener on the main thread. execute
 * posts to the joined URL with the stored token and reads the reply with the type that resultType
 * derives. Non-2xx statuses and null replies are thrown, so they reach the listener's onError.
 */
package com.selvenor.http;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selvenor.base.Result;
import com.selvenor.config.CoffeeConfig;
import com.selvenor.http.gson.GsonUtils;
import com.selvenor.http.rx.RxObservableListener;
import com.selvenor.utils.SpUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Description : 执行 RequestBuilder 描述的请求：POST 到 CoffeeConfig.BaseUrl 加路径，
 * 已登录时带上请求头 token；在 io 线程请求，把返回的 JSON 读成 CoffeeConfig.MClASS（默认 Result）
 * 包着的数据类型，在主线程交给 builder 的监听。
 */
public class RequestManager {

    /**
     * volatile lets the double-checked lazy creation hand a fully built instance to other threads.
     */
    private static volatile RequestManager instance;
    /**
     * One client serves every request: connecting may take up to 15 s, and reading and writing up
     * to 30 s each.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the request; the returned listener is what cancels it (RxManager keeps it).
     */
    @SuppressWarnings("unchecked")
    public Disposable httpRequest(final RequestBuilder builder) {
        RxObservableListener observer = builder.getObserver();
        // The call is deferred, so execute runs only once the listener subscribes, on an io
        // thread.
        Observable.fromCallable(() -> execute(builder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

    private Object execute(RequestBuilder builder) throws Exception {
        Request.Builder request = new Request.Builder().url(joinUrl(CoffeeConfig.BaseUrl, builder.getAppendUrl()));
        // The token is read for each request, so a login or logout takes effect on the next call;
        // with no token the header is left out.
        String token = SpUtils.load(SpUtils.TOKEN);
        if (!TextUtils.isEmpty(token)) {
            request.header("token", token);
        }
        RequestBody body;
        if (builder.getHttpType() == RequestBuilder.HttpType.ONE_MULTIPART_POST) {
            body = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(builder.getPart()).build();
        } else {
            // With no body set, an empty object is sent, which Gson writes as {}.
            body = builder.getRequestBody() != null ? builder.getRequestBody() : ParamHelper.getOkHttpBody(new Object());
        }
        // try-with-resources closes the response, and so its body, on every path out.
        try (Response response = client.newCall(request.post(body).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new NetWorkCodeException.HttpStatusException(response.code());
            }
            // The whole body is read as a string before parsing; malformed JSON throws a Gson
            // exception, which handleException classes as a parse error.
            Object result = GsonUtils.getGson().fromJson(response.body().string(), resultType(builder));
            // Gson returns null for an empty body; throwing here turns that into a parse error as
            // well.
            if (result == null) {
                throw new IllegalStateException("empty response");
            }
            return result;
        }
    }

    /**
     * The envelope type with the data type inside: the transform class, a list of it, or it
     * parameterised by clazzLevels; Object when no transform class is set.
     */
    static Type resultType(RequestBuilder builder) {
        Type data = Object.class;
        Class<?> transform = builder.getTransformClass();
        // For example, transform PageModel with clazzLevels RankListRt on a list request gives
        // Result<List<PageModel<RankListRt>>>.
        if (transform != null) {
            data = builder.getClazzLevels() != null
                    ? TypeToken.getParameterized(transform, builder.getClazzLevels()).getType() : transform;
            if (builder.getReqType() == RequestBuilder.ReqType.No_CACHE_LIST) {
                data = TypeToken.getParameterized(List.class, data).getType();
            }
        }
        Class<?> envelope = CoffeeConfig.MClASS != null ? CoffeeConfig.MClASS : Result.class;
        return TypeToken.getParameterized(envelope, data).getType();
    }

    static String joinUrl(String base, String path) {
        // An empty path requests the base URL itself.
        if (TextUtils.isEmpty(path)) {
            return base;
        }
        // Exactly one slash joins the two parts: "a/" with "/b", "a" with "b" and "a/" with "b"
        // all give "a/b".
        boolean baseSlash = base.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            return base + path.substring(1);
        }
        return baseSlash || pathSlash ? base + path : base + "/" + path;
    }
}
