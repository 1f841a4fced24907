/*
 * Base for fragments. It fixes the setup order init, loadData, setEvent once the host activity is
 * created. It also offers two gate checks that send a user who is not ready to login or to profile
 * completion before a page is used.
 */
package com.mb.joyfule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mb.joyfule.MyApplication;
import com.mb.joyfule.activity.LoginActivity;
import com.mb.joyfule.activity.PersonCenterActivity;
import com.mb.joyfule.util.ToastUtil;

public abstract class BaseFragment extends Fragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// setEvent runs last, so listeners can rely on objects built in init. All three hooks run
		// after onCreateView, so inflated views are already available.
		init();
		loadData();
		setEvent();
		super.onActivityCreated(savedInstanceState);
	}

	protected abstract void init();

	protected abstract void loadData();

	protected abstract void setEvent();



	/**
	 * 需要登录才能访问的Fragment的主要操作
	 */
	public Boolean isToLogin(int activityCode) {
		if (MyApplication.getApplication().getLoginUser() == null) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), LoginActivity.class);
			intent.putExtra("activityCode", activityCode);
			startActivityForResult(intent, activityCode);
			ToastUtil.showShort("请先登录");
			return true;
		}
		return false;
	}

	/**
	 * 需要完善个人资料才能访问的Fragment的主要操作
	 */
	public Boolean isToPersonCenter(int activityCode) {
		if (MyApplication.getApplication().getLoginUser() == null) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), LoginActivity.class);
			intent.putExtra("activityCode", activityCode);
			startActivityForResult(intent, activityCode);
			ToastUtil.showShort("请先登录");
			return true;
		}
		// getLoginUser is read again here; the null check above ensures it is not null on this
		// path.
		if (!MyApplication.getApplication().getLoginUser().getSubmitallow()) {//未完善资料
			Intent intent = new Intent();
			intent.setClass(getActivity(), PersonCenterActivity.class);
			intent.putExtra("activityCode", activityCode);
			startActivityForResult(intent, activityCode);
			ToastUtil.showShort("请先完善个人资料");
			return true;
		}
		return false;
	}


}
