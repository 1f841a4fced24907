package com.mb.joyfule.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mb.joyfule.MyApplication;

public class ToastUtil {

	/**
	 * Shows at once on the main thread; from another thread it is posted there, as
	 * Activity.runOnUiThread does.
	 */
	public static void showShort(final String msg) {
		Runnable show = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			new Handler(Looper.getMainLooper()).post(show);
		}
	}
}
