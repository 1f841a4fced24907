package com.mb.joyfule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.bean.req.Req_Login;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_Login;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the tests: the backend stand-in, the wait for the app's requests and the seeded log-in. */
public final class TestSupport {
    public static BackendServer server;

    private TestSupport() {
    }

    /** A backend with fresh seeded state, in this JVM. */
    public static BackendServer startServer() throws IOException {
        stopServer();
        server = new BackendServer(Paths.get("stubs/server"));
        server.start();
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until cond holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** A finger pull over a PullToRefreshView: down pulls the header, up (after scrolling its list to the end) the footer. */
    public static void pull(View pullView, boolean down) {
        ViewGroup group = (ViewGroup) pullView;
        ListView list = (ListView) group.getChildAt(group.getChildCount() - 1);
        list.setSelection(down ? 0 : list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float from = down ? 100 : 400;
        float to = down ? 400 : 100;
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
    }

    /** Whether the pull-to-refresh header still shows a refresh in progress. */
    public static boolean refreshing(View pullView) {
        return ((ViewGroup) pullView).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /** A logged-in user whose id the backend does not know, so the lists asked for it are refused. */
    public static void loginAsUnknownMember() {
        MyApplication.getApplication().setLoginUser(new Gson().fromJson("{\"userid\":\"gone\"}", Res_Login.Login.class));
    }

    /** The button of a dialog whose text is exactly text. */
    public static View findButton(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
                return v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Logs a seeded member in (password 123456) as LoginActivity does, and returns the user. */
    public static Res_Login.Login login(String account) {
        return login(account, "123456");
    }

    public static Res_Login.Login login(String account, String password) {
        MyApplication.getApplication().setLoginUser(null);
        FastHttp.ajaxBeanWebServer(MyApplication.getApplication(), MyApplication.SERVER_URL, "Lgn_UserLogin",
                new Req_Login(account, password, "test"), new BaseAjaxCallBack<Res_Login>() {
                    @Override
                    public void callBeanBack(Res_Login res) {
                        assertEquals(res.getMsg(), "0", res.getStatus());
                        MyApplication.getApplication().setLoginUser(res.getData().get(0));
                    }
                });
        waitFor(() -> MyApplication.getApplication().getLoginUser() != null);
        return MyApplication.getApplication().getLoginUser();
    }
}
