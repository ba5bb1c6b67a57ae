/*
 * Runs a single-screen, step-by-step flow for rebinding the account to a new phone number. The
 * screen moves through a password check, a new-number entry and a verification-code entry, reusing
 * one input field and one action button for every step. `pageState` selects the step.
 * `updateDataView` redraws labels, input type and visible controls for that step. The text watcher
 * copies whatever is typed into `phone`, `code` or `password` according to the same state. Server
 * calls advance the state only on a successful response. A resend countdown runs as a chain of
 * delayed UI messages, with the remaining seconds kept in the code button's tag.
 */
package com.smart.reading.app.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ChangeBindPhoneNoReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfirmChangeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfirmPasswordReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxNotityUIMessage;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.MD5Util;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.smart.reading.app.R;

public class ChangePhoneActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * mainAccount 主账号
	 */
	public static final String MAIN_ACCOUNT = "MAIN_ACCOUNT";
	/**
	 * 输入手机号
	 */
	private final static int INPUT_PHONE_STATE = 1;
	/**
	 * 输入验证码
	 */
	private final static int INPUT_CODE_STATE = 2;
	/**
	 * 输入密码
	 */
	private final static int INPUT_PASSWORD_STATE = 3;
	/**
	 * 页面状态
	 */
	private int pageState = INPUT_PHONE_STATE;

	/**
	 * Message `what` value for the one-second resend countdown tick handled in `handleUiMessage`.
	 */
	private final static int       MSG_CODE_COUNT = 10;       //计时的刷新
	private NavBarManager navBarManager;

	/**
	 * mainAccount 主账号
	 */
	private String mainAccount = "";
	/**
	 *  提示信息
	 */
	private TextView tipsTxt;
	/**
	 *  输入框
	 */
	private EditText editView;
	/**
	 *  校验码提示
	 */
	private TextView changeTipsTxt;
	/**
	 *  忘记密码提示
	 */
	private TextView forgetpwdTxt;
	/**
	 *  点击按钮
	 */
	private Button okBtn;
	/**
	 *  密码图标
	 */
	private ImageView passwordIcon;
	/**
	 *  获取校验码按钮
	 */
	private Button codeBtn;
	/**
	 * 标题
	 */
	private String title = "";
	/**
	 * 提示内容
	 */
	private String tipsContext = "";
	/**
	 * 输入框提示
	 */
	private String hintContent = "";
	/**
	 * 按钮文字
	 */
	private String okContent = "";
	/**
	 * 新手机号
	 */
	private String phone = "";
	/**
	 * 验证码
	 */
	private String code = "";
	/**
	 * 密码
	 */
	private String password = "";

	@Override
	protected String setTag() {
		return this.getClass().getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Translucent status bar and light status-bar mode are applied before `super.onCreate` and
		// before the content view is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		StatusBarUtil.setStatusBarLightMode(this, 0xffffffff, true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone);
		// The extra may be absent, giving null. It is turned into "" so the phone-step tip never
		// shows the text "null" after the concatenation.
		mainAccount = getIntent().getStringExtra(MAIN_ACCOUNT);
		if(TextUtils.isEmpty(mainAccount)){
			mainAccount = "";
		}
		// `initViews` must run before `updateDataView`, which writes into every view it finds.
		initViews();
		updateDataView();
	}

	private void initViews(){
		navBarManager = new NavBarManager(this);
		// `title` is still empty here; `updateDataView` sets the real title right after.
		navBarManager.setTitle(title);

		tipsTxt = findViewById(R.id.tipsTxtId);
		editView = findViewById(R.id.editViewId);
		changeTipsTxt = findViewById(R.id.changeTipsId);
		forgetpwdTxt = findViewById(R.id.forgetpwdTxtId);
		forgetpwdTxt   .setOnClickListener(this);
		editView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any non-empty text enables the action button; empty text greys it out and
				// disables it. The `editView.setText("")` calls in `updateDataView` also pass
				// through here, so each step starts with a disabled button.
				if(!"".equals(s.toString())){
					okBtn.setBackgroundResource(R.drawable.shape_btn_bule2);
					okBtn.setEnabled(true);
				}else{
					okBtn.setBackgroundResource(R.drawable.shape_btn_grey8);
					okBtn.setEnabled(false);
				}
				// Routes the text into the field for the current step, so clearing the input also
				// clears that step's stored value.
				setInputInfo(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		passwordIcon   = findViewById(R.id.passwordIconId);
		passwordIcon   .setOnClickListener(this);

		codeBtn = findViewById(R.id.codeBtnId);
		codeBtn.setOnClickListener(this);

		// `okBtn` is looked up after the watcher is attached; the watcher only reads it when text
		// changes, which is after this assignment.
		okBtn = findViewById(R.id.okBtnId);
		okBtn.setOnClickListener(this);
	}

	/**
	 * 刷新数据
	 */
	private void updateDataView(){
		if(pageState == INPUT_PHONE_STATE){
			title = "更换手机号";
			tipsContext = "当前手机号："+mainAccount+"\n成功更换后，下次登录需使用新的手机号";
			hintContent = "输入新的手机号";
			okContent = "收取验证码";

			editView.setText("");
			// Numeric keypad for the phone number; the password step switches the field back to
			// text.
			editView.setInputType(InputType.TYPE_CLASS_NUMBER);
			passwordIcon.setVisibility(View.GONE);
			codeBtn.setVisibility(View.GONE);
			forgetpwdTxt.setVisibility(View.GONE);

		}else if(pageState == INPUT_CODE_STATE){
			title = "更换手机号";
			tipsContext = "验证码已发送至手机号"+phone;
			hintContent = "输入验证码";
			okContent = "确定";

			passwordIcon.setVisibility(View.GONE);
			codeBtn.setVisibility(View.VISIBLE);
			changeTipsTxt.setVisibility(View.VISIBLE);
			forgetpwdTxt.setVisibility(View.GONE);

			code = "";
			editView.setText("");
			editView.setInputType(InputType.TYPE_CLASS_NUMBER);

			codeBtn.setText("60s");
			// The tag holds the seconds left, which `handleUiMessage` reads and decrements.
			codeBtn.setTag(60);
			codeBtn.setClickable(false);
			codeBtn.setBackgroundResource(R.drawable.shape_btn_grey8);

			// Pending ticks are removed before scheduling a new one so re-entering this step never
			// runs two countdown chains at once, which would count down twice per second.
			removeUiMessages(MSG_CODE_COUNT);
			sendEmptyUiMessageDelayed(MSG_CODE_COUNT, 1000);

		}else if(pageState == INPUT_PASSWORD_STATE){
			title = "账号管理";
			password = "";
			editView.setText("");
			passwordIcon.setImageResource(R.drawable.icon_invisible);
			// The string tag records the visibility mode that the icon click toggles between.
			passwordIcon.setTag("invisible");
			editView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

			tipsContext = "为了确保不是误操作，请输入密码验证";
			hintContent = "输入密码";
			okContent = "提交";

			passwordIcon.setVisibility(View.GONE);
			codeBtn.setVisibility(View.GONE);
			forgetpwdTxt.setVisibility(View.VISIBLE);
		}
		// Shared tail for every step: pushes the strings chosen above into the views.
		navBarManager.setTitle(title);
		editView.setHint(hintContent);
		okBtn.setText(okContent);
		tipsTxt.setText(tipsContext);
	}

	private void setInputInfo(String info){
		if(pageState == INPUT_PHONE_STATE){
			phone = info;
		}else if(pageState == INPUT_CODE_STATE){
			code = info;
		}else if(pageState == INPUT_PASSWORD_STATE){
			password = info;
		}
	}

	/**
	 * 验证新手机号码
	 */
	private void changeBindPhoneNo() {
		// Only emptiness is checked locally; the number's format is left to the server.
		if(TextUtils.isEmpty(phone)){
			ToastUtil.showMsg(getString(R.string.input_phone_tip));
			return;
		}
		showLoaddingDialog();
		ChangeBindPhoneNoReq req = new ChangeBindPhoneNoReq();
		req.phoneNo = phone;
		CommonAppModel.changeBindPhoneNo(req, new HttpResultListener<BaseResponseVo>(){
			@Override
			public void onSuccess(BaseResponseVo baseResponseVo) {
				dismissLoaddingDialog();
				// Only a successful response moves to the code step. A failed response or
				// `onFailed` leaves the page unchanged, and both paths close the loading dialog.
				if(baseResponseVo.isSuccess()){
					pageState = INPUT_CODE_STATE;
					updateDataView();
				}
			}

			@Override
			public void onFailed(Exception e, String failTip) {
				dismissLoaddingDialog();
			}
		});
	}

	/**
	 * 确认更改
	 */
	private void confirmChange() {
		if(TextUtils.isEmpty(code)){
			ToastUtil.showMsg(getString(R.string.input_code_tip));
			return;
		}
		showLoaddingDialog();
		ConfirmChangeReq req = new ConfirmChangeReq();
		// The new number is sent again with the code so the server can pair them.
		req.phoneNo = phone;
		req.checkCode = code;
		CommonAppModel.confirmChange(req, new HttpResultListener<BaseResponseVo>(){
			@Override
			public void onSuccess(BaseResponseVo baseResponseVo) {
				dismissLoaddingDialog();
				if(baseResponseVo.isSuccess()){
					ToastUtil.showMsg("更换成功");
					// The countdown is stopped before finishing. The new number is then saved as
					// the account, and a type-1 notice is posted on the bus for subscribers.
					removeUiMessages(MSG_CODE_COUNT);
					LoginManager.getInstance().saveAccount(phone, "");
					RxNotityUIMessage rx = new RxNotityUIMessage();
					rx.setMsgType(1);
					RxBus.getIntanceBus().post(rx);
					finish();
				}
			}

			@Override
			public void onFailed(Exception e, String failTip) {
				dismissLoaddingDialog();
			}
		});
	}

	/**
	 * 验证密码
	 */
	private void comfirmPassWord() {
		if(TextUtils.isEmpty(password)){
			ToastUtil.showMsg(getString(R.string.input_pwd_tip));
			return;
		}else if(password.length() < 6){
			ToastUtil.showMsg(getString(R.string.input_pwd_error_tip));
			return;
		}
		showLoaddingDialog();
		ConfirmPasswordReq req = new ConfirmPasswordReq();
		// Only the hash of the salted password is sent, never the typed text.
		req.password = getMd5Pw(password);
		CommonAppModel.confirmPassword(req, new HttpResultListener<BaseResponseVo>(){

			@Override
			public void onSuccess(BaseResponseVo baseResponseVo) {
				dismissLoaddingDialog();
				if(baseResponseVo.isSuccess()){
					// A confirmed password leads on to the new-number step.
					pageState = INPUT_PHONE_STATE;
					updateDataView();
				}
			}

			@Override
			public void onFailed(Exception e, String failTip) {
				dismissLoaddingDialog();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.codeBtnId){
			// Resending reuses `changeBindPhoneNo`. On success it re-enters the code step, which
			// clears the code and restarts the 60-second lock.
			changeBindPhoneNo();
		}else if(v.getId() == R.id.passwordIconId){
			// Toggling only acts in the password step. The tag decides whether to reveal the text
			// or mask it again.
			if(pageState == INPUT_PASSWORD_STATE){
				String tag =   (String)passwordIcon.getTag();
				if(tag.equals("invisible")){
					passwordIcon.setImageResource(R.drawable.icon_visible);
					passwordIcon.setTag("visible");
					editView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				}else if(tag.equals("visible")){
					passwordIcon.setImageResource(R.drawable.icon_invisible);
					passwordIcon.setTag("invisible");
					editView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		}else if(v.getId() == R.id.okBtnId){
			// The action button dispatches by step: request a code, confirm the change, or verify
			// the password.
			if(pageState == INPUT_PHONE_STATE){
				changeBindPhoneNo();
			}else if(pageState == INPUT_CODE_STATE){
				confirmChange();
			}else if(pageState == INPUT_PASSWORD_STATE){
				comfirmPassWord();
			}
		}else if(v.getId() == R.id.forgetpwdTxtId){
			Intent intent = new Intent(ChangePhoneActivity.this, RegisterActivity.class);
			// Opens `RegisterActivity` with `extra_type` 1.
			intent.putExtra("extra_type", 1);
			startActivity(intent);
		}
	}

	public String getMd5Pw(String pw){
		// Appends a fixed suffix to the password and returns the MD5 of the combined string. For
		// "123456", the MD5 of "123456" followed by that suffix is returned.
		String pwd = pw +"YOUR_PASSWORD_SALT";
		return MD5Util.getMd5(pwd);
	}

	@Override
	public void handleUiMessage(Message msg){
		super.handleUiMessage(msg);
		if(msg.what == MSG_CODE_COUNT){
			// Each tick lowers the tag by one. Starting at 60, the first tick shows "59s". When
			// the count reaches 0 after 60 ticks, the button is unlocked and no further tick is
			// scheduled, which ends the chain.
			int count = (Integer)codeBtn.getTag() -1;
			if(count == 0){
				codeBtn.setText("验证码");
				codeBtn.setClickable(true);
				codeBtn.setBackgroundResource(R.drawable.shape_btn_bule2);
			}else{
				codeBtn.setText(count+"s");
				codeBtn.setTag(count);
				sendEmptyUiMessageDelayed(MSG_CODE_COUNT, 1000);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears any pending countdown tick once the screen is destroyed.
		removeUiMessagesEnd(MSG_CODE_COUNT);
	}

}
