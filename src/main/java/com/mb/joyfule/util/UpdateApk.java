/*
 * Asks the server for a newer version and, if one is offered, downloads and launches the package
 * it names. checkUpdate sends the current version name; a status "0" reply with at least one entry
 * stores the first entry's details and URL and opens the notice dialog, and any other reply goes
 * to startActivity. Choosing update starts a worker thread that writes the file and reports
 * through mHandler, whose DOWN_OVER case installs only after package name and signatures match the
 * installed app. Cancel and failure paths end in startActivity, which opens cls and finishes the
 * current activity when cls is set.
 */
package com.mb.joyfule.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.ui.dialog.DownProgressDialog;
import com.hw.common.ui.dialog.MessageDialog;
import com.hw.common.utils.basicUtils.MLogUtil;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.bean.req.Req_UpdateApp;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_UpdateApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

/**
 * 检测更新工具类
 */
public class UpdateApk {

	private static final int CHECK_VERSION = 3;
	// 下载状态
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_FAIL = 4;

	private Context mContext;
	// 提示语
	private String versionDetail;

	// 返回的安装包url
	private String apkUrl;
	private DownProgressDialog downloadDialog;
	/**
	 * The worker thread writes this path and installApk and hasSameSignature read it.
	 */
	private String saveFileName = MyApplication.ClientConstant.FILE_TEMP + "kaixinedai";
	// 下载进度
	private int progress;
	// 下载线程flag
	public volatile boolean interceptFlag = false;

	// 是否 强制更新
	private String isMustUpdate = "-1";

	private Thread downLoadThread;

	/**
	 * When null, a no-update reply toasts instead and startActivity does nothing.
	 */
	private Class<?> cls = null;

	public UpdateApk(Context context) {
		mContext = context;
		cls = null;
		downloadDialog = new DownProgressDialog(context);
	}

	public UpdateApk(Context context, Class<?> cls) {
		mContext = context;
		this.cls = cls;
		downloadDialog = new DownProgressDialog(context);

	}

	/**
	 * 检查更新
	 */
	public void checkUpdate() {
		DialogUtil.showLoadingDialog(mContext, "");
		FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "GetVersionUpdate", new Req_UpdateApp(getVerName(), "1"),
				new BaseAjaxCallBack<Res_UpdateApp>() {
					@Override
					public void callBeanBack(Res_UpdateApp res) {
						if(res.getStatus().equals("0") && res.getData().size()>0 ){
							Res_UpdateApp.UpdateApp updateApp = res.getData().get(0);
							versionDetail = updateApp.getVerdetails();
							apkUrl = updateApp.getVerdownload();
								showNoticeDialog();
						}else{
							if (cls == null)
								ToastUtil.showShort("已是最新版");

							startActivity();
						}
						DialogUtil.dismissLoadingDialog();
					}
				});
	}

	/**
	 * 回调需要跳转的activity
	 */
	private void startActivity() {
		// mContext must be an Activity here, since it is finished after cls starts.
		if (cls != null) {
			Intent intent = new Intent(mContext, cls);
			mContext.startActivity(intent);
			((Activity) mContext).finish();
		}
	}

	/**
	 * 显示更新提示
	 */
	public void showNoticeDialog() {
		final MessageDialog dialog = new MessageDialog(mContext);
		dialog.setTitle("版本更新提示");
		dialog.setMessage(versionDetail);
		dialog.setCanceledOnTouchOutside(false);
		if (isMustUpdate.equals("1")) {
			dialog.hiddenLRightBtn();
			dialog.setCancelable(false);
		}
		dialog.setLeftBtn("更新", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDownloadDialog();
				dialog.dismiss();
			}
		});
		dialog.setRightBtn("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 显示下载进度框
	 */
	public void showDownloadDialog() {

		// Cleared on every open so an earlier cancel does not stop the new download at once.
		interceptFlag = false;
		downloadDialog.setTitle("正在更新...");
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.setCancelable(false);

		downloadDialog.setRightBtn("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isMustUpdate.equals("1")) {
					ToastUtil.showShort("此版本不能取消更新");
				} else {
					downloadDialog.dismiss();
					interceptFlag = true;
					// 停止下载并回调startActivity
					startActivity();
				}
			}
		});
		downloadDialog.show();
		downloadApk();
	}

	public int getVerCode() {
		int verCode = -1;
		try {
			verCode = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("版本号获取异常", e.getMessage());
		}
		Log.e("verCode", verCode + "");
		return verCode;
	}

	public String getVerName() {
		String verName = "";
		try {
			verName = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("版本名称获取异常", e.getMessage());

		}
		return verName;
	}

	private void downloadApk() {
		// A new thread per call; the Runnable reads apkUrl, so checkUpdate must have set it first.
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				URL url = new URL(apkUrl);

				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();

				File file = new File(
						MyApplication.ClientConstant.FILE_TEMP);
				if (!file.exists()) {
					file.mkdir();
				}
				File ApkFile = new File(saveFileName);
				FileOutputStream fos = new FileOutputStream(ApkFile);

				int count = 0;
				byte buf[] = new byte[1024];

				do {
					int numread = is.read(buf);
					count += numread;
					// Percent of Content-Length read so far: 51200 of 102400 bytes gives 50.
					progress = (int) (((float) count / length) * 100);
					Log.e("progress", progress + "");
					// 更新进度
					mHandler.sendEmptyMessage(DOWN_UPDATE);
					// A read of zero or fewer bytes marks the end; this is the only path that
					// sends DOWN_OVER.
					if (numread <= 0) {
						// 下载完成通知安装
						mHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					fos.write(buf, 0, numread);
				} while (!interceptFlag);// 点击取消就停止下载.
				fos.close();
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWN_FAIL);
			} catch (IOException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWN_FAIL);
			}
		}
	};

	/**
	 * Created without a Looper, it runs messages on the thread that built UpdateApk, not on the
	 * worker.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				downloadDialog.setProgress(progress);
				break;
			case DOWN_OVER:
				downloadDialog.cancel();
				installApk();
				break;
			case DOWN_FAIL:
				// A failed download closes the dialog and goes on as a cancel does.
				downloadDialog.dismiss();
				ToastUtil.showShort("下载失败");
				startActivity();
				break;
			default:
				break;
			}

		};
	};

	private void installApk() {
		File apkfile = new File(saveFileName);
		MLogUtil.e("apkfile " + apkfile);
		if (!apkfile.exists()) {
			return;
		}
		// Installation goes ahead only when the signature check passes; otherwise it logs and
		// returns.
		if (!hasSameSignature(apkfile)) {
			MLogUtil.e("apkfile signature mismatch " + apkfile);
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Starting an activity from a Context that is not an Activity needs a new task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		i.setDataAndType(Uri.fromFile(apkfile),
				"application/vnd.android.package-archive");
		mContext.startActivity(i);

	}

	/**
	 * 校验安装包与当前应用的包名及签名一致
	 */
	private boolean hasSameSignature(File apkfile) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null
					|| !mContext.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(
					mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] archiveSigs = archive.signatures;
			Signature[] installedSigs = installed.signatures;
			if (archiveSigs == null || installedSigs == null
					|| archiveSigs.length == 0) {
				return false;
			}
			// Arrays.equals compares length, order and each Signature, so extra or reordered
			// certificates do not match.
			return Arrays.equals(archiveSigs, installedSigs);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
