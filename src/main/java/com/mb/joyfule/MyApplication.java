package com.mb.joyfule;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import com.mb.joyfule.bean.res.Res_Login;
import com.mb.joyfule.bean.res.Res_Region;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the logged-in member, the regions and the open activities for the whole app.
 */
public class MyApplication extends Application {
	/**
	 * The backend; the stand-in in stubs/server listens here on this machine.
	 */
	public static final String SERVER_HOST = "http://127.0.0.1:8087/";
	public static final String SERVER_URL = SERVER_HOST + "api";

	/**
	 * Every activity between its onCreate and onDestroy, so exit can finish them all.
	 */
	public static List<Activity> activities = new ArrayList<Activity>();

	private static MyApplication application;
	private Res_Login.Login loginUser;
	private Res_Region regions;

	public static class ClientConstant {
		public static final String FILE_TEMP = Environment.getExternalStorageDirectory() + "/joyfule/temp/";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static MyApplication getApplication() {
		return application;
	}

	public Res_Login.Login getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(Res_Login.Login loginUser) {
		this.loginUser = loginUser;
	}

	public Res_Region getRegions() {
		return regions;
	}

	public void setRegions(Res_Region regions) {
		this.regions = regions;
	}

	/**
	 * Finishes every open activity.
	 */
	public void exit() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}
}
