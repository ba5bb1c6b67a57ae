/*
 * Sends form requests through the bundled OkHttp wrapper and turns each JSON reply into a response
 * object for a caller's listener. Every public entry first checks connectivity. Without it, the
 * entry reports a no-network failure and returns null without sending anything. Otherwise it
 * resolves the URL, flattens the request object into parameters and builds a GET, POST or
 * multipart builder. executeWithTokeCheck and its upload twin run the call and parse the reply
 * with the shared Gson. On a not-logged-in status they either send the user to login or log in
 * again automatically and re-run the same builder once with the new token.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.StatusCodeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.Logger;
import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.OkHttpUtils;
import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.builder.PostFormBuilder;
import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.callback.StringCallback;
import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.request.RequestCall;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.NetworkStatUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FFOkHttpHelper {

    /**
     * Failure kinds set on the CustomException passed to onFailed. The no-network kind is set when
     * connectivity is missing before any request. EXCEPTION_LOAD_FAIL is set for transport errors,
     * unparsable replies and a failed automatic login.
     */
    public  static final int EXCEPTION_NO_NETWORKER=8193; //没网络
    public  static final int EXCEPTION_NO_DATA=8194;  //没有数据
    public  static final int EXCEPTION_LOAD_FAIL=8195;//加载失败
    /**
     * Values for connect's type argument; anything other than GET is sent as a form POST.
     */
    public static final String POST="post";
    public static final String GET="get";

    /**
     * One Gson instance shared by every callback to parse replies into the caller's response
     * class.
     */
    private static Gson mGson = new Gson();

    private static String methedName ;

    /**
     * Issues the request as a GET through connect with the given tag; see connect for the null
     * return and the listener rules.
     */
    public static <Req extends BaseReq, Resp extends BaseResponseVo> RequestCall get(String url, String tag,
                                                                                    Req req, Class<Resp> c,  HttpResultListener<Resp> resultListener) {
        return connect(url,GET, tag, req, c, resultListener);
    }
    public static <Req extends BaseReq, Resp extends BaseResponseVo> RequestCall post(String url,String tag,
                                                                                     Req req, Class<Resp> c,  HttpResultListener<Resp> resultListener) {
     return connect(url,POST, tag, req, c, resultListener);
 }

    /**
     * Shows a request dialog created for activity while the POST runs; this path sends an empty
     * tag.
     */
    public static <Req extends BaseReq, Resp extends BaseResponseVo> RequestCall postWithDialog(Activity activity,String url,
                                                                                     Req req, Class<Resp> c,  HttpResultListener<Resp> resultListener) {
        Dialog dialog = DialogUtil.creatRequestDialog(activity, "正在提交……");
        return post(url, req,c,resultListener, dialog);
    }


    /**
     * Shows dialog, if given, before sending and dismisses it in both callbacks before forwarding.
     * resultListener is called without a null check, so it must be non-null.
     */
    public static <Req extends BaseReq, Resp extends BaseResponseVo> RequestCall post(String url,  Req req, Class<Resp> c,
                                    final HttpResultListener<Resp> resultListener,final Dialog dialog) {


        if (dialog != null) {

            dialog.show();
        }

        // The anonymous subclass is the type executeWithTokeCheck tests with instanceof when
        // deciding whether to report a refused login.
        return  connect(url, POST,"", req, c,  new DialogResultListener<Resp>() {

            @Override
            public void onSuccess(Resp data) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                    resultListener.onSuccess(data);

            }

            @Override
            public void onFailed(Exception exception, String errorMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                resultListener.onFailed(exception, errorMsg);
            }
        });
    }

    /**
     * The listener of a post with a dialog. Unlike other callers it also hears of a refused login
     * without a stored account, so that its dialog closes.
     */
    private abstract static class DialogResultListener<Resp> implements HttpResultListener<Resp> {
    }

    /**
     * Without connectivity, it calls onFailed synchronously and returns null, so callers must
     * allow a null RequestCall. Otherwise it returns the call already handed to execute, and the
     * reply reaches resultListener later.
     */
    public static <Req extends BaseReq, Resp extends BaseResponseVo> RequestCall connect(String url,String type, String tag,
                        Req req, final Class<Resp> c, final HttpResultListener<Resp> resultListener) {

        if (!NetworkStatUtils.isNetworkAvailable(FFApplication.instance.getApplicationContext())) {
            CustomException ex = new CustomException();
            ex.setExceptionType(EXCEPTION_NO_NETWORKER);
            resultListener.onFailed(ex, FFApplication.instance.getString(R.string.networkerror));
            return null;
        }

        // Absolute URLs that start with http are used unchanged. Anything else, including an empty
        // string, is treated as a path and expanded by CommonUrlManager.
        if (!TextUtils.isEmpty(url)&&url.startsWith("http")) {

        } else {
            url = CommonUrlManager.getCommonUrl(url);
        }

        // The request object supplies every parameter, and both GET and POST receive the same map.
        HashMap reqMap = req.toHashMaps();

        Logger.msg("ffnet", 0, "接口名称："+url+" 请求参数：\n" + reqMap.toString());
        OkHttpRequestBuilder okHttpRequestBuilder;
        if(type.equals(GET)){
            methedName = GET;
            okHttpRequestBuilder  =  OkHttpUtils.get().url(url).params(reqMap);
        }else{
            methedName = POST;
            okHttpRequestBuilder = OkHttpUtils.post().url(url).params(reqMap);
        }
        okHttpRequestBuilder.tag(tag);

        // Replies from the login and push-id endpoints skip the not-logged-in handling. A refusal
        // there reaches the listener instead of triggering another automatic login.
        if(url.contains( "/app/act/login")|| url.contains( "/app/system/jpushId")){//登陆接口不检查token
            return executeWithTokeCheck(okHttpRequestBuilder,c,  resultListener,false);
        }
        return executeWithTokeCheck(okHttpRequestBuilder,c,  resultListener,true);
    }


    /**
     * Multipart POST in which each map key names one form field and its value one file path. Paths
     * whose file does not exist are skipped silently, so the request can go out with fewer files.
     * Unlike connect, the URL always goes through CommonUrlManager, and progress is reported
     * through the upload listener.
     */
    public static <Req extends BaseReq, Resp extends BaseResponseVo> RequestCall postSingleFile(String url,String tag,
                                                           Map<String,String> file_paths,   Req req, final Class<Resp> c,
                                                           final HttpUploadProgressListener<Resp> resultListener) {

        if (!NetworkStatUtils.isNetworkAvailable(FFApplication.instance.getApplicationContext())) {
            CustomException ex = new CustomException();
            ex.setExceptionType(EXCEPTION_NO_NETWORKER);
            resultListener.onFailed(ex, FFApplication.instance.getString(R.string.networkerror));
            return null;
        }


        url = CommonUrlManager.getCommonUrl(url);
        HashMap reqMap = req.toHashMaps();

        Logger.msg("ffnet", "接口名称："+url+" 请求参数：\n" + reqMap.toString());
        PostFormBuilder builder = OkHttpUtils.post();
        builder.params(reqMap);

        for(String key : file_paths.keySet()){
            String path = file_paths.get(key);
            File file= new File(path);
            if(file.exists()) {

                builder.addFile(key, path, file);

            }
        }
        OkHttpRequestBuilder okHttpRequestBuilder= builder.url(url).tag(tag);
        return executeWithTokeCheckForUpload(okHttpRequestBuilder,c,resultListener,true);
    }

    /**
     * Same form as the overload above, but with a plain result listener and no progress reports.
     */
    public static <Req extends BaseReq, Resp extends BaseResponseVo> RequestCall postSingleFile(String url,String tag,
                                                                                Map<String,String> file_paths,   Req req, final Class<Resp> c,
                                                                                final HttpResultListener<Resp> resultListener) {

        if (!NetworkStatUtils.isNetworkAvailable(FFApplication.instance.getApplicationContext())) {
            CustomException ex = new CustomException();
            ex.setExceptionType(EXCEPTION_NO_NETWORKER);
            resultListener.onFailed(ex, FFApplication.instance.getString(R.string.networkerror));
            return null;
        }

        url = CommonUrlManager.getCommonUrl(url);
        HashMap reqMap = req.toHashMaps();
        Logger.msg("ffnet",  "接口名称："+url+" 请求参数：\n" + reqMap.toString());
        PostFormBuilder builder = OkHttpUtils.post();
        builder.params(reqMap);

        for(String key : file_paths.keySet()){
            String path = file_paths.get(key);
            File file= new File(path);
            if(file.exists()) {

                builder.addFile(key, path, file);

            }
        }
        OkHttpRequestBuilder okHttpRequestBuilder= builder.url(url).tag(tag);
        return executeWithTokeCheck(okHttpRequestBuilder,c,resultListener,true);
    }

    /**
     * Each key maps to a list of paths, and every existing file in the list is added under that
     * same field name. For example, key images with three valid paths sends three parts named
     * images.
     */
    public static <Req extends BaseReq, Resp extends BaseResponseVo> RequestCall postFile(String url,String tag,
                                                          Map<String,List<String>> file_paths,   Req req, final Class<Resp> c,
                                                          final HttpResultListener<Resp> resultListener) {

        if (!NetworkStatUtils.isNetworkAvailable(FFApplication.instance.getApplicationContext())) {
            CustomException ex = new CustomException();
            ex.setExceptionType(EXCEPTION_NO_NETWORKER);
            resultListener.onFailed(ex, FFApplication.instance.getString(R.string.networkerror));
            return null;
        }

        url = CommonUrlManager.getCommonUrl(url);
        HashMap reqMap = req.toHashMaps();

        Logger.msg("ffnet", "接口名称："+url+" 请求参数：\n" + reqMap.toString());
        PostFormBuilder builder = OkHttpUtils.post();
        builder.params(reqMap);

        for (String key : file_paths.keySet()) {
            List<String> path = file_paths.get(key);
            int len=path.size();
            for (int i = 0; i < len; i++) {
                File file = new File(path.get(i));
                if (file.exists()) {
                    builder.addFile(key, path.get(i), file);
                }
            }
        }

        OkHttpRequestBuilder okHttpRequestBuilder= builder.url(url).tag(tag);
        return executeWithTokeCheck(okHttpRequestBuilder,c,resultListener,true);
    }




    /**
     * Captures the URL before build, executes asynchronously and returns the call at once.
     * isCheckToken decides whether a not-logged-in status triggers login handling. The re-run
     * after automatic login passes false, so a second refusal goes to onSuccess like any other
     * reply instead of starting another login.
     */
    private static <Req extends BaseReq, Resp extends BaseResponseVo> RequestCall executeWithTokeCheck(final OkHttpRequestBuilder requestBuilder,
                                                                    final Class<Resp> c,
                                                                    final HttpResultListener<Resp> resultListener,final boolean isCheckToken) {

        // Saved now so the re-run can put the builder's url back to this value before building
        // again.
        final String path =  requestBuilder.url;
        final RequestCall requestCall = requestBuilder.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call okCall, Exception e) {
                // A transport error with no reply becomes EXCEPTION_LOAD_FAIL, with a message
                // derived from the exception.
                Logger.msg("ffnet", 4, "接口名称：" + path+" 返回结果：\n" + e.toString());
                String msg = CommonUtils.parseException2String(e);
                final CustomException ex = new CustomException();
                ex.setExceptionType(EXCEPTION_LOAD_FAIL);
                if ( resultListener != null) {
                    resultListener.onFailed(ex, msg);
                }
            }

            @Override
            public void onResponse(final String response) {

                Logger.msg("ffnet", 0, "接口名称：" + path+" 返回结果：\n" + response);

                try {
                    // The reply carries its status in one of two fields. statusCode, read with
                    // isSuccess and getMsg, is tried first; code, read with getNewMsg, is tried
                    // second. When both are null, neither listener method is called.
                    final Resp respVo = mGson.fromJson(response, c);
                    if (respVo.getStatusCode() != null) {
                        if (respVo.getStatusCode().equals(StatusCodeEnum.NOT_LOGIN.getNo()) && isCheckToken) {
                            // With no stored account there is nothing to log in with, so the user
                            // is sent to login and only a dialog listener hears of the failure.
                            if(LoginManager.getInstance().getAccount()==null){
                                FFApplication.instance.skipLogin();
                                if (resultListener instanceof DialogResultListener) {
                                    final CustomException ex = new CustomException();
                                    ex.setExceptionType(EXCEPTION_LOAD_FAIL);
                                    resultListener.onFailed(ex, respVo.getMsg());
                                }
                            }else {
                                // Logs in again with the stored account. If that login succeeds,
                                // the same builder is re-run; if it is refused, the user is sent
                                // to login and the listener is not told.
                                LoginManager.getInstance().autoLogin(new HttpResultListener<LoginResponseVo>() {
                                    @Override
                                    public void onSuccess(LoginResponseVo data) {

                                        if (data.isSuccess()) {

                                            // Restores the URL captured before the first build so
                                            // the second build targets the same endpoint.
                                            requestBuilder.url = path;
                                            if (requestBuilder.params != null) {
                                                // If the login reply carries rosterId, the user is
                                                // sent to login and the request is re-run without a
                                                // token added. Only otherwise is the new token put
                                                // into the parameters.
                                                if(data.rosterId!=null){
                                                    FFApplication.instance.skipLogin();
                                                }else {
                                                    requestBuilder.params.put("token", data.token);
                                                }
                                            }
                                            // Passing false stops the re-run from starting another
                                            // automatic login.
                                            executeWithTokeCheck(requestBuilder, c, resultListener, false);
                                        } else {

                                            FFApplication.instance.skipLogin();
                                        }
                                    }

                                    @Override
                                    public void onFailed(Exception exception, String errorMsg) {
                                        final CustomException ex = new CustomException();
                                        ex.setExceptionType(EXCEPTION_LOAD_FAIL);
                                        if (resultListener != null) {
                                            resultListener.onFailed(ex, errorMsg);
                                            // The jump to login here happens only when a listener
                                            // exists.
                                            FFApplication.instance.skipLogin();
                                        }

                                    }
                                });
                            }
                        } else {

                            // Success or an empty message shows nothing. Otherwise a
                            // PostFormBuilder request always shows the message as a toast, while
                            // any other builder shows it only for status 11. For example, a reply
                            // with status 5 and message x shows x for a form POST and nothing for
                            // any other builder.
                            if (respVo.isSuccess() || respVo.getMsg().equals("")) {
                            } else {
                                if (!(requestBuilder instanceof PostFormBuilder)){
                                    if (respVo.getStatusCode() == 11) {
                                        ToastUtil.showMsg(respVo.getMsg());
                                    }
                                } else {
                                    ToastUtil.showMsg(respVo.getMsg());
                                }
                            }
                            if (resultListener != null) {

                                // onSuccess receives every parsed reply that is not a handled
                                // not-logged-in case, failed replies included, so listeners must
                                // check the status themselves.
                                resultListener.onSuccess(respVo);
                            }
                        }
                    }else if(respVo.getCode()!=null){

                        // Same handling as the statusCode branch, but using code,
                        // BaseResponseVo.SUCCESS and getNewMsg.
                        if (respVo.getCode().equals(StatusCodeEnum.NOT_LOGIN.getNo()) && isCheckToken) {
                            if(LoginManager.getInstance().getAccount()==null){
                                FFApplication.instance.skipLogin();
                                if (resultListener instanceof DialogResultListener) {
                                    final CustomException ex = new CustomException();
                                    ex.setExceptionType(EXCEPTION_LOAD_FAIL);
                                    resultListener.onFailed(ex, respVo.getNewMsg());
                                }
                            }else {
                                LoginManager.getInstance().autoLogin(new HttpResultListener<LoginResponseVo>() {
                                    @Override
                                    public void onSuccess(LoginResponseVo data) {

                                        if (data.isSuccess()) {

                                            requestBuilder.url = path;
                                            if (requestBuilder.params != null) {
                                                if(data.rosterId!=null){
                                                    FFApplication.instance.skipLogin();
                                                }else {
                                                    requestBuilder.params.put("token", data.token);
                                                }

                                            }
                                            executeWithTokeCheck(requestBuilder, c, resultListener, false);
                                        } else {

                                            FFApplication.instance.skipLogin();
                                        }
                                    }

                                    @Override
                                    public void onFailed(Exception exception, String errorMsg) {
                                        final CustomException ex = new CustomException();
                                        ex.setExceptionType(EXCEPTION_LOAD_FAIL);
                                        if (resultListener != null) {
                                            resultListener.onFailed(ex, errorMsg);
                                            FFApplication.instance.skipLogin();
                                        }

                                    }
                                });
                            }
                        } else {

                            if (respVo.getCode() == BaseResponseVo.SUCCESS || respVo.getNewMsg().equals("")) {
                            } else {
                                if (!(requestBuilder instanceof PostFormBuilder)){
                                    if (respVo.getCode() == 11) {
                                        ToastUtil.showMsg(respVo.getNewMsg());
                                    }
                                } else {
                                    ToastUtil.showMsg(respVo.getNewMsg());
                                }

                            }
                            if (resultListener != null) {


                                resultListener.onSuccess(respVo);
                            }
                        }
                    }


                } catch (Exception e) {
                    // Parse errors, a reply that Gson maps to null and exceptions thrown by the
                    // listener's own onSuccess all land here. So for one reply, onFailed can
                    // follow onSuccess.
                    final CustomException ex = new CustomException();
                    ex.setExceptionType(EXCEPTION_LOAD_FAIL);
                    if (resultListener != null) {
                        resultListener.onFailed(ex, e.getLocalizedMessage());
                    }

                }

            }
        });

        return  requestCall;
    }



    /**
     * Upload twin of executeWithTokeCheck. It keeps the same login and toast rules but picks the
     * status field once and has no dialog-listener case. It reports failures caught below with a
     * blank message and forwards progress to the listener.
     */
    private static <Req extends BaseReq, Resp extends BaseResponseVo> RequestCall executeWithTokeCheckForUpload(final OkHttpRequestBuilder requestBuilder,
                                                                          final Class<Resp> c,
                                                                          final HttpUploadProgressListener<Resp> resultListener,final boolean isCheckToken) {

        final String path =  requestBuilder.url;
        final RequestCall requestCall = requestBuilder.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call okCall, Exception e) {
                Logger.msg("ffnet", 4, "接口名称：" + path + " 返回结果：\n" + e.toString());
                String msg = CommonUtils.parseException2String(e);
                CustomException ex = new CustomException();
                ex.setExceptionType(EXCEPTION_LOAD_FAIL);
                if (resultListener != null) {
                    resultListener.onFailed(ex, msg);
                }
            }

            @Override
            public void onResponse(String response) {

                Logger.msg("ffnet", 0, "接口名称：" + path + " 返回结果：\n" + response);

                try {
                    Resp respVo = mGson.fromJson(response, c);
                    // useCode is true only when statusCode is absent and code is present; for
                    // example, statusCode null and code 0 means code is read. When both are null,
                    // equals is called on null, which throws and is reported by the catch.
                    final boolean useCode = respVo.getStatusCode() == null && respVo.getCode() != null;
                    if ((useCode ? respVo.getCode() : respVo.getStatusCode()).equals(StatusCodeEnum.NOT_LOGIN.getNo()) && isCheckToken) {
                        if (LoginManager.getInstance().getAccount() == null) {
                            FFApplication.instance.skipLogin();
                        } else {
                            LoginManager.getInstance().autoLogin(new HttpResultListener<LoginResponseVo>() {
                                @Override
                                public void onSuccess(LoginResponseVo data) {

                                    if (data.isSuccess()) {

                                        requestBuilder.url = path;
                                        if (requestBuilder.params != null) {
                                            if(data.rosterId!=null){
                                                FFApplication.instance.skipLogin();
                                            }else {
                                                requestBuilder.params.put("token", data.token);
                                            }
                                        }
                                        // Re-runs as an upload, so progress reports continue, with
                                        // token checking off.
                                        executeWithTokeCheckForUpload(requestBuilder, c, resultListener, false);
                                    } else {

                                        FFApplication.instance.skipLogin();
                                    }
                                }

                                @Override
                                public void onFailed(Exception exception, String errorMsg) {
                                    CustomException ex = new CustomException();
                                    ex.setExceptionType(EXCEPTION_LOAD_FAIL);
                                    if (resultListener != null) {
                                        resultListener.onFailed(ex, errorMsg);
                                        FFApplication.instance.skipLogin();
                                    }

                                }
                            });
                        }
                    } else {

                        if (useCode ? (respVo.getCode() == BaseResponseVo.SUCCESS || respVo.getNewMsg().equals("")) : (respVo.isSuccess() || respVo.getMsg().equals(""))) {
                        } else {
                            if (!(requestBuilder instanceof PostFormBuilder)) {
                                if (respVo.getStatusCode() == 11) {
                                    ToastUtil.showMsg(respVo.getMsg());
                                }
                            } else {
                                ToastUtil.showMsg(useCode ? respVo.getNewMsg() : respVo.getMsg());
                            }
                        }
                        if (resultListener != null) {

                            resultListener.onSuccess(respVo);
                        }
                    }

                } catch (Exception e) {
                    CustomException ex = new CustomException();
                    ex.setExceptionType(EXCEPTION_LOAD_FAIL);
                    if (resultListener != null) {
                        resultListener.onFailed(ex, " ");
                    }

                }

            }

           // Progress is scaled by 100 and truncated toward zero; for example, 0.456 becomes 45.
           public void inProgress(float progress){
              super.inProgress(  progress);
               resultListener.inProgress((int)(progress*100));
           }
        });

        return requestCall;
    }

}
