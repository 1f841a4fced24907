/*
 * Hosts the app's four tab screens and a sliding side menu. init creates the four fragments and
 * one transaction that loadData fills and commits, so init must run before loadData; setEvent then
 * wires the tab host, the menu buttons and the drag animation. Tab changes swap fragments through
 * changeFragmentTab and reset the title and the right title-bar button, and the query and message
 * tabs first pass a login check. Screens started for a result come back to onActivityResult, which
 * opens the person center or feedback screen or passes filter values to the query fragment.
 */
package com.mb.joyfule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.common.ui.QTabHost;
import com.hw.common.ui.draglayout.DragLayout;
import com.hw.common.ui.draglayout.DragLayout.DragListener;
import com.hw.common.ui.marquee.library.SliderTypes.BaseSliderView;
import com.hw.common.ui.marquee.library.SliderTypes.BaseSliderView.OnSliderClickListener;
import com.hw.common.utils.basicUtils.CommonUtil;
import com.hw.common.utils.basicUtils.SharedPreferenceUtil;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.adapter.MainTabAdapter;
import com.mb.joyfule.bean.res.Res_ActivitySkipCode;
import com.mb.joyfule.fragment.CaculatorFragment;
import com.mb.joyfule.fragment.HomeFragment;
import com.mb.joyfule.fragment.MessageFragment;
import com.mb.joyfule.fragment.VolumeFragment;
import com.mb.joyfule.util.AndroidShare;
import com.nineoldandroids.view.ViewHelper;

public class MainActivity extends BaseActivity implements OnClickListener, OnSliderClickListener {
    private QTabHost tab_main;
    private DragLayout drag_layout;
    private ImageView iv_icon;
    private TextView tv_drag_user_name;
    private TextView tv_main_title;
    private ImageView img_right;
    private TextView tv_right;
    /**
     * Created in init and committed once in loadData; later switches open their own transactions,
     * because a committed transaction cannot be committed again.
     */
    private FragmentTransaction transaction;

    /**
     * 各栏目fragment
     */
    public Fragment[] fragments;

    @Override
    protected void init() {
        // Sets isInstall to true in shared preferences every time this screen is created.
        SharedPreferenceUtil.saveSharedPreBoolean(this, "isInstall", true);
        // The index order matches the tab indexes handled in onQTabChange: 0 home, 1 calculator, 2
        // query, 3 messages.
        fragments = new Fragment[4];
        transaction = getSupportFragmentManager().beginTransaction();
        fragments[0] = new HomeFragment();
        fragments[1] = new CaculatorFragment();
        fragments[2] = new VolumeFragment();
        fragments[3] = new MessageFragment();
    }

    @Override
    protected void initView() {
        addContentView(R.layout.activity_main);
        hideTitle();
        tab_main = (QTabHost) findViewById(R.id.tab_main);
        drag_layout = (DragLayout) findViewById(R.id.drag_layout);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_drag_user_head = (ImageView) findViewById(R.id.iv_drag_user_head);
        tv_drag_user_name = (TextView) findViewById(R.id.tv_drag_user_name);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        img_right = (ImageView) findViewById(R.id.img_title_share);
        tv_right = (TextView) findViewById(R.id.maintv_right);
        btn_user_info = (LinearLayout) findViewById(R.id.btn_user_info);
        btn_company_info = (LinearLayout) findViewById(R.id.btn_company_info);
        btn_company_product = (LinearLayout) findViewById(R.id.btn_company_product);
        btn_feedback = (LinearLayout) findViewById(R.id.btn_feedback);
        btn_more = (LinearLayout) findViewById(R.id.btn_more);
        drag_head = (LinearLayout) findViewById(R.id.drag_head);
    }

    @Override
    protected void loadData() {
        // Only home and calculator are added up front, the calculator hidden; indexes 2 and 3 are
        // added by changeFragmentTab when first selected.
        transaction.add(R.id.fragment_content, fragments[0]);
        transaction.add(R.id.fragment_content, fragments[1]).hide(fragments[1]);
        transaction.commit();
    }

