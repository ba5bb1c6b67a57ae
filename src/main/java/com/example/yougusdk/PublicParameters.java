/*
 * Sets up the library's shared configuration, typically from the Application: the constructor
 * writes the application context, the API base URL and the result class into static CoffeeConfig
 * fields. It then installs a global RxJava error handler that discards every error routed to it,
 * and starts file logging, the toast helper and LoginSingles, in that order. The one-argument
 * constructor passes a null URL, so it always uses the default address.
 */
package com.example.yougusdk;

import android.app.Application;
import android.text.TextUtils;

import com.selvenor.base.Result;
import com.selvenor.config.CoffeeConfig;
import com.selvenor.utils.ToastUtils;
import com.selvenor.utils.locallog.LocalLog;
import com.selvenor.utils.locallog.LocalLogConfig;
import com.example.yougusdk.utils.FileUtils;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Description : 公共参数 ... 可以在 application中初始化
 */
public class PublicParameters {

    /**
     * Kept so that initLocalLog, called from the constructor, can hand the application to the log
     * config.
     */
    private Application application;
    public PublicParameters(Application application) {
        this(application, null);
    }

    /**
     * 初始化入口
     *
     * @param application 应用
     * @param baseUrl     自定义接口地址，不含 http 时使用默认地址
     */
    public PublicParameters(Application application, String baseUrl) {
        this.application = application;
        // 设置 Context
        CoffeeConfig.CONTEXT = application.getApplicationContext();
        // A null or empty value, or one without "http" anywhere in it, falls back to the default
        // address; any string containing "http" is used as given.
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.contains("http")) {
            CoffeeConfig.BaseUrl = baseUrl;
        } else {
            CoffeeConfig.BaseUrl = ApiUrl.Companion.getBASE_URL();
        }
        // 设置 配置是返回基本类型
        CoffeeConfig.MClASS = Result.class;
        // 初始化RxJave错误处理,避免app崩溃
        RxJavaPlugins.setErrorHandler(throwable -> {
        });
        // 如果不需要把日志写入文件中,可以不进行本地日志处理
        initLocalLog();
        // 初始化 Toast
        ToastUtils.getInstant().init(application);

        // Runs last, after the context, base URL, log and toast setup are in place.
        LoginSingles.Companion.init();
    }

    /**
     * 初始化本地日志
     */
    private void initLocalLog() {
        LocalLog.init(new LocalLogConfig.Builder()
                .setContext(application)
                .setMaxDateCount(10)
                .setDirPath(FileUtils.getDailyLogPath())
                .build());
    }
}
