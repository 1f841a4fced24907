package com.mb.joyfule.util;

import android.widget.Toast;

import com.mb.joyfule.MyApplication;

public class ToastUtil {

	public static void showShort(String msg) {
		Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
	}
}
