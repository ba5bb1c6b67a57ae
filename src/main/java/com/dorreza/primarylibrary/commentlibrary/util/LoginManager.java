/*
 * Stores the saved login account, a record of a failed login account and the session token in
 * shared preferences, and runs password, WeChat-code and registration requests through
 * CommonAppModel. Accounts are kept as Gson JSON of AccountModel under fixed keys, and the read
 * methods first move any legacy entry into the new key. Every password login hashes the plain
 * password with getMd5Pw before sending. Only a successful response that carries a non-empty token
 * and no rosterId stores the account and token, so a later autoLogin can replay it. All state
 * lives in one lazily created instance that is bound to the application context.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WebChartLoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WxLoginReq;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;

public class LoginManager {
    private Context mContext;
    private Gson mGson;

    /**
     * Single shared instance; it is created by getInstance on first use.
     */
    private static LoginManager instance = null;

    /**
     * Preference keys for the current account JSON and the failed-login account JSON.
     */
    private String KEY_ACCOUNT_INFO = "KEY_ACCOUNT_INFO";
    private String KEY_ACCOUNT_INFO_ERROR = "KEY_ACCOUNT_INFO_ERROR";
    /**
     * Serialized to JSON by Gson; password holds whatever the caller saved, which for the login
     * flows here is the plain text before hashing.
     */
    public class AccountModel implements Serializable{
        public String account;
        public String password;
    }

    private LoginManager(Context mContext) {
        this.mContext = mContext;
        mGson = new Gson();
    }

    /**
     * Uses the application context, so FFApplication.instance must already be set when this is
     * first called.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager(FFApplication.instance.getApplicationContext());
        }
        return instance;
    }

    /**
     * 获取登录账号id和密码
     */
    public AccountModel getAccount() {
        String key = "";
        String account = null;
        //获取所有旧数据
        Map<String, ?> map = SharePrefUtil.getAllData(mContext);
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String entryKey = entry.getKey();
                if (TextUtils.isEmpty(entryKey))
                    continue;
                if (entryKey.contains("com.dorreza.primarylibrary.commentlibrary.util")) {
                    key = entryKey;
                    account = (String) entry.getValue();
                    break;
                }
            }
        }
        // Migration happens once: the value is copied under the new key and the old entry is
        // removed, so later calls read the new key.
        if (!TextUtils.isEmpty(key)) {
            //把老数据塞入新版key下
            SharePrefUtil.saveString(mContext, KEY_ACCOUNT_INFO, account);
            //删除老数据
            SharePrefUtil.removeByKey(key);
        } else {
            //获取新数据
            account = SharePrefUtil.getString(mContext, KEY_ACCOUNT_INFO, "");
        }
        // Gson returns null for an empty string, so this yields null when nothing is stored, which
        // autoLogin treats as no account.
        return mGson.fromJson(account, AccountModel.class);
    }

    /**
     * 获取登录错误的账号和密码
     */
    public AccountModel getErrorAccount() {
        String key = "";
        String account = null;
        //获取所有旧数据
        Map<String, ?> map = SharePrefUtil.getAllData(mContext);
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String entryKey = entry.getKey();
                if (TextUtils.isEmpty(entryKey))
                    continue;
                if (entryKey.contains("com.dorreza.primarylibrary.commentlibrary.util")) {
                    key = entryKey;
                    account = (String) entry.getValue();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(key)) {
            //把老数据塞入新版key下
            SharePrefUtil.saveString(mContext, KEY_ACCOUNT_INFO_ERROR, account);
            //删除老数据
            SharePrefUtil.removeByKey(key);
        } else {
            //获取新数据
            account = SharePrefUtil.getString(mContext, KEY_ACCOUNT_INFO_ERROR, "");
        }
        return mGson.fromJson(account, AccountModel.class);
    }

    /**
     * 存储登录信息
     * @param account
     */
    public void saveAccount(AccountModel account) {
        // Overwrites any account stored before; a null account is written as Gson's JSON for null.
        SharePrefUtil.saveString(mContext, KEY_ACCOUNT_INFO, mGson.toJson(account));
    }

    /**
     * 存储登录错误信息
     * @param account
     */
    public void saveErrorAccount(AccountModel account) {
        SharePrefUtil.saveString(mContext, KEY_ACCOUNT_INFO_ERROR, mGson.toJson(account));
    }

    /**
     * Convenience overload that wraps the pair in an AccountModel before storing it as the error
     * account.
     */
    public void saveErrorAccount(String acount, String password) {
        AccountModel _account = new AccountModel();
        _account.account = acount;
        _account.password = password;
        saveErrorAccount(_account);
    }

    /**
     * 存储登录信息
     * @param acount
     * @param password
     */
    public void saveAccount(String acount, String password) {
        AccountModel _account = new AccountModel();
        _account.account = acount;
        _account.password = password;
        saveAccount(_account);
    }

    /**
     * Removes only the current account; the error account and the saved token stay.
     */
    public void clearAccount() {
        SharePrefUtil.removeByKey(KEY_ACCOUNT_INFO);
    }


    /**
     * In-memory fallback, used only when no token is persisted.
     */
    private String token = "";


    /**
     * Changes only memory, so getToken returns this value only while no persisted token exists.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        // A persisted token takes precedence; for example, with "abc" saved and "xyz" set in
        // memory, the result is "abc".
        String savedToken = SharePrefUtil.getString(mContext, "Token", "");
        if(TextUtils.isEmpty(savedToken)){
            return token;
        }
        return savedToken;
    }

    /**
     * Updates memory and storage together so both paths in getToken agree.
     */
    public void saveToken(String token) {
        this.token = token;
        SharePrefUtil.saveString(mContext, "Token", token);
    }

    /**
     * 自动登录
     * @param webRequestListener
     */
    public void autoLogin(HttpResultListener<LoginResponseVo> webRequestListener) {
        // Replays the stored plain password through userLogin, which hashes it again before
        // sending.
        AccountModel account = getAccount();
        if (account != null) {
            userLogin(account.account, account.password, webRequestListener);
        } else {
            webRequestListener.onFailed(null, "no Account");
        }
    }

    /**
     * 明文转MD5 + salt 加密输出结果
     * @param plainText
     */
    public String getMd5Pw(String plainText) {
        // Picks one of two salt suffixes by whether the current user value is 0, then returns the
        // MD5 of the text with that suffix appended.
        if (UserInfoManager.getInstance().getCurrentUser() == 0) {
            return MD5Util.getMd5(plainText + "SALT_PLACEHOLDER_DEFAULT_USER");
        }
        return MD5Util.getMd5(plainText + "SALT_PLACEHOLDER_OTHER_USER");
    }

    /**
     * 用户登录
     *
     * @param userName
     * @param password 明文
     * @param webRequestListener
     */
    public void userLogin(String userName, String password, HttpResultListener<LoginResponseVo> webRequestListener){
            // Automatic login goes to the yanStudentTwo request with user type 1.
            userLoginDetailTwo(1, userName, password, webRequestListener);
    }

    /**
     * 用户手动登录
     *
     * @param userName
     * @param password 明文
     * @param webRequestListener
     */
    public void userLoginManual(String userName, String password, HttpResultListener<LoginResponseVo> webRequestListener){
    // Manual login goes to the yanStudent request with user type 1; apart from that request it
    // behaves like userLogin.
    userLoginDetail(1, userName, password, webRequestListener);
    }

    /**
     * 用户登录
     * @param userType
     * @param username
     * @param password 明文
     * @param listener
     */
    public void userLoginDetailTwo(int userType, final String username, String password,
                                final HttpResultListener<LoginResponseVo> listener){
        LoginReq loginReq = new LoginReq();
        loginReq.account = username;
        // Only the salted hash is sent; the plain password is kept in the closure so that it can
        // be stored on success.
        loginReq.password = getMd5Pw(password);
        loginReq.type = userType;
        CommonAppModel.yanStudentTwo(loginReq, new HttpResultListener<LoginResponseVo>() {
            @Override
            public void onSuccess(LoginResponseVo returnVo) {
                // The account and token are stored only when the response reports success with a
                // non-empty token and rosterId is null; a non-null rosterId calls skipLogin
                // instead and stores nothing.
                if(returnVo.isSuccess() && null!=returnVo.token && !returnVo.token.equals("")){
                    if(returnVo.rosterId!=null){
                        FFApplication.instance.skipLogin();
                    }else{
                        AccountModel account = new AccountModel();
                        account.account = username;
                        account.password = password;
                        saveAccount(account);
                        saveToken(returnVo.token);
                    }
                }
                // The caller gets onSuccess for every response that arrives, including ones
                // reporting failure, so it must check isSuccess itself.
                listener.onSuccess(returnVo);
            }

            @Override
            public void onFailed(Exception exception, String errorMessage) {
                listener.onFailed(exception, errorMessage);
            }
        });
    }

    /**
     * 用户登录
     * @param userType
     * @param username
     * @param password 明文
     * @param listener
     */
    public void userLoginDetail(int userType, final String username, String password,
                          final HttpResultListener<LoginResponseVo> listener){
        LoginReq loginReq = new LoginReq();
        loginReq.account = username;
        loginReq.password = getMd5Pw(password);
        loginReq.type = userType;
        // Same handling as userLoginDetailTwo, but sent through yanStudent.
        CommonAppModel.yanStudent(loginReq, new HttpResultListener<LoginResponseVo>() {
            @Override
            public void onSuccess(LoginResponseVo returnVo) {
                if(returnVo.isSuccess() && null!=returnVo.token && !returnVo.token.equals("")){
                    if(returnVo.rosterId!=null){
                        FFApplication.instance.skipLogin();
                    }else{
                        AccountModel account = new AccountModel();
                        account.account = username;
                        account.password = password;
                        saveAccount(account);
                        saveToken(returnVo.token);
                    }
                }
                listener.onSuccess(returnVo);
            }

            @Override
            public void onFailed(Exception exception, String errorMessage) {
                listener.onFailed(exception, errorMessage);
            }
        });
    }

    /**
     * 用户注册或更新密码
     * @param curUserType
     * @param username
     * @param password 明文
     * @param code
     * @param schoolId
     * @param listener
     */
    public void userRegisterOrUpdatepwd(final int curUserType,final String username,String password,
                                  String code,Long schoolId,
                                  final HttpResultListener<RegisterResponseVo> listener){
        // The password is hashed as in login, and an empty string is passed for the extra
        // parameter.
        CommonAppModel.userRegisterOrUpdatepwd(curUserType,username,getMd5Pw(password),code,schoolId,"",new HttpResultListener<RegisterResponseVo>() {
            @Override
            public void onSuccess(RegisterResponseVo returnVo) {

                // After success only the account is stored; no token is saved here.
                if(returnVo.isSuccess()){
                    AccountModel account = new AccountModel();
                    account.account = username;
                    account.password = password;
                    saveAccount(account);
                }
                listener.onSuccess(returnVo);
            }

            @Override
            public void onFailed(Exception exception, String errorMessage) {
                listener.onFailed(exception, errorMessage);


            }
        });
    }


    /**
     * 微信登录
     *
     * @param code
     * @param listener
     */
    public void userWxLogin(String code, HttpResultListener<WebChartLoginResponseVo> listener) {

        WxLoginReq req = new WxLoginReq();
        req.code = code;
        // The listener is passed straight through, so nothing is saved locally on WeChat login.
        CommonAppModel.webChartLogin(req, listener);
    }
}
