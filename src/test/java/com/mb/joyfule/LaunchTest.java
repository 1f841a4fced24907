/*
 * Robolectric tests of the launch path through WelcomeActivity. On a first run it caches the
 * region list and opens the guide. On later runs it logs in with the saved token, and a refused
 * token leads to the server's message. When the server offers a newer version, an update dialog
 * holds back the launch. launchAndWaitForNext returns only after the next screen has been started
 * and the regions have been cached in MyApplication.
 */
package com.mb.joyfule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.hw.common.ui.dialog.MessageDialog;
import com.hw.common.utils.basicUtils.SharedPreferenceUtil;
import com.mb.joyfule.activity.GuideActivity;
import com.mb.joyfule.activity.MainActivity;
import com.mb.joyfule.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ServerTest {

    private Intent launchAndWaitForNext() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // peek leaves the intent queued, so the get on the following line still returns it.
        TestSupport.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null
                && MyApplication.getApplication().getRegions() != null);
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstRunLoadsRegionsAndGuideLeadsToMain() {
        Intent next = launchAndWaitForNext();
        // No "isInstall" flag is saved yet, so the launch goes to the guide.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("北京市", MyApplication.getApplication().getRegions().getData().get(0).getName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View button = guide.findViewById(R.id.btn_guide);
        // The slider's first child is its ViewPager. The start button stays hidden on page 2 and
        // appears on page 3.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.slider_guide)).getChildAt(0);
        pager.setCurrentItem(2);
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunLogsInBySavedToken() {
        String token = TestSupport.login("13800000001").getLogintoken();
        // Clears the member held in memory so only the saved token can log in again; setting
        // isInstall skips the guide.
        MyApplication.getApplication().setLoginUser(null);
        SharedPreferenceUtil.saveSharedPreBoolean(RuntimeEnvironment.getApplication(), "isInstall", true);
        SharedPreferenceUtil.saveSharedPreString(RuntimeEnvironment.getApplication(), "token", token);

        Intent next = launchAndWaitForNext();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", MyApplication.getApplication().getLoginUser().getAccount());
        String saved = SharedPreferenceUtil.getSharedPreString(RuntimeEnvironment.getApplication(), "token");
        // A token login issues a fresh token, and the fresh one replaces the saved one.
        assertNotEquals(token, saved);
        assertEquals(MyApplication.getApplication().getLoginUser().getLogintoken(), saved);
    }

    @Test
    public void refusedTokenLeavesNoUserAndShowsServerMessage() {
        SharedPreferenceUtil.saveSharedPreBoolean(RuntimeEnvironment.getApplication(), "isInstall", true);
        SharedPreferenceUtil.saveSharedPreString(RuntimeEnvironment.getApplication(), "token", "no-such-token");

        Intent next = launchAndWaitForNext();
        // A refused token still leads to MainActivity, but with no user and with the server's
        // message as a toast.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(MyApplication.getApplication().getLoginUser());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        // The server reports 1.1 as the latest version, so the welcome screen shows a
        // MessageDialog and starts nothing until it is answered.
        TestSupport.server.setLatestVersion("1.1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(shadowOf(welcome).peekNextStartedActivity());

        // "更新" downloads the file; it is not signed as the app, so nothing is installed
        TestSupport.findButton(dialog, "更新").performClick();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(welcome).peekNextStartedActivity());

        // Cancelling resumes the launch, which goes to the guide because no isInstall flag is set,
        // and finishes the welcome screen.
        TestSupport.findButton(dialog, "取消").performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void failedDownloadClosesItsDialogAndGoesOn() {
        TestSupport.server.setLatestVersion("1.1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        // With the server stopped the download fails; the dialog closes, "下载失败" is shown and the
        // launch continues to the guide.
        TestSupport.stopServer();
        TestSupport.findButton(ShadowDialog.getLatestDialog(), "更新").performClick();
        TestSupport.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(GuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }
}
