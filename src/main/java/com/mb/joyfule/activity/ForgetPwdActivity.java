/*
 * Runs the first step of password recovery: sending an SMS code to a phone number and verifying it
 * before moving to the reset screen. The code button validates the number, calls Fgt_SendSMS, and
 * on success starts the resend countdown and registers an SMS observer that can fill the code
 * field. The next button validates number and code, calls Fgt_VerifySMS, and on success opens
 * ResetPwd with both values. The phone field is shared state re-read by both handlers, and the
 * observer is kept in a field so it can be replaced or released.
 */
package com.mb.joyfule.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.utils.basicUtils.CheckUtils;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.utils.basicUtils.SystemUtils;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.req.Req_ForgetPwd;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_BaseBean;
import com.mb.joyfule.util.TimeCount;
import com.mb.joyfule.util.ToastUtil;

public class ForgetPwdActivity extends BaseActivity {
	private EditText edt_forget_pwd_phone;
	private EditText edt_forget_pwd_vercode;
	private TextView btn_get_vercode;
	private ButtonRectangle btn_forget_pwd_next;
	private String phone;
	private String code;
	private TimeCount time;
	private SystemUtils.SmsContent smsContent;

	@Override
	protected void init() {
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_forget_pwd);
		edt_forget_pwd_phone = (EditText) findViewById(R.id.edt_forget_pwd_phone);
		edt_forget_pwd_vercode = (EditText) findViewById(R.id.edt_forget_pwd_vercode);
		btn_get_vercode = (TextView) findViewById(R.id.btn_get_vercode);
		btn_forget_pwd_next = (ButtonRectangle) findViewById(R.id.btn_forget_pwd_next);
	}

	@Override
	protected void loadData() {
		// Countdown given a 120000 ms total and a 1000 ms step, bound to the code button and code
		// field; it is started only after a send succeeds.
		time = new TimeCount(120000, 1000, btn_get_vercode,
				edt_forget_pwd_vercode);
	}

	@Override
	protected void setEvent() {
		setTitle("找回密码");
		// The number field is prefilled from the device, and the user may edit it before either
		// button reads it.
		edt_forget_pwd_phone.setText(SystemUtils.getPhoneNumber(mContext));
		btn_forget_pwd_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				code = edt_forget_pwd_vercode.getText().toString().trim();
				phone = edt_forget_pwd_phone.getText().toString().trim();

				// The number check runs first, so an invalid number is reported even when the code
				// is also empty.
				if (!CheckUtils.isMobile(phone)) {
					ToastUtil.showShort("请输入正确的手机号");
				} else {
					if (StringUtils.isEmpty(code)) {
						ToastUtil.showShort("请输入验证码");
					} else {
						DialogUtil.showLoadingDialog(ForgetPwdActivity.this,
								"加载中..");
						FastHttp.ajaxBeanWebServer(
								mContext,
								MyApplication.SERVER_URL,
								"Fgt_VerifySMS",
								new Req_ForgetPwd(phone, code),
								new BaseAjaxCallBack<Res_BaseBean>() {

									@Override
									public void callBeanBack(Res_BaseBean res) {
										// Only status "0" moves on, passing phone and code so the
										// reset screen has both; on either branch the dialog
										// closes and the server message is shown.
										if (res.getStatus().equals("0")) {
											Intent i = new Intent(mContext,
													ResetPwd.class);
											i.putExtra("phone", phone);
											i.putExtra("code", code);
											startActivity(i);
											finish();
										}
										DialogUtil.dismissLoadingDialog();
										ToastUtil.showShort(res.getMsg());
									}
								});
					}
				}
			}
		});
		btn_get_vercode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phone = edt_forget_pwd_phone.getText().toString().trim();
				if (!CheckUtils.isMobile(phone)) {
					ToastUtil.showShort("请输入正确的手机号");
				} else {
					DialogUtil.showLoadingDialog(ForgetPwdActivity.this, "正在发送..");
					FastHttp.ajaxBeanWebServer(
							mContext,
							MyApplication.SERVER_URL,
							"Fgt_SendSMS",
							new Req_ForgetPwd(phone),
							new BaseAjaxCallBack<Res_BaseBean>() {

								@Override
								public void callBeanBack(Res_BaseBean res) {
									if (res.getStatus().equals("0")) {
										time.start();
										// watch incoming SMS to fill in the verification code
										if (smsContent != null)
											mContext.getContentResolver().unregisterContentObserver(smsContent);
										smsContent = new SystemUtils.SmsContent(
												mContext,
												new Handler(),
												edt_forget_pwd_vercode,
												"1069000000000000000");
										// The true argument also delivers changes under child URIs
										// of the SMS provider.
										mContext.getContentResolver()
												.registerContentObserver(
														Uri.parse("content://sms/"),
														true, smsContent);
									}
									DialogUtil.dismissLoadingDialog();
									ToastUtil.showShort(res.getMsg());
								}
							});

				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The SMS observer registered after a sent code is released with the screen.
		if (smsContent != null)
			getContentResolver().unregisterContentObserver(smsContent);
	}
}
