/*
 * Registration takes two server calls. Reg_SendSMS sends a code to the phone, then starts the
 * resend countdown and an SMS observer that can fill in the code field. Lgn_Register then sends
 * the form. On success the new member goes into MyApplication, the login token goes into shared
 * preferences under "token", and RegistResult goes back to the caller. The SMS observer is
 * replaced on each new code and released in onDestroy.
 */
package com.mb.joyfule.activity;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.utils.basicUtils.CheckUtils;
import com.hw.common.utils.basicUtils.SharedPreferenceUtil;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.utils.basicUtils.SystemUtils;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.req.Req_ForgetPwd;
import com.mb.joyfule.bean.req.Req_Register;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_ActivitySkipCode;
import com.mb.joyfule.bean.res.Res_BaseBean;
import com.mb.joyfule.bean.res.Res_Login;
import com.mb.joyfule.util.RegionCascade;
import com.mb.joyfule.util.TimeCount;
import com.mb.joyfule.util.ToastUtil;

/**
 * 注册: phone, SMS code, password twice, the referrer's phone and the region. Success logs the new
 * member in and returns RegistResult, which closes LoginActivity too.
 */
public class RegistActivity extends BaseActivity {
	private EditText edt_regist_phone;
	private EditText edt_regist_vercode;
	private TextView btn_get_regist_vercode;
	private EditText edt_regist_pwd_one;
	private EditText edt_regist_pwd_two;
	private EditText edt_regist_rem_phone;
	private ButtonRectangle btn_regist;
	private RegionCascade regions;
	/**
	 * Countdown on the code button; created in loadData and started only after a code has been
	 * sent.
	 */
	private TimeCount time;
	/**
	 * Null until the first code is sent; after that, exactly one observer is registered at a time.
	 */
	private SystemUtils.SmsContent smsContent;

	@Override
	protected void init() {
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_regist);
		edt_regist_phone = getViewById(R.id.edt_regist_phone);
		edt_regist_vercode = getViewById(R.id.edt_regist_vercode);
		btn_get_regist_vercode = getViewById(R.id.btn_get_regist_vercode);
		edt_regist_pwd_one = getViewById(R.id.edt_regist_pwd_one);
		edt_regist_pwd_two = getViewById(R.id.edt_regist_pwd_two);
		edt_regist_rem_phone = getViewById(R.id.edt_regist_rem_phone);
		btn_regist = getViewById(R.id.btn_regist);
	}

	@Override
	protected void loadData() {
		// A total of 120000 ms with 1000 ms ticks gives a 120-second countdown in 120 steps,
		// applied to the code button and code field passed in.
		time = new TimeCount(120000, 1000, btn_get_regist_vercode, edt_regist_vercode);
		regions = new RegionCascade(this, getViewById(R.id.spinner_province),
				getViewById(R.id.spinner_city), getViewById(R.id.spinner_area));
	}

	@Override
	protected void setEvent() {
		setTitle("注册");
		btn_get_regist_vercode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = edt_regist_phone.getText().toString().trim();
				// Only a phone that passes isMobile asks the server for a code; otherwise nothing
				// is sent and the timer does not start.
				if (!CheckUtils.isMobile(phone)) {
					ToastUtil.showShort("请输入正确的手机号");
					return;
				}
				DialogUtil.showLoadingDialog(mContext, "正在发送..");
				FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "Reg_SendSMS", new Req_ForgetPwd(phone),
						new BaseAjaxCallBack<Res_BaseBean>() {

							@Override
							public void callBeanBack(Res_BaseBean res) {
								if (res.getStatus().equals("0")) {
									// The countdown starts only on status "0", so a failed send
									// leaves the button free for another try.
									time.start();
									// Unregistering the previous observer first keeps repeated
									// taps from leaving several observers on the SMS provider.
									if (smsContent != null)
										getContentResolver().unregisterContentObserver(smsContent);
									smsContent = new SystemUtils.SmsContent(mContext, new Handler(),
											edt_regist_vercode, "1069000000000000000");
									getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);
								}
								DialogUtil.dismissLoadingDialog();
								ToastUtil.showShort(res.getMsg());
							}
						});
			}
		});
		btn_regist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toRegist();
			}
		});
	}

	private void toRegist() {
		String phone = edt_regist_phone.getText().toString().trim();
		String code = edt_regist_vercode.getText().toString().trim();
		String pwd = edt_regist_pwd_one.getText().toString().trim();
		// The checks run in this order: phone valid, code present, both passwords present,
		// passwords equal. The first failing check is shown and nothing is sent.
		if (!CheckUtils.isMobile(phone)) {
			ToastUtil.showShort("请输入正确的手机号");
		} else if (StringUtils.isEmpty(code)) {
			ToastUtil.showShort("请输入验证码");
		} else if (StringUtils.isEmpty(pwd) || StringUtils.isEmpty(edt_regist_pwd_two.getText().toString().trim())) {
			ToastUtil.showShort("请输入密码");
		} else if (!pwd.equals(edt_regist_pwd_two.getText().toString().trim())) {
			ToastUtil.showShort("两次输入的密码不一致");
		} else {
			DialogUtil.showLoadingDialog(this, "注册中..");
			// Region codes 0, 1 and 2 follow the province, city and area spinners given to
			// RegionCascade. The referrer phone is optional and sent as typed, together with the
			// device id.
			Req_Register request = new Req_Register(phone, code, pwd, regions.getCode(0), regions.getCode(1),
					regions.getCode(2), edt_regist_rem_phone.getText().toString().trim(), SystemUtils.getDeviceID(this));
			FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "Lgn_Register", request,
					new BaseAjaxCallBack<Res_Login>() {

						@Override
						public void callBeanBack(Res_Login res) {
							// Logged in as LoginActivity does; RegistResult closes the login screen.
							if (res.getStatus().equals("0") && res.getData().size() > 0) {
								MyApplication.getApplication().setLoginUser(res.getData().get(0));
								// Stored under "token", the same key that SettingActivity
								// overwrites with an empty string on log out.
								SharedPreferenceUtil.saveSharedPreString(mContext, "token", res.getData().get(0).getLogintoken());
								setResult(Res_ActivitySkipCode.RegistResult);
								finish();
							}
							// Dismissed and the message shown in both outcomes; a failed
							// registration leaves the form filled in.
							DialogUtil.dismissLoadingDialog();
							ToastUtil.showShort(res.getMsg());
						}
					});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The SMS observer registered after a sent code is released with the screen.
		if (smsContent != null)
			getContentResolver().unregisterContentObserver(smsContent);
	}
}