    @Override
    protected void setEvent() {
        tab_main.setAdapter(new MainTabAdapter(mContext));
        btn_user_info.setOnClickListener(this);
        btn_company_info.setOnClickListener(this);
        btn_company_product.setOnClickListener(this);
        btn_feedback.setOnClickListener(this);
        btn_more.setOnClickListener(this);
        iv_icon.setOnClickListener(this);
        tv_drag_user_name.setOnClickListener(this);
        drag_head.setOnClickListener(this);

        // Open and close need no action; all the visual feedback is driven from the drag percent.
        drag_layout.setDragListener(new DragListener() {

            @Override
            public void onOpen() {
            }

            @Override
            public void onDrag(float percent) {
                // --- 缩放 ---
                ViewGroup vg_left = drag_layout.getVg_left();
                // With percent 0.5 the main panel scales to 0.85 and the menu to 0.75; at 1 they
                // reach 0.7 and 1.
                ViewGroup vg_main = drag_layout.getVg_main();

                // main
                ViewHelper.setScaleX(vg_main, 1f - 0.3f * percent);
                ViewHelper.setScaleY(vg_main, 1f - 0.3f * percent);

                // left -- 缩放 + 偏移 +透明度
                ViewHelper.setScaleX(vg_left, 0.5f + 0.5f * percent);
                ViewHelper.setScaleY(vg_left, 0.5f + 0.5f * percent);
                // The menu starts shifted left by width/2.2 and slides to 0 as percent reaches 1;
                // with a width of 440 that is -200 at 0 and -100 at 0.5.
                ViewHelper.setTranslationX(vg_left, -vg_left.getWidth() / 2.2f + vg_left.getWidth() / 2.2f * percent);

                // --- 透明度 ---
                ViewHelper.setAlpha(vg_left, percent);
                // The menu fades in while the open icon fades out, and their alphas always add up
                // to 1.
                ViewHelper.setAlpha(iv_icon, 1 - percent);

                // --- 颜色变化 ---
                // color 计算器
                int color = (Integer) CommonUtil.evaluate(percent, Color.parseColor("#ff000000"), Color.parseColor("#00000000"));
                // CommonUtil.evaluate derives the color from percent, between opaque black and
                // transparent black, and it is applied as a SRC_OVER filter on the layout
                // background.
                drag_layout.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_OVER);
            }

            @Override
            public void onClose() {

            }
        });

