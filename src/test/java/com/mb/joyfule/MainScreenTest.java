/*
 * Drives the app's main screen under Robolectric against the backend provided through ServerTest,
 * checking tab switching, the side drawer, sharing, the double-back exit, home tiles, the
 * calculator and the web page. The four static helpers let each test build a fully set-up
 * MainActivity, reach its banner pager, tab bar and title without repeating view lookups. Tests
 * that need a login either get refused first, then call TestSupport.login and repeat the action,
 * or deliver the login screen's result by hand with receiveResult, since no second activity really
 * runs.
 */
package com.mb.joyfule;

import static com.mb.joyfule.TestSupport.click;
import static com.mb.joyfule.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.hw.common.ui.QTabHost;
import com.hw.common.ui.dialog.MessageDialog;
import com.mb.joyfule.activity.LoginActivity;
import com.mb.joyfule.activity.MainActivity;
import com.mb.joyfule.activity.MyLoanActivity;
import com.mb.joyfule.activity.MyRankActivity;
import com.mb.joyfule.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest {

    /**
     * Builds, creates and resumes a MainActivity, then blocks until the banner pager has at least
     * one page, so every test starts after the home data has arrived rather than racing it.
     */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> banners(main).getAdapter().getCount() > 0);
        return main;
    }

    private static ViewPager banners(MainActivity main) {
        // The pager is the first child of the slider container, not the container itself.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.slider)).getChildAt(0);
    }

    /**
     * Clicks the tab bar child at this index, which is the same path as a user tap on that tab.
     */
    private static void tab(MainActivity main, int index) {
        ((QTabHost) main.findViewById(R.id.tab_main)).getChildAt(index).performClick();
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_main_title)).getText().toString();
    }

    @Test
    public void gatedOrdersTabOpensLoginThenSwitchesOnceLoggedIn() {
        MainActivity main = main();
        // Fragment 1 being hidden is the settled start state; checking fragment 0 before this
        // could see a half-built layout.
        waitFor(() -> main.fragments[1].isHidden());
        assertTrue(main.fragments[0].isVisible());
        tab(main, 2);
        // With no user logged in, the orders tab does not switch; it starts the login screen,
        // shows a toast and leaves fragment 2 unadded.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(main.fragments[2].isAdded());

        TestSupport.login("13800000001");
        // The same tap after logging in must switch this time, showing fragment 2, hiding the home
        // fragment and revealing the right-hand title button.
        tab(main, 2);
        waitFor(() -> main.fragments[2].isVisible());
        assertEquals("进卷查询", title(main));
        assertTrue(main.fragments[0].isHidden());
        assertEquals(View.VISIBLE, main.findViewById(R.id.maintv_right).getVisibility());
    }

    @Test
    public void drawerShareAndDoubleBackExit() {
        MainActivity main = main();
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tv_drag_user_name)).getText().toString());
        // The icon opens the drawer, whose company-info button starts a web page whose url extra
        // is the server host plus the page path.
        click(main, R.id.iv_icon);
        click(main, R.id.btn_company_info);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(MyApplication.SERVER_HOST + "Aboutus/gsjs.html", web.getStringExtra("url"));

        click(main, R.id.img_title_share);
        // Sharing wraps the send intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("pkgname=com.mb.joyfule"));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Both presses come back to back with no clock advance, so the second lands inside the
        // exit window: the first only toasts, the second finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTileGatedByLoginContinuesAfterItsResult() {
        MainActivity main = main();
        assertEquals(2, banners(main).getAdapter().getCount());
        click(main, R.id.btn_home_rank);
        Intent login = shadowOf(main).getNextStartedActivity();
        // The tile passes 1006 to the login screen as its activityCode extra so the main screen
        // can tell which tile to resume afterwards.
        assertEquals(1006, login.getIntExtra("activityCode", 0));

        TestSupport.login("13800000001");
        // Delivers 1006 as the result code for the login intent; with a user now logged in, the
        // main screen continues to the rank screen that the tile asked for.
        shadowOf(main).receiveResult(login, 1006, null);
        assertEquals(MyRankActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main, R.id.btn_home_my_loan);
        // The loan tile first asks in a dialog; only the confirming button goes on to start
        // MyLoanActivity.
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        TestSupport.findButton(dialog, "是").performClick();
        assertEquals(MyLoanActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main, R.id.btn_home_my_volume);
        waitFor(() -> main.fragments[2].isVisible());
        assertEquals("进卷查询", title(main));
    }

    @Test
    public void calculatorMultipliesAmountByRate() {
        MainActivity main = main();
        tab(main, 1);
        // Running pending main-looper tasks lets the calculator fragment bind its spinner before
        // the test reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Spinner rate = main.findViewById(R.id.sp_calculator_rate);
        EditText amount = main.findViewById(R.id.edt_calculator_money);
        TextView result = main.findViewById(R.id.edt_calculator_get_money);
        // 41 rate rows, the last (index 40) labelled 3.50%.
        assertEquals(41, rate.getAdapter().getCount());
        assertEquals("3.50%", ((com.mb.joyfule.bean.res.Res_Bank.Bank) rate.getAdapter().getItem(40)).getBankname());

        amount.setText("50");
        // The result is the amount times a factor of the selected row: 50 gives 7500.00 on the
        // default row (factor 150) and 8000.00 on row 2 (factor 160); an empty or unparsable
        // amount such as "." yields 0.00 instead of failing, and changing the row keeps it 0.00.
        assertEquals("7500.00", result.getText().toString());
        rate.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("8000.00", result.getText().toString());
        amount.setText("");
        assertEquals("0.00", result.getText().toString());
        amount.setText("50");
        amount.setText(".");
        assertEquals("0.00", result.getText().toString());
        rate.setSelection(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("0.00", result.getText().toString());
    }

    @Test
    public void webPageLoadsItsUrl() {
        String url = MyApplication.SERVER_HOST + "Aboutus/ljed-1.html";
        // The page reads its address from the url extra of its starting intent.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url)).setup().get();
        // The shadow records the last URL handed to loadUrl, so this proves the extra reached the
        // WebView.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
