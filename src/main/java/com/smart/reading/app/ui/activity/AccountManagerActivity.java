/*
 * Shows the account page: the main account, the WeChat bind status and links to other account
 * screens. onCreate either loads the account data or, if a WeChat authorization code was saved in
 * shared preferences, consumes it and runs the bind flow. That flow turns the code into WeChat
 * user info, sends the info as JSON in a bind request, and reloads on success. The same code check
 * runs when a local broadcast arrives while the page is open, and an RxBus message of type 1
 * triggers a reload. Both subscriptions are set up in onCreate and removed in onDestroy.
 */
package com.smart.reading.app.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.UserInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BindStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AccountManageResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WebChartBindReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WebChartBindResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WebChartLoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxNotityUIMessage;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.BaseTipsDialog;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.activity.userinfo.LogoutActivity;
import com.smart.reading.app.ui.activity.userinfo.ModRePassWordActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AccountManagerActivity extends BaseFragmentActivity implements View.OnClickListener {
    private NavBarManager navBarManager;
    private TextView phoneTxt,wechatTxt,otherTipsTxt,updatePwTxt ;
    private LinearLayout phoneParent,wechatParent;
    private Dialog loadDialog;
    /**
     * Null until the first successful load. onClick offers the unbind dialog only when this equals
     * the HAS_BIND number, so the WeChat row does nothing before data arrives.
     */
    private Integer bindStatus;
    private TextView textLogout;
    /**
     * Cancel-account switch read from the cached config. It stays false when no config is cached
     * or the config has no cancel-account entry.
     */
    private boolean open = false;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags and status bar colour are set before super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);

        registerRxBus();
        initViews();

        //微信绑定回调
        String code = SharePrefUtil.getString( FFApplication.instance,
                SharePreConfigKey.KEY_WECHART_CODE, "");
        // loadData and getWebChartInfo both use loadDialog, so they must run after initViews
        // creates it.
        if(TextUtils.isEmpty(code)) {
            loadData();
        }else{
            // The saved code is removed before use so it is consumed once; reopening the page or a
            // later broadcast cannot bind with it again. On this path the account data is loaded
            // only by the reload after a successful bind.
            SharePrefUtil.removeByKey(SharePreConfigKey.KEY_WECHART_CODE);
            getWebChartInfo(code);
        }
    }

    private void initViews(){
        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("账号管理");
        navBarManager.setBtnBackSrcRes(R.drawable.img_register_back);

        phoneParent = findViewById(R.id.phoneParentId);
        phoneParent.setOnClickListener(this);

        wechatParent = findViewById(R.id.wechatParentId);
        wechatParent.setOnClickListener(this);

        phoneTxt = findViewById(R.id.phoneTxtId);
        wechatTxt = findViewById(R.id.wechatTxtId);

        updatePwTxt = (TextView)findViewById(R.id.updatePwTxtId);
        updatePwTxt.setOnClickListener(this);

        otherTipsTxt = (TextView)findViewById(R.id.otherTipsTxtId);
        otherTipsTxt.setVisibility(View.GONE);
        wechatParent.setVisibility(View.GONE);

        loadDialog =  DialogUtil1.creatRequestDialog(this,"正在加载中...");
        // Cancelable lets back hide the spinner; the request carries on and its callbacks still
        // call dismiss.
        loadDialog.setCancelable(true);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorreza.primarylibrary.wxbind.action");
        // mLocalReceiver is a field initializer, so it already exists when this runs. onDestroy
        // unregisters this same instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, intentFilter);

        //账号管理
        findViewById(R.id.tv_account_manger).setOnClickListener(this);

        //注销账号
        textLogout = findViewById(R.id.tv_logout);
        textLogout.setOnClickListener(this);
        //读取注销账号开关配置
        String configResponseVoString = SharePrefUtil.getString(FFApplication.instance,
                "read_configResponseVo", "");
        // An empty string means no config is cached. In that case, or when the config has no
        // cancel-account entry, the logout row keeps the visibility set in its layout.
        if (!configResponseVoString.equals("")){
            ConfigResponseVo configResponseVo = new Gson().fromJson(configResponseVoString, ConfigResponseVo.class);
            if (configResponseVo.getCancelAccount()!= null){
                open = configResponseVo.getCancelAccount().isOpen();
                if (open){
                    textLogout.setVisibility(View.VISIBLE);
                }else {
                    textLogout.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     *
     * 注册Rxbus接收更新界面消息
     *
     */
    private void registerRxBus() {
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxNotityUIMessage.class, new Consumer<RxNotityUIMessage>() {
            @Override
            public void accept(RxNotityUIMessage rxNotityUIMessage) throws Exception {
                // Only message type 1 reloads the account data; other types are ignored.
                if(rxNotityUIMessage.getMsgType() == 1){
                    loadData();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        // The subscription is stored under this activity, so unRegisterRxBus can dispose it by the
        // same key.
        RxBus.getIntanceBus().addSubscription(this, disposable);

    }

    /**
     *
     * 注销Rxbus
     *
     */
    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }



    private void loadData(){
        // Shown before the request and dismissed in both callbacks.
        loadDialog.show();
        CommonAppModel.accountManage( new HttpResultListener<AccountManageResponseVo>() {
            @Override
            public void onSuccess(AccountManageResponseVo vo) {
                // The response can arrive after the page has started closing. Returning early
                // skips the dialog and all view updates.
                if (isFinishing()){
                    return;
                }
                loadDialog.dismiss();
                // A response that is not a success hides the spinner and leaves the old text,
                // without a message.
                if (vo.isSuccess()){
                    updateDataView(vo);
                }
            }

            @Override
            public void onFailed(Exception e, String errMsg) {
                if (isFinishing()){
                    return;
                }
                loadDialog.dismiss();
                ToastUtil.showMsg("获取数据失败！");
            }
        } );
    }

    /**
     * When binding, the request carries NOT_BIND's number as its operation status plus the user
     * info JSON. When unbinding, it carries HAS_BIND's number and no user info. Callers show
     * loadDialog before calling, which pairs with the dismiss in the callbacks.
     */
    private void bindOrUnBindWechart(final boolean isBind,String userInfo) {
        WebChartBindReq req = new WebChartBindReq();
        if(isBind){
            req.bindOperationStatus = BindStatusEnum.NOT_BIND.getNo();
            req.userInfoVo = userInfo;
        }else{
            req.bindOperationStatus = BindStatusEnum.HAS_BIND.getNo();
        }
        CommonAppModel.webChartBind(req,new HttpResultListener<WebChartBindResponseVo>(){
            @Override
            public void onSuccess(WebChartBindResponseVo vo) {
                if (isFinishing()){
                    return;
                }
                loadDialog.dismiss();
                if (vo.isSuccess()){
                    ToastUtil.showMsg(isBind?"绑定成功！":"解绑成功！");

                    // The main account from the response is saved with an empty second argument.
                    // loadData then shows the spinner again and refreshes the view.
                    String acc =vo.getMainAccount();
                    LoginManager.getInstance().saveAccount(acc, "");

                    loadData();
                }
            }

            @Override
            public void onFailed(Exception e, String errMsg) {
                if (isFinishing()){
                    return;
                }
                loadDialog.dismiss();
                ToastUtil.showMsg(isBind?"绑定失败！":"解绑失败！");

            }
        } );
    }

    private void getWebChartInfo(String code){

        // Shown only if it is not already up, since a broadcast can arrive while another load is
        // running.
        if(loadDialog!=null  && ! loadDialog.isShowing()) {
            loadDialog.show();
        }
        LoginManager.getInstance().userWxLogin(code, new HttpResultListener<WebChartLoginResponseVo>() {

            @Override
            public void onSuccess(WebChartLoginResponseVo vo) {

                // On success, the user info is serialized with Gson and passed on as the bind
                // request's user info; a null user info ends the flow here.
                if(vo.isSuccess()){
                    UserInfoVo userInfoVo= vo.getUserInfoVo();
                    if(userInfoVo==null)return;
                    Gson gson = new Gson();
                    String json = gson.toJson(userInfoVo);
                    bindOrUnBindWechart(true,json);
                }
            }

            @Override
            public void onFailed(Exception e, String errMsg) {
                // The failure toast comes before the isFinishing check, so it appears even while
                // the page is closing.
                ToastUtil.showMsg("绑定失败!");
                if (isFinishing()){
                    return;
                }
                loadDialog.dismiss();

            }
        });
    }

    private void updateDataView(AccountManageResponseVo vo){
        // Concatenation turns any value into a string, so setText always gets non-null text.
        phoneTxt.setText(""+vo.getMainAccount());
        bindStatus= vo.getBindStatus();

        // equals compares the boxed Integer by value, and a null status counts as unbound.
        if(bindStatus != null && bindStatus.equals(BindStatusEnum.HAS_BIND.getNo())){
            wechatTxt.setText("已绑定");
        }else{
            wechatTxt.setText("未绑定");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.phoneParentId) {
            // Only a non-empty trimmed account opens ChangePhoneActivity, so the tap does nothing
            // while the text is empty.
            String phone = phoneTxt.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)){
                Intent intent = new Intent(this,ChangePhoneActivity.class);
                intent.putExtra("MAIN_ACCOUNT",phone);
                startActivity(intent);
            }
        } else if (id == R.id.wechatParentId) {
            // Tapping while the account is unbound does nothing; only a bound account gets the
            // unbind prompt.
            if (bindStatus != null && bindStatus.equals(BindStatusEnum.HAS_BIND.getNo())){
                showTipsDialog();
            }
        } else if (id == R.id.updatePwTxtId) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("extra_type", 2);
            startActivity(intent);
        } else if (id == R.id.tv_account_manger) {
            Intent intent1 = new Intent(this, ModRePassWordActivity.class);
            startActivity(intent1);
        } else if (id == R.id.tv_logout) {
            Intent intent2 = new Intent(AccountManagerActivity.this, LogoutActivity.class);
            startActivity(intent2);
        }
    }

    private void showTipsDialog() {
        final BaseTipsDialog delDialog = new BaseTipsDialog(this);
        delDialog.setTipsTitle("解除绑定");
        delDialog.setTipsContent("解除绑定后，将无法使用该账号登录星耀悦读。");
        delDialog.setBtnLtxt("取消");
        delDialog.setBtnRtxt("解除绑定");
        delDialog.setOnBtnListener(new BaseTipsDialog.OnBtnListener() {
            @Override
            public void onBtnLClick() {
                delDialog.dismiss();
            }

            @Override
            public void onBtnRClick() {
                // Confirming closes the prompt, shows the spinner, then sends the unbind request.
                // Cancel only closes the prompt.
                delDialog.dismiss();
                loadDialog.show();
                bindOrUnBindWechart(false,null);
            }
        });
        delDialog.setCancelable(true);
        delDialog.show();
    }

    /**
     * LocalBroadcastManager matches receivers by instance, so this single field is used for both
     * registering and unregistering.
     */
    private BroadcastReceiver mLocalReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals("com.dorreza.primarylibrary.wxbind.action")) {
                String code = SharePrefUtil.getString( FFApplication.instance,
                        SharePreConfigKey.KEY_WECHART_CODE, "");
                // Reading and then removing the code means a code already consumed, by onCreate or
                // an earlier broadcast, is never bound twice.
                if(!TextUtils.isEmpty(code)) {
                    SharePrefUtil.removeByKey(SharePreConfigKey.KEY_WECHART_CODE);
                    getWebChartInfo(code);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the receiver and the RxBus subscription stops their callbacks from reaching a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        unRegisterRxBus();
    }
}
