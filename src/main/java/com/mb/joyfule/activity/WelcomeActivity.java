/*
 * Runs the splash screen's startup. A relaunch that only brings the existing task to the front is
 * closed at once. Otherwise analytics and push are set up, the temp folder is created, and the
 * city list is requested. Then UpdateApk is started, with GuideActivity or MainActivity as its
 * target. The target depends on the stored "isInstall" flag and the saved token. When a token
 * exists, the update check starts from inside the token-login callback, so it runs after the login
 * result. Nothing here ties the city-list result to that step.
 */
package com.mb.joyfule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.utils.basicUtils.FileUtils;
import com.hw.common.utils.basicUtils.MLogUtil;
import com.hw.common.utils.basicUtils.SharedPreferenceUtil;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.web.FastHttp;
import com.igexin.sdk.PushManager;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.bean.req.Req_LoginByToken;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_Login;
import com.mb.joyfule.bean.res.Res_Region;
import com.mb.joyfule.util.ToastUtil;
import com.mb.joyfule.util.UpdateApk;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class WelcomeActivity extends Activity {
    private TextView tv_splash_version;
    private boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    private void init() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when Android brings an already running task
        // forward. Finishing here keeps a second round of setup and login from running over the
        // live app.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            MobclickAgent.setDebugMode(true);
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.updateOnlineConfig(this);
            MobclickAgent.flush(this);
            PushManager.getInstance().initialize(this.getApplicationContext());
            createDirs();
            loadData();
        }
    }



    private void loadData(){
//        获取地市数据
        FastHttp.ajaxBeanWebServer(this, MyApplication.SERVER_URL, "GetCityList", null, new BaseAjaxCallBack<Res_Region>() {
            @Override
            public void callBeanBack(Res_Region t) {
                // Success needs status "0" and at least one region. Only then are the regions
                // stored on the application. The loading dialog is dismissed on both paths.
                if(t.getStatus().equals("0") && t.getData().size()>0){
                    MyApplication.getApplication().setRegions(t);
                }else{
                    ToastUtil.showShort("获取地区失败");
                }
                DialogUtil.dismissLoadingDialog();
            }
        });
//是否安装
        if(SharedPreferenceUtil.getSharedPreBoolean(this,"isInstall")) {
            //        token 登陆
                    String token = SharedPreferenceUtil.getSharedPreString(this, "token");
            if(!StringUtils.isEmpty(token)) {//不为空
                // On success, the first returned user becomes the login user, and its logintoken
                // replaces the saved token for the next launch. On failure, the login user is
                // cleared and the server message is shown. Either way the update check targets
                // MainActivity.
                FastHttp.ajaxBeanWebServer(this, MyApplication.SERVER_URL, "Lgn_TokenLogin", new Req_LoginByToken(token,"1"), new BaseAjaxCallBack<Res_Login>() {
                    @Override
                    public void callBeanBack(Res_Login o) {
                        if(o.getStatus().equals("0") && o.getData().size()>0){
                            MyApplication.getApplication().setLoginUser(o.getData().get(0));
                            SharedPreferenceUtil.saveSharedPreString(WelcomeActivity.this, "token",o.getData().get(0).getLogintoken());
                        }else{
                            MyApplication.getApplication().setLoginUser(null);
                            ToastUtil.showShort(o.getMsg());
                        }

                        new UpdateApk(WelcomeActivity.this, MainActivity.class).checkUpdate();
                    }
                });
            }else{
                new UpdateApk(WelcomeActivity.this, MainActivity.class).checkUpdate();
            }
        }else{
             // With no "isInstall" flag saved, the update check hands off to GuideActivity instead
             // of MainActivity.
             new UpdateApk(WelcomeActivity.this, GuideActivity.class).checkUpdate();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The page name must match the one given to onPageEnd in onPause, so each visit is counted
        // as a start/end pair.
        MobclickAgent.onPageStart("AnalyticsHome"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("AnalyticsHome");
        MobclickAgent.onPause(this);
    }


    /**
     * Logs the external storage root and makes sure the FILE_TEMP directory exists before other
     * code writes into it.
     */
    private void createDirs(){
        MLogUtil.e(Environment.getExternalStorageDirectory());
        FileUtils.mkdirs(new File(MyApplication.ClientConstant.FILE_TEMP));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        exit = true;
    }
}
