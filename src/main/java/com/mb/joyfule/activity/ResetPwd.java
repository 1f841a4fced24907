/*
 * Takes the "phone" and "code" extras, asks for the new password twice, and sends all three with
 * Fgt_ResetPwd. Status "0" closes the screen; otherwise it stays open and shows the server's
 * message.
 */
package com.mb.joyfule.activity;

import android.view.View;
import android.widget.EditText;

import com.gc.materialdesign.views.ButtonRectangle;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.req.Req_ForgetPwd;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_BaseBean;
import com.mb.joyfule.util.ToastUtil;

/**
 * Second step of password recovery: sets the new password for the "phone" and "code" that
 * ForgetPwdActivity verified.
 */
public class ResetPwd extends BaseActivity {
	private EditText edt_resetpwd_one;
	private EditText edt_resetpwd_two;
	private ButtonRectangle btn_reset_pwd;
	private String phone;
	private String code;

	@Override
	protected void init() {
		// Read once and sent as they are. A missing extra gives null, which is passed to the
		// request unchanged.
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_reset_pwd);
		edt_resetpwd_one = getViewById(R.id.edt_resetpwd_one);
		edt_resetpwd_two = getViewById(R.id.edt_resetpwd_two);
		btn_reset_pwd = getViewById(R.id.btn_reset_pwd);
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void setEvent() {
		setTitle("重置密码");
		btn_reset_pwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String pwd = edt_resetpwd_one.getText().toString().trim();
				// Both fields must be non-empty after trimming and then equal. For example, "abc"
				// and "abc " pass, because trimming removes the trailing space.
				if (StringUtils.isEmpty(pwd) || StringUtils.isEmpty(edt_resetpwd_two.getText().toString().trim())) {
					ToastUtil.showShort("请输入新密码");
				} else if (!pwd.equals(edt_resetpwd_two.getText().toString().trim())) {
					ToastUtil.showShort("两次输入的密码不一致");
				} else {
					DialogUtil.showLoadingDialog(mContext, "加载中..");
					FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "Fgt_ResetPwd",
							new Req_ForgetPwd(phone, code, pwd), new BaseAjaxCallBack<Res_BaseBean>() {

								@Override
								public void callBeanBack(Res_BaseBean res) {
									if (res.getStatus().equals("0")) {
										finish();
									}
									// Dismissed and the message shown in both outcomes, so a
									// failed reset keeps the typed passwords.
									DialogUtil.dismissLoadingDialog();
									ToastUtil.showShort(res.getMsg());
								}
							});
				}
			}
		});
	}
}
