/*
 * Builds the common screen shell that every subclass shares. onCreate registers the activity in
 * MyApplication.activities and inflates a base layout with a title bar (back button, title, right
 * button), a content area and a no-data label. It then adds a hidden loading overlay, tints the
 * status bar and calls the subclass hooks in the fixed order init, initView, loadData, setEvent.
 * Subclasses put their own layout into content through addContentView and drive the title bar,
 * overlay and no-data label through protected helpers. The login helpers open LoginActivity or
 * PersonCenterActivity for a result keyed by the caller's code, and onKeyDown gives MainActivity a
 * double-press-to-exit back key.
 */
package com.mb.joyfule.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.common.ui.SystemBarTintManager;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.util.TextUtil;
import com.mb.joyfule.util.ToastUtil;

/**
 * activity基类
 */
@SuppressLint("InlinedApi")
@SuppressWarnings("static-access")
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Set to this in onCreate, so anonymous listeners and network callbacks in subclasses can use
     * it as the Context for intents and toasts.
     */
    protected BaseActivity mContext;
    private TextView iv_nodata;
    private TextView btn_back;
    private LinearLayout btn_right;
    private TextView tv_title;
    private TextView tv_right;
    private ImageView img_right;
    protected RelativeLayout content;
    private View title;
    private FrameLayout progressDialog;
    /**
     * Time of the last back press on MainActivity. Starting at 0 makes the first press always
     * count as more than 2000 ms after the previous one.
     */
    private long exitTime = 0;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view work, and paired with the removal in onDestroy, so
        // MyApplication.activities holds only activities that have not been destroyed.
        MyApplication.activities.add(this);
        setContentView(R.layout.activity_base);
        mContext = this;
        btn_back = (TextView) findViewById(R.id.btn_back);
        // The back button is a TextView showing an icon string, and TextUtil.setTypeface gives it
        // the font that string is drawn with.
        btn_back.setText(this.getResources().getString(R.string.icons_base_back));
        TextUtil.setTypeface(btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes through onBackPressed rather than finish, so a subclass override of
                // onBackPressed also handles the title-bar button.
                BaseActivity.this.onBackPressed();
            }
        });
        btn_right = (LinearLayout) findViewById(R.id.btn_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        img_right = (ImageView) findViewById(R.id.img_right);
        content = (RelativeLayout) findViewById(R.id.rl_content);
        iv_nodata = (TextView) findViewById(R.id.iv_nodata);
        title = findViewById(R.id.rl_top);
        // The loading overlay covers rl_content; showProgressDialog brings it above the subclass layout.
        progressDialog = new FrameLayout(this);
        // The ProgressBar keeps its own size and is centred, while the overlay itself fills
        // rl_content.
        progressDialog.addView(new ProgressBar(this), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressDialog.setVisibility(View.GONE);
        content.addView(progressDialog, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Runs before init, so fields restored from the bundle are ready for every hook. The
        // bundle is null on a first launch.
        restoreSaveInstance(savedInstanceState);
        setTransparentStatusBar(R.color.main_title_color);
        // The order matters: initView must inflate and find the subclass views before loadData
        // fills them and setEvent attaches listeners to them.
        init();
        initView();
        loadData();
        setEvent();
    }

    /**
     * 转换到内部数据
     *
     * @param savedInstanceState
     */
    protected void restoreSaveInstance(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 判断是否登录，如果没有登录，跳转到登录界面
     *
     * @param activityCode
     * @return
     */
    public Boolean isToLogin(int activityCode) {
        // Returns true when it has already sent the user to LoginActivity, so callers should stop
        // their own action. activityCode is used both as the request code and as an extra, which
        // lets onActivityResult tell which action asked for the login.
        if (MyApplication.getApplication().getLoginUser() == null) {
            Intent intent = new Intent();
            intent.setClass(mContext, LoginActivity.class);
            intent.putExtra("activityCode", activityCode);
            startActivityForResult(intent, activityCode);
            ToastUtil.showShort("请先登录");
            return true;

        } else {
            return false;
        }

    }

    /**
     * 判断个人信息是否认证完成
     *
     * @param activityCode
     * @return
     */
    public Boolean isToPersonCenter(int activityCode) {
        // Checks in two stages: no user goes to LoginActivity; a logged-in user whose
        // getSubmitallow() is false goes to PersonCenterActivity. It returns false only when both
        // checks pass.
        if (MyApplication.getApplication().getLoginUser() == null) {
            Intent intent = new Intent();
            intent.setClass(mContext, LoginActivity.class);
            intent.putExtra("activityCode", activityCode);
            startActivityForResult(intent, activityCode);
            ToastUtil.showShort("请先登录");
            return true;
        } else if (!MyApplication.getApplication().getLoginUser().getSubmitallow()) {
            Intent intent = new Intent();
            intent.setClass(mContext, PersonCenterActivity.class);
            intent.putExtra("activityCode", activityCode);
            startActivityForResult(intent, activityCode);
            ToastUtil.showShort("请先完善个人资料");
            return true;

        }
        return false;
    }

    /**
     * 初始化数据
     */
    protected abstract void init();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 设置事件
     */
    protected abstract void setEvent();

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the caller
     * assigns the result, not here.
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("NewApi")
    protected <T extends View> T getViewById(int id) {
        return (T) findViewById(id);
    }

    protected void setTitle(String Name) {
        tv_title.setText(Name);
    }

    protected void setTransparentStatusBar(int colorID) {
        // On API 19 and 20 the status bar is made translucent and SystemBarTintManager paints the
        // colour behind it. On 21 and later the translucent flags are cleared and the colour is
        // set directly. Below 19 nothing changes.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(getResources().getColor(colorID));
        } else if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These flags lay the content out behind the status and navigation bars, while
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar colour set
            // next.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(colorID));
        }
    }

    /**
     * Passes a null bundle, and the overload then adds no extras to the intent.
     */
    protected void startActivity(Class<?> targetActivity) {
        startActivity(targetActivity, null);
    }

    protected void startActivity(Class<?> targetActivity, Bundle b) {
        Intent intent = new Intent();
        intent.setClass(this, targetActivity);
        if (b != null)
            intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activities.remove(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 设置右按钮显示文字样式
     *
     * @param text
     * @param onClickListener
     */
    protected void setTextRightButton(String text, View.OnClickListener onClickListener) {
        // Text mode shows tv_right and hides img_right, so only one of the two right-button styles
        // is visible at a time.
        tv_right.setText(text);
        btn_right.setOnClickListener(onClickListener);
        btn_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.GONE);
    }

    /**
     * 设置右按钮显示图片样式
     *
     * @param imgId
     * @param onClickListener
     */
    protected void setImgRightButton(int imgId, View.OnClickListener onClickListener) {
        // Passing -1 keeps whatever image img_right already has and only switches the right button
        // to image mode.
        if (imgId != -1) {
            img_right.setImageResource(imgId);
        }
        btn_right.setOnClickListener(onClickListener);
        btn_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        img_right.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右按钮颜色
     *
     * @param text
     * @param textColor
     */
    protected void setTextRightButtonColor(String text, int textColor) {
        // Changes only the text and colour, not visibility. The right button still needs
        // setTextRightButton to be shown.
        tv_right.setText(text);
        tv_right.setTextColor(textColor);

    }

    /**
     * 隐藏title
     */
    protected void hideTitle() {
        title.setVisibility(View.GONE);
    }

    /**
     * 显示后退按钮
     */
    protected void showBackButton() {
        btn_back.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏后退按钮
     */
    protected void hideBackButton() {
        btn_back.setVisibility(View.GONE);
    }

    /**
     * 隐藏后右置按钮
     */
    protected void hideRightButton() {
        btn_right.setVisibility(View.GONE);
    }

    /**
     * 添加自定义布局
     *
     * @param resId
     */
    protected void addContentView(int resId) {
        // Inflating with a null parent drops the root's own layout params, so MATCH_PARENT is
        // given explicitly. The view is added after the loading overlay and therefore draws on top
        // of it until showProgressDialog reorders them.
        View view = LayoutInflater.from(this).inflate(resId, null);
        content.addView(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * toast信息展示
     *
     * @param msg
     */
    protected void showTip(final String msg) {

        // Posting to the UI thread lets network or worker callbacks call showTip directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示加载布局
     */
    protected void showProgressDialog() {
        // bringToFront moves the overlay to the end of content's children, above any layout added
        // later by addContentView.
        progressDialog.bringToFront();
        progressDialog.setVisibility(View.VISIBLE);
    }


    /**
     * 影藏加载布局
     */
    protected void dismissProgressDialog() {
        progressDialog.setVisibility(View.GONE);
    }

    /**
     * 显示没有数据
     */
    protected void showNoData() {
        iv_nodata.setVisibility(View.VISIBLE);
    }

    protected void hideNoData() {
        iv_nodata.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // The task is sent to the background rather than finishing the activity, so the screen
            // stack is kept.
            moveTaskToBack(true);
            flag = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && this instanceof MainActivity) {
            // Example: a press at t shows the toast and sets exitTime to t. A press at t+1500
            // gives 1500, which is not over 2000, so the app exits. A press at t+2500 shows the
            // toast again and resets the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ((MyApplication) getApplication()).exit();
            }
            flag = true;
        } else {
            // All other keys, including back on screens other than MainActivity, use default
            // handling, which leads to onBackPressed.
            flag = super.onKeyDown(keyCode, event);
        }


        return flag;
    }
}
