/*
 * Robolectric tests of the account screens, run against the test server behind TestSupport.server.
 * They cover login, registration, password reset and change, phone change, logout, profile
 * completion and feedback. Each test starts screens, types into fields and clicks buttons. It then
 * checks the user held in MyApplication, the saved "token" preference and, through
 * TestSupport.login, what the server now accepts. Checks made on the device can be asserted right
 * after a click, while anything that waits on a server reply is polled with waitFor.
 */
package com.mb.joyfule;

import static com.mb.joyfule.TestSupport.click;
import static com.mb.joyfule.TestSupport.start;
import static com.mb.joyfule.TestSupport.type;
import static com.mb.joyfule.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import com.hw.common.utils.basicUtils.SharedPreferenceUtil;
import com.mb.joyfule.activity.ChangePhoneActivity;
import com.mb.joyfule.activity.FeedBackActivity;
import com.mb.joyfule.activity.ForgetPwdActivity;
import com.mb.joyfule.activity.LockPwdActivity;
import com.mb.joyfule.activity.LoginActivity;
import com.mb.joyfule.activity.MainActivity;
import com.mb.joyfule.activity.PersonCenterActivity;
import com.mb.joyfule.activity.RegistActivity;
import com.mb.joyfule.activity.ResetPwd;
import com.mb.joyfule.activity.SettingActivity;
import com.mb.joyfule.activity.UpdatePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {

    /**
     * Polls until the newest toast has this text; this is needed after requests, whose toasts
     * appear some time after the click.
     */
    private static void toastIs(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Counts the observers on the SMS content Uri. The tests expect 1 while a code screen is open,
     * even after a second request, and 0 once that screen is destroyed.
     */
    private static int smsObservers() {
        return shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getContentObservers(Uri.parse("content://sms/")).size();
    }

    /** Asks for the code a second time: the screen keeps one SMS observer. */
    private static void resendKeepsOneSmsObserver(Activity screen) {
        // Records the toast count before clicking, so the wait ends only when the second request's
        // own toast has appeared.
        int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.btn_get_vercode);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(1, smsObservers());
    }

    /**
     * Takes the next started activity off the queue and returns its class name, or null when
     * nothing was started.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void loginChecksFieldsAndPassword() {
        LoginActivity login = start(LoginActivity.class);
        // Empty fields are rejected on the device, so their toasts are present at once and need no
        // wait.
        click(login, R.id.btn_login);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_login_username, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_login_pwd, "wrong");
        click(login, R.id.btn_login);
        // A wrong password is judged by the server, so the test waits for the toast; afterwards no
        // user is stored.
        toastIs("用户名或密码错误");
        assertNull(MyApplication.getApplication().getLoginUser());

        click(login, R.id.tv_forget_pwd);
        assertEquals(ForgetPwdActivity.class.getName(), next(login));
        click(login, R.id.tv_login_register);
        // Registration is started for a result with request code 1000, the same code the register
        // test sees returned on success.
        assertEquals(1000, shadowOf(login).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void loginStoresUserAndTokenThenOpensMainOrReturnsCode() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_login_username, "13800000001");
        type(login, R.id.edt_login_pwd, "123456");
        click(login, R.id.btn_login);
        // A successful login finishes the screen, saves the member's token under "token" and, with
        // no activityCode extra, opens MainActivity.
        waitFor(login::isFinishing);
        String token = MyApplication.getApplication().getLoginUser().getLogintoken();
        assertEquals(token, SharedPreferenceUtil.getSharedPreString(login, "token"));
        assertEquals(MainActivity.class.getName(), next(login));

        LoginActivity forResult = start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("activityCode", 1005));
        type(forResult, R.id.edt_login_username, "13800000002");
        type(forResult, R.id.edt_login_pwd, "123456");
        click(forResult, R.id.btn_login);
        waitFor(forResult::isFinishing);
        assertEquals(1005, shadowOf(forResult).getResultCode());
        assertNull(next(forResult));
    }

    @Test
    public void registerChecksPasswordsAndCodeThenLogsIn() {
        RegistActivity reg = start(RegistActivity.class);
        Spinner area = reg.findViewById(R.id.spinner_area);
        // Waits for the region chain to fill, because registering sends the chosen area, read back
        // later as "110101".
        waitFor(() -> area.getSelectedItem() != null);
        type(reg, R.id.edt_regist_phone, "13900000009");
        click(reg, R.id.btn_get_regist_vercode);
        toastIs("验证码已发送");
        // Reads the code the server issued for this phone number.
        String code = TestSupport.server.lastCode("13900000009");
        type(reg, R.id.edt_regist_pwd_one, "abc123");
        // Mismatched passwords are caught on the device before the code is ever checked.
        type(reg, R.id.edt_regist_pwd_two, "abc124");
        type(reg, R.id.edt_regist_vercode, code);
        click(reg, R.id.btn_regist);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.edt_regist_pwd_two, "abc123");
        // Picks a code certain to differ from the real one: "111111" when the real code happens to
        // be "000000", otherwise "000000".
        type(reg, R.id.edt_regist_vercode, "000000".equals(code) ? "111111" : "000000");
        click(reg, R.id.btn_regist);
        toastIs("验证码错误或已过期");
        assertFalse(reg.isFinishing());

        type(reg, R.id.edt_regist_vercode, code);
        click(reg, R.id.btn_regist);
        waitFor(reg::isFinishing);
        // Success returns 1000, logs the new member in and leaves the profile marked incomplete.
        assertEquals(1000, shadowOf(reg).getResultCode());
        assertEquals("13900000009", MyApplication.getApplication().getLoginUser().getAccount());
        assertFalse(MyApplication.getApplication().getLoginUser().getSubmitallow());
        assertEquals("110101", TestSupport.login("13900000009", "abc123").getArea());
    }

    @Test
    public void forgotPasswordResetsIt() {
        // Built through a controller so the test can destroy the screen later and see its SMS
        // observer removed.
        ActivityController<ForgetPwdActivity> screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        ForgetPwdActivity forget = screen.get();
        type(forget, R.id.edt_forget_pwd_phone, "13800000002");
        click(forget, R.id.btn_get_vercode);
        toastIs("验证码已发送");
        resendKeepsOneSmsObserver(forget);
        String code = TestSupport.server.lastCode("13800000002");
        type(forget, R.id.edt_forget_pwd_vercode, code);
        click(forget, R.id.btn_forget_pwd_next);
        waitFor(forget::isFinishing);
        Intent reset = shadowOf(forget).getNextStartedActivity();
        // The verified code is passed on to ResetPwd in the "code" extra.
        assertEquals(code, reset.getStringExtra("code"));
        screen.destroy();
        assertEquals(0, smsObservers());

        ResetPwd resetPwd = start(ResetPwd.class, reset);
        type(resetPwd, R.id.edt_resetpwd_one, "newpass");
        type(resetPwd, R.id.edt_resetpwd_two, "newpas");
        click(resetPwd, R.id.btn_reset_pwd);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(resetPwd, R.id.edt_resetpwd_two, "newpass");
        click(resetPwd, R.id.btn_reset_pwd);
        waitFor(resetPwd::isFinishing);
        // Only a login with the new password confirms that the server stored it.
        assertEquals("13800000002", TestSupport.login("13800000002", "newpass").getAccount());
    }

    @Test
    public void settingsChangePasswordEntryPassesLoginFirst() {
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.btn_more_reset_pwd);
        // With nobody logged in, the change-password entry opens LoginActivity first.
        assertEquals(LoginActivity.class.getName(), next(settings));
        TestSupport.login("13800000001");
        // After a login exists, result 1010 coming back from the login screen leads on to
        // UpdatePwdActivity.
        shadowOf(settings).receiveResult(new Intent(settings, LoginActivity.class), 1010, null);
        Intent update = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpdatePwdActivity.class.getName(), update.getComponent().getClassName());

        UpdatePwdActivity pwd = start(UpdatePwdActivity.class, update);
        type(pwd, R.id.edt_resetpwd_old, "123456");
        type(pwd, R.id.edt_resetpwd_one, "654321");
        type(pwd, R.id.edt_resetpwd_two, "654321");
        click(pwd, R.id.btn_update_pwd);
        waitFor(pwd::isFinishing);
        assertEquals("13800000001", TestSupport.login("13800000001", "654321").getAccount());
    }

    @Test
    public void settingsChangePhone() {
        TestSupport.login("13800000001");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.btn_more_reset_phone);
        // Changing the phone first asks for the current password on LockPwdActivity, which then
        // starts ChangePhoneActivity.
        LockPwdActivity lock = start(LockPwdActivity.class, shadowOf(settings).getNextStartedActivity());
        type(lock, R.id.edt_lock_pwd, "123456");
        click(lock, R.id.btn_lock_pwd_next);
        waitFor(lock::isFinishing);

        ActivityController<ChangePhoneActivity> screen = Robolectric.buildActivity(ChangePhoneActivity.class,
                shadowOf(lock).getNextStartedActivity()).setup();
        ChangePhoneActivity change = screen.get();
        type(change, R.id.edt_forget_pwd_phone, "13700000007");
        click(change, R.id.btn_get_vercode);
        toastIs("验证码已发送");
        resendKeepsOneSmsObserver(change);
        type(change, R.id.edt_forget_pwd_vercode, TestSupport.server.lastCode("13700000007"));
        click(change, R.id.btn_forget_pwd_next);
        waitFor(change::isFinishing);
        // The new number replaces the account both for the member held in memory and on the
        // server.
        assertEquals("13700000007", MyApplication.getApplication().getLoginUser().getAccount());
        assertEquals("13700000007", TestSupport.login("13700000007").getAccount());
        screen.destroy();
        assertEquals(0, smsObservers());
    }

    @Test
    public void settingsLogOutClearsUserAndToken() {
        // Saves a real token so the logout can be seen to clear it.
        SharedPreferenceUtil.saveSharedPreString(RuntimeEnvironment.getApplication(), "token",
                TestSupport.login("13800000001").getLogintoken());
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.btn_more_login_out);
        // Logout finishes the screen at once with no server reply; the user is cleared and the
        // token becomes an empty string.
        assertTrue(settings.isFinishing());
        assertNull(MyApplication.getApplication().getLoginUser());
        assertEquals("", SharedPreferenceUtil.getSharedPreString(settings, "token"));
    }

    @Test
    public void profileRequiresFieldsAndCompletesTheMember() {
        TestSupport.login("13800000004");
        PersonCenterActivity person = start(PersonCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonCenterActivity.class).putExtra("activityCode", 1004));
        Spinner bank = person.findViewById(R.id.sp_bank);
        Spinner area = person.findViewById(R.id.spinner_area);
        // Waits for both the bank list and the region chain. The area preselected is 黄浦区, the
        // member's own, not the first entry.
        waitFor(() -> bank.getAdapter() != null && area.getSelectedItem() != null);
        assertEquals("黄浦区", ((com.mb.joyfule.bean.res.Res_Region.Region) area.getSelectedItem()).getName());
        type(person, R.id.edt_person_real_name, "赵四");
        type(person, R.id.edt_person_identify, "310101199001010044");
        click(person, R.id.btn_person_save);
        // A name and an ID number alone are refused, and the missing card number is reported.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());

        type(person, R.id.edt_person_bank_card, "6222000000000044");
        // Position 1 is the second bank, whose id the server then holds as "2".
        bank.setSelection(1);
        click(person, R.id.btn_person_save);
        waitFor(person::isFinishing);
        assertEquals(1004, shadowOf(person).getResultCode());
        assertTrue(MyApplication.getApplication().getLoginUser().getSubmitallow());
        assertEquals("2", TestSupport.login("13800000004").getBankid());
    }

    @Test
    public void feedbackNeedsTextAndIsSent() {
        TestSupport.login("13800000001");
        FeedBackActivity feedback = start(FeedBackActivity.class);
        click(feedback, R.id.btn_feedback_submit);
        // Empty feedback is refused on the device, before any request is made.
        assertEquals("请填写您的宝贵建议.", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.edt_opinion, "希望增加更多产品");
        click(feedback, R.id.btn_feedback_submit);
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功,感谢您的宝贵建议.", ShadowToast.getTextOfLatestToast());
    }
}
