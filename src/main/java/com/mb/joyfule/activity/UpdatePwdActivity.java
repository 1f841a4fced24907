/*
 * Sends the logged-in member's account with the old and new password through Lgn_UpdatePwd. Status
 * "0" closes the screen; otherwise the server message is shown and the fields stay filled.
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
import com.mb.joyfule.bean.req.Req_UpdatePwd;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_BaseBean;
import com.mb.joyfule.util.ToastUtil;

/**
 * 修改密码 of the logged-in member: the old password and the new one twice.
 */
public class UpdatePwdActivity extends BaseActivity {
	private EditText edt_resetpwd_old;
	private EditText edt_resetpwd_one;
	private EditText edt_resetpwd_two;
	private ButtonRectangle btn_update_pwd;

	@Override
	protected void init() {
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_update_pwd);
		edt_resetpwd_old = getViewById(R.id.edt_resetpwd_old);
		edt_resetpwd_one = getViewById(R.id.edt_resetpwd_one);
		edt_resetpwd_two = getViewById(R.id.edt_resetpwd_two);
		btn_update_pwd = getViewById(R.id.btn_update_pwd);
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void setEvent() {
		setTitle("修改密码");
		btn_update_pwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String old = edt_resetpwd_old.getText().toString().trim();
				String pwd = edt_resetpwd_one.getText().toString().trim();
				// The checks run in this order: old password present, both new fields present, new
				// fields equal. For example, an empty old password with mismatched new ones shows
				// only "请输入原密码".
				if (StringUtils.isEmpty(old)) {
					ToastUtil.showShort("请输入原密码");
				} else if (StringUtils.isEmpty(pwd) || StringUtils.isEmpty(edt_resetpwd_two.getText().toString().trim())) {
					ToastUtil.showShort("请输入新密码");
				} else if (!pwd.equals(edt_resetpwd_two.getText().toString().trim())) {
					ToastUtil.showShort("两次输入的密码不一致");
				} else {
					DialogUtil.showLoadingDialog(mContext, "加载中..");
					FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "Lgn_UpdatePwd",
							new Req_UpdatePwd(MyApplication.getApplication().getLoginUser().getAccount(), old, pwd),
							new BaseAjaxCallBack<Res_BaseBean>() {

								@Override
								public void callBeanBack(Res_BaseBean res) {
									if (res.getStatus().equals("0")) {
										finish();
									}
									// Dismissed and the message shown in both outcomes.
									DialogUtil.dismissLoadingDialog();
									ToastUtil.showShort(res.getMsg());
								}
							});
				}
			}
		});
	}
}
