/*
 * Every button is routed through onClick. Password and phone changes first go through isToLogin
 * with a result code. When that returns true, the screen is opened later from onActivityResult,
 * which receives the same code as resultCode. Log out clears the stored member and the saved
 * token, then closes this screen.
 */
package com.mb.joyfule.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.hw.common.utils.basicUtils.SharedPreferenceUtil;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.res.Res_ActivitySkipCode;
import com.mb.joyfule.util.UpdateApk;

/**
 * 更多设置: password and phone changes, the manual update check, the service line and log out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_more_update_version;

	@Override
	protected void init() {
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_setting);
		tv_more_update_version = getViewById(R.id.tv_more_update_version);
	}

	@Override
	protected void loadData() {
		// The label is UpdateApk's version name prefixed with "V".
		tv_more_update_version.setText("V" + new UpdateApk(this).getVerName());
	}

	@Override
	protected void setEvent() {
		setTitle("更多设置");
		getViewById(R.id.btn_more_reset_pwd).setOnClickListener(this);
		getViewById(R.id.btn_more_reset_phone).setOnClickListener(this);
		getViewById(R.id.btn_more_update).setOnClickListener(this);
		getViewById(R.id.btn_more_contact_us).setOnClickListener(this);
		getViewById(R.id.btn_more_login_out).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_more_reset_pwd:
				// Without a user, the login screen returns ChangePwdResult and onActivityResult
				// continues.
				if (!isToLogin(Res_ActivitySkipCode.ChangePwdResult))
					startActivity(UpdatePwdActivity.class);
				break;
			case R.id.btn_more_reset_phone:
				if (!isToLogin(Res_ActivitySkipCode.ChangePhoneResult))
					startActivity(LockPwdActivity.class);
				break;
			case R.id.btn_more_update:
				new UpdateApk(this).checkUpdate();
				break;
			case R.id.btn_more_contact_us:
				// ACTION_DIAL only opens the dialer with the number filled in; the user places the
				// call, so no call permission is needed.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
				break;
			case R.id.btn_more_login_out:
				// Clears the member and overwrites "token" with an empty string, the key
				// RegistActivity writes, then finishes only this screen.
				MyApplication.getApplication().setLoginUser(null);
				SharedPreferenceUtil.saveSharedPreString(this, "token", "");
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so any returning screen that sets
		// ChangePwdResult or ChangePhoneResult triggers the follow-up; other results do nothing.
		switch (resultCode) {
			case Res_ActivitySkipCode.ChangePwdResult:
				startActivity(UpdatePwdActivity.class);
				break;
			case Res_ActivitySkipCode.ChangePhoneResult:
				startActivity(LockPwdActivity.class);
				break;
		}
	}
}
