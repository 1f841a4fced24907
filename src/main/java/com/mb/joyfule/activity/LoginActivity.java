/*
 * Signs a user in and then either returns to the caller or opens the main screen. toLogin checks
 * that both fields are filled, sends them with the device ID to Lgn_UserLogin, and on success
 * stores the first returned user in the application object and caches its token. activityCode,
 * read from the launching intent and kept across state saves, decides the exit path: a non-zero
 * value becomes the result code, zero starts MainActivity. The other controls open the dialer, the
 * password-recovery screen and registration.
 */
package com.mb.joyfule.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.utils.basicUtils.SharedPreferenceUtil;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.utils.basicUtils.SystemUtils;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.req.Req_Login;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_ActivitySkipCode;
import com.mb.joyfule.bean.res.Res_Login;
import com.mb.joyfule.util.ToastUtil;

/**
 * @ClassName: LoginActivity
 * @Description: 登陆
 * 
 */
public class LoginActivity extends BaseActivity {
	private EditText edt_login_username;
	private EditText edt_login_pwd;
	private TextView tv_forget_pwd;
	private TextView tv_login_register;
	private ButtonRectangle btn_login;
	/**
	 * Zero selects the MainActivity path after login; any other value is returned as the result
	 * code.
	 */
	private int activityCode = 0;

	@Override
	protected void init() {
		activityCode = getIntent().getIntExtra("activityCode", 0);
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_login);
		edt_login_username = (EditText) findViewById(R.id.edt_login_username);
		edt_login_pwd = (EditText) findViewById(R.id.edt_login_pwd);
		tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
		tv_login_register = (TextView) findViewById(R.id.tv_login_register);
		btn_login=(ButtonRectangle) findViewById(R.id.btn_login);
		
	}

	@Override
	protected void loadData() {
	}

	private void toLogin() {
		if (StringUtils.isEmpty(edt_login_username.getText().toString()
				.trim())) {
			ToastUtil.showShort("用户名不能为空");
		} else if (StringUtils.isEmpty(edt_login_pwd.getText().toString()
				.trim())) {
			ToastUtil.showShort("密码不能为空");
		} else {
			DialogUtil.showLoadingDialog(this, "登录中..");
			Req_Login request = new Req_Login(edt_login_username.getText()
					.toString().trim(), edt_login_pwd.getText().toString()
					.trim(), SystemUtils.getDeviceID(this));
			FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL,
					"Lgn_UserLogin", request,
					new BaseAjaxCallBack<Res_Login>() {

						@Override
						public void callBeanBack(Res_Login res) {
							// A success status with an empty user list is treated as a failure.
							if (res.getStatus().equals("0")&& res.getData().size()>0) {
								MyApplication.getApplication().setLoginUser(
										res.getData().get(0));
								SharedPreferenceUtil.saveSharedPreString(
										mContext, "token", res.getData().get(0)
												.getLogintoken());// 缓存token
								if (activityCode != 0) {
									// The caller receives activityCode as the result code, with no
									// data intent.
									setResult(activityCode);
								} else {
									startActivity(MainActivity.class);
								}
								finish();
							} else {
								// Failure clears any previously set login user, so a failed
								// attempt leaves nobody logged in.
								MyApplication.getApplication().setLoginUser(
										null);
								ToastUtil.showShort(res.getMsg());
							}
							DialogUtil.dismissLoadingDialog();
						}
					});
		}
	}

	@Override
	protected void setEvent() {
		setTitle("登录");
		setImgRightButton(R.drawable.icon_title_phone,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("tel:4000000000");
						// ACTION_DIAL only opens the dialer with the number filled in; the user
						// still places the call.
						Intent intent = new Intent(
								android.content.Intent.ACTION_DIAL, uri);
						startActivity(intent);
					}
				});

		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                      toLogin();
			}
		});
		tv_forget_pwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(ForgetPwdActivity.class);
			}
		});
		tv_login_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// onActivityResult closes this screen when registration returns RegistResult.
				startActivityForResult(new Intent(mContext, RegistActivity.class),Res_ActivitySkipCode.RegistResult);
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Kept so the exit path survives recreation; restoreSaveInstance reads it back when a
		// saved bundle exists.
		outState.putInt("activityCode", activityCode);
	}

	@Override
	protected void restoreSaveInstance(Bundle savedInstanceState) {
		super.restoreSaveInstance(savedInstanceState);
		if (savedInstanceState != null) {
			activityCode = savedInstanceState.getInt("activityCode");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Any other result code is ignored and this screen stays open.
         if(resultCode==Res_ActivitySkipCode.RegistResult){
        	 finish();
         }
	}
	

}
