/*
 * Changes the account's phone number, reusing the forget-password layout. The user enters the new
 * number and requests a code through "MemberSendSMS", then submits number and code through
 * "MemberVerifySMS". On success the returned user replaces the logged-in user, its login token is
 * saved to shared preferences, and the screen closes. A sent code also starts a 120-second
 * TimeCount and registers an SMS content observer that fills the code field.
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
import com.mb.joyfule.bean.req.Req_ChangePhone;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_BaseBean;
import com.mb.joyfule.bean.res.Res_Login;
import com.mb.joyfule.util.TimeCount;
import com.mb.joyfule.util.ToastUtil;

/**
 * 修改手机号
 *
 */
public class ChangePhoneActivity extends BaseActivity {

	private EditText edt_forget_pwd_phone;
	private EditText edt_forget_pwd_vercode;
	private TextView btn_get_vercode;
	private ButtonRectangle btn_changet_phone;
	private String code;
	private String phone;
	/**
	 * Created in loadData, which onCreate calls before setEvent, so it exists before any button
	 * can start it.
	 */
	private TimeCount time;
	private SystemUtils.SmsContent smsContent;

	@Override
	protected void init() {
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_forget_pwd);
		edt_forget_pwd_phone = getViewById(R.id.edt_forget_pwd_phone);
		edt_forget_pwd_vercode = getViewById(R.id.edt_forget_pwd_vercode);
		btn_get_vercode = getViewById(R.id.btn_get_vercode);
		btn_changet_phone = getViewById(R.id.btn_forget_pwd_next);
	}

	@Override
	protected void loadData() {
		// 120000 ms in total with a 1000 ms interval gives 120 ticks.
		time = new TimeCount(120000, 1000, btn_get_vercode,
				edt_forget_pwd_vercode);
	}

	@Override
	protected void setEvent() {
		setTitle("修改手机号");
		btn_changet_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				code = edt_forget_pwd_vercode.getText().toString().trim();
				phone = edt_forget_pwd_phone.getText().toString().trim();
				// The number is checked first, so a bad number is reported even when the code is
				// empty.
				if (!CheckUtils.isMobile(phone)) {
					ToastUtil.showShort("请输入正确的手机号");
					return;
				}
				if (StringUtils.isEmpty(code)) {
					ToastUtil.showShort("请输入验证码");
					return;
				}
				DialogUtil.showLoadingDialog(ChangePhoneActivity.this, "加载中..");
				FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL,
						"MemberVerifySMS", new Req_ChangePhone(phone,
								code),
						new BaseAjaxCallBack<Res_Login>() {

							@Override
							public void callBeanBack(Res_Login res) {
								// Success needs both status "0" and at least one user in data. The
								// first user becomes the logged-in user.
								if (res.getStatus().equals("0")
										&& res.getData().size() > 0) {
									MyApplication.getApplication().setLoginUser(res.getData().get(0));
									SharedPreferenceUtil.saveSharedPreString(mContext, "token", res.getData().get(0).getLogintoken());

									finish();
								}
								// Closing the dialog and showing the server message happen on
								// every outcome, including after finish has been called.
								DialogUtil.dismissLoadingDialog();
								ToastUtil.showShort(res.getMsg());
							}
						});
			}
		});

		btn_get_vercode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phone = edt_forget_pwd_phone.getText().toString().trim();
				if (!CheckUtils.isMobile(phone)) {
					ToastUtil.showShort("请输入正确的手机号");
					return;
				}
				DialogUtil.showLoadingDialog(ChangePhoneActivity.this, "正在发送..");
				FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL,
						"MemberSendSMS", new Req_ChangePhone(phone),
						new BaseAjaxCallBack<Res_BaseBean>() {
							@Override
							public void callBeanBack(Res_BaseBean res) {
								if (res.getStatus().equals("0")) {
									time.start();
									//监听收到的短信，自动填入验证码
									if (smsContent != null)
										mContext.getContentResolver().unregisterContentObserver(smsContent);
									smsContent = new SystemUtils.SmsContent(
											mContext, new Handler(),
											edt_forget_pwd_vercode,"1069004600174613752");
									mContext.getContentResolver()
											.registerContentObserver(
													Uri.parse("content://sms/"), true,
													smsContent);
								}
								DialogUtil.dismissLoadingDialog();
								ToastUtil.showShort(res.getMsg());

							}
						});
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