        // Home is the tab visible after loadData, so the share button is installed here as well as
        // each time tab 0 is selected again.
        setMainImgRightButton(R.drawable.icon_share, new OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidShare as = new AndroidShare(mContext, "");
                as.setShareData("分享", "发现一个做借贷业务必备神器——开心E贷APP", "http://a.app.qq.com/o/simple.jsp?pkgname=com.mb.joyfule");
                as.show();
            }
        });
        /**
         * 管理自定义选择项
         */
        tab_main.setOnQTabChangeListener(new QTabHost.OnQTabChangeListener() {
            @Override
            public boolean onQTabChange(final int clickIndex) {
                // Each case sets the title, shows its fragment and reconfigures the right
                // title-bar button; the listener returns true for every index, even when a login
                // check stops the switch.
                switch (clickIndex) {
                    case 0://贷款首页
                        tv_main_title.setText("开心e贷");
                        changeFragmentTab(fragments[0]);

                        setMainImgRightButton(R.drawable.icon_share, new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                AndroidShare as = new AndroidShare(mContext, "");
                                as.setShareData("分享", "发现一个做借贷业务必备神器——开心E贷APP", "http://a.app.qq.com/o/simple.jsp?pkgname=com.mb.joyfule");
                                as.show();
                            }
                        });
                        break;

                    case 1://计算器
                        tv_main_title.setText("计算器");
                        // The calculator was already added in loadData, so it is shown by a direct
                        // hide and show instead of through changeFragmentTab.
                        getSupportFragmentManager().beginTransaction().hide(fragments[0]).hide(fragments[2]).hide(fragments[3]).show(fragments[1]).commit();
                        hidenMainRightButton();
                        break;

                    case 2://进卷查询


                        // If isToPersonCenter(0) returns true, the current fragment, title and
                        // button are left unchanged.
                        if (!isToPersonCenter(0)) {
                            tv_main_title.setText("进卷查询");
                            changeFragmentTab(fragments[2]);

                            setMainTextRightButton("筛选", new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // onActivityResult switches on resultCode, so FilterActivity
                                    // must return FilterActivityResult as its result code for the
                                    // filter to apply.
                                    startActivityForResult(new Intent(MainActivity.this, FilterActivity.class),
                                    Res_ActivitySkipCode.FilterActivityResult);
                                }
                            });
                        }

                        break;

                    case 3://消息列表
                        // If isToLogin(0) returns true, the message tab is not shown and its data
                        // is not reloaded.
                        if (!isToLogin(0)) {
                            tv_main_title.setText("消息中心");
                            changeFragmentTab(fragments[3]);

                            hidenMainRightButton();

                            MessageFragment fragment = (MessageFragment) fragments[3];
                            // loadDataOnResume(false) runs only when isAdded reports that the
                            // message fragment is attached.
                            if (fragment.isAdded())
                                fragment.loadDataOnResume(false);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 管理自定义选择项
     */
    public void changeFragmentTab(int currentIndex) {
        // This only sets the tab host's current index; it does not touch any fragment itself.
        tab_main.setCurrentIndex(currentIndex);
    }

    /**
     * 管理自定义选择项
     */
    public void changeFragmentTab(Fragment fragment) {
        // A null fragment does nothing. Every fragment is hidden first and then the target is
        // shown, being added to fragment_content on first use, which is how tabs 2 and 3 get
        // attached.
        if (fragment != null) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                Fragment ft = fragments[i];
                trans.hide(ft);
            }

            if (fragment.isAdded()) {
                trans.show(fragment);
            } else {
                trans.add(R.id.fragment_content, fragment).show(fragment);
            }
            // commitAllowingStateLoss lets the switch go through even after state has been saved,
            // at the cost of the change not being kept if that state is restored.
            trans.commitAllowingStateLoss();
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Replays the shake animation on the menu icon each time the screen comes back to the
        // foreground.
        iv_icon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));

        // The user name is read again on every resume so that a login or logout done in another
        // screen shows up here; with no user the label reads as not logged in.
        if (MyApplication.getApplication().getLoginUser() != null) {
            tv_drag_user_name.setText(MyApplication.getApplication().getLoginUser().getAccount());
        } else {
            tv_drag_user_name.setText("未登录");
        }
    }

    // 左侧菜单
    private LinearLayout btn_user_info;
    private LinearLayout btn_company_info;
    private LinearLayout btn_company_product;
    private LinearLayout btn_feedback;
    private LinearLayout btn_more;
    private LinearLayout drag_head;
    private ImageView iv_drag_user_head;
    /**
     * Holds the last coustmer filter value received in onActivityResult.
     */
    private String coustmer;


    @Override
    public void onClick(View v) {
        // One Intent is built up front and is only filled in by the two web-page cases.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_icon:// 打开左侧抽屉界面
                drag_layout.open();
                break;
            case R.id.drag_head:
            case R.id.tv_drag_user_name:
                // The header and the name only run the login check with code 0; this click opens
                // no screen directly.
                isToLogin(0);
                break;
            case R.id.btn_user_info:
                // If login is needed, the person center opens later from onActivityResult when the
                // login screen returns result code PersonCenterResult.
                if (!isToLogin(Res_ActivitySkipCode.PersonCenterResult))
                    startActivity(PersonCenterActivity.class);
                break;
            case R.id.btn_company_info:
                intent.setClass(mContext, WebViewActivity.class);
                // Both company pages open in WebViewActivity with a url extra made of SERVER_HOST
                // plus a fixed page path.
                intent.putExtra("url", MyApplication.SERVER_HOST + "Aboutus/gsjs.html");
                startActivity(intent);
                break;
            case R.id.btn_company_product:
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtra("url", MyApplication.SERVER_HOST + "Aboutus/ljed-1.html");
                startActivity(intent);
                break;
            case R.id.btn_feedback:
                // Same pattern as above with result code FeedBackResult, which opens the feedback
                // screen.
                if (!isToLogin(Res_ActivitySkipCode.FeedBackResult))
                    startActivity(FeedBackActivity.class);
                break;
            case R.id.btn_more:
                startActivity(SettingActivity.class);
                break;
            case R.id.img_title_share:
                AndroidShare as = new AndroidShare(mContext, "");
                as.setShareData("分享", "发现一个做借贷业务必备神器——开心E贷APP", "http://a.app.qq.com/o/simple.jsp?pkgname=com.mb.joyfule");
                as.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keyed on resultCode, not requestCode: the started screens must return PersonCenterResult,
        // FeedBackResult or FilterActivityResult as their result.
        switch (resultCode) {
            case Res_ActivitySkipCode.PersonCenterResult:
                startActivity(PersonCenterActivity.class);
                break;
            case Res_ActivitySkipCode.FeedBackResult:
                startActivity(FeedBackActivity.class);
                break;
            case Res_ActivitySkipCode.FilterActivityResult: {
                // FilterActivityResult requires data with extras "coustmer", "starttime", "endtime"
                // and "statusno".
                Bundle bundle = data.getExtras();
                coustmer = bundle.getString("coustmer");//筛选条件--服务者
                String start = bundle.getString("starttime");
                String end = bundle.getString("endtime");
                String statusno = bundle.getString("statusno");

                // Index 2 is the query fragment; refresh receives the four filter values exactly
                // as they were returned.
                VolumeFragment volmuefragment = (VolumeFragment) fragments[2];
                volmuefragment.refresh(coustmer, start, end, statusno);
            }
            break;
        }
    }

    /**
     * @see android.support.v4.app.FragmentActivity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 设置标题栏右侧的文字按钮
     *
     * @param str
     * @param l
     */
    private void setMainTextRightButton(String str, OnClickListener l) {
        // Shows a text button in place of the image button; the text and image buttons are never
        // visible together.
        tv_right.setText(str);

        tv_right.setOnClickListener(l);
        tv_right.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.GONE);
    }

    private void setMainImgRightButton(int resId, OnClickListener l) {
        // Passing -1 keeps the current image and only replaces the listener; any other value sets
        // the drawable first.
        if (resId != -1)
            img_right.setImageResource(resId);

        tv_right.setVisibility(View.GONE);

        img_right.setOnClickListener(l);
        img_right.setVisibility(View.VISIBLE);
    }

    private void hidenMainRightButton() {
        // Used by the calculator and message tabs, which have no title-bar action.
        tv_right.setVisibility(View.GONE);
        img_right.setVisibility(View.GONE);
    }


}
