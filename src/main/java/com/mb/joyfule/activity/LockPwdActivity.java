/*
 * Checks the entered password with the server's CheckPwd call. On status "0" it opens
 * ChangePhoneActivity and finishes itself, so Back from the phone screen does not return here. Any
 * other status shows the server message and leaves the screen open for another try.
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
import com.mb.joyfule.bean.req.Req_CheckPwd;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_BaseBean;
import com.mb.joyfule.util.ToastUtil;

/**
 * Asks for the login password before the phone number may be changed in ChangePhoneActivity.
 */
public class LockPwdActivity extends BaseActivity {
	private EditText edt_lock_pwd;
	private ButtonRectangle btn_lock_pwd_next;

	@Override
	protected void init() {
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_lock_pwd);
		edt_lock_pwd = getViewById(R.id.edt_lock_pwd);
		btn_lock_pwd_next = getViewById(R.id.btn_lock_pwd_next);
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void setEvent() {
		setTitle("验证密码");
		btn_lock_pwd_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String pwd = edt_lock_pwd.getText().toString().trim();
				// Only an empty password (after trimming) is stopped here; whether the password is
				// right is decided by the server alone.
				if (StringUtils.isEmpty(pwd)) {
					ToastUtil.showShort("请输入密码");
					return;
				}
				DialogUtil.showLoadingDialog(mContext, "加载中..");
				FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "CheckPwd", new Req_CheckPwd(pwd),
						new BaseAjaxCallBack<Res_BaseBean>() {

							@Override
							public void callBeanBack(Res_BaseBean res) {
								// Dismissed before either branch, because the success branch
								// finishes the activity right after.
								DialogUtil.dismissLoadingDialog();
								if (res.getStatus().equals("0")) {
									startActivity(ChangePhoneActivity.class);
									finish();
								} else {
									ToastUtil.showShort(res.getMsg());
								}
							}
						});
			}
		});
	}
}
