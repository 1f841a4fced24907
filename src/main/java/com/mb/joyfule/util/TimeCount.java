/*
 * Drives a countdown on a button: each tick disables and greys it and shows whole seconds left,
 * and the finish restores its text and enables it and the phone field.
 */
package com.mb.joyfule.util;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;

/**
 * 倒计时：onTick() 每隔 countDownInterval 毫秒回调一次，倒计时期间按钮不可点击；
 * onFinish() 倒计时结束时回调，恢复按钮和手机号输入框为可用状态
 */
public class TimeCount extends CountDownTimer {
	private TextView btn;
	private EditText et_phone;

	public TimeCount(long millisInFuture, long countDownInterval,
			TextView button, EditText phoneInput) {
		super(millisInFuture, countDownInterval);
		this.btn = button;
		this.et_phone = phoneInput;
	}

	@Override
	public void onFinish() {
		btn.setText("重新验证");
		btn.setEnabled(true);// 可发送状态
		et_phone.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		btn.setEnabled(false);// 不可点击状态
		btn.setBackgroundColor(MyApplication.getApplication().getResources().getColor(R.color.gray_disable));
		// Integer division truncates, so 59999 ms left shows "59秒".
		btn.setText(millisUntilFinished / 1000 + "秒");
	}

}
