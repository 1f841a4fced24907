/*
 * Exercises the messages tab and the loan screens end to end: listing, paging, detail,
 * swipe-to-delete, the drawer gesture, refused reloads and logout; attachment listing and photo
 * upload; the dial offer for a handled loan; and recommending a customer who then appears in the
 * orders list. Each test logs in first with a phone number that picks the backend's data set for
 * that scenario. Results of launched screens never return by themselves: the test builds the next
 * activity from the started intent and feeds its result back with receiveResult, so the order of
 * those calls mirrors the real screen flow.
 */
package com.mb.joyfule;

import static com.mb.joyfule.TestSupport.click;
import static com.mb.joyfule.TestSupport.pull;
import static com.mb.joyfule.TestSupport.start;
import static com.mb.joyfule.TestSupport.type;
import static com.mb.joyfule.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.common.ui.QTabHost;
import com.hw.common.ui.draglayout.DragLayout;
import com.hw.common.ui.dialog.MessageDialog;
import com.mb.joyfule.activity.MainActivity;
import com.mb.joyfule.activity.MsgDetailActivity;
import com.mb.joyfule.activity.MyLoanActivity;
import com.mb.joyfule.activity.RecommendLoanActivity;
import com.mb.joyfule.bean.res.Res_Attach;
import com.mb.joyfule.bean.res.Res_Message;
import com.mb.joyfule.bean.res.Res_MyVolume;
import com.hw.common.ui.muitypicture.PhotoSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesLoanTest extends ServerTest {

    /**
     * Returns the controller rather than the activity so a test can later drive pause and resume;
     * it waits until the chosen fragment has a view, as tab fragments are created lazily.
     */
    private static ActivityController<MainActivity> mainOnTab(int index) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((QTabHost) controller.get().findViewById(R.id.tab_main)).getChildAt(index).performClick();
        waitFor(() -> controller.get().fragments[index].getView() != null);
        return controller;
    }

    private static Res_Message.Message row(ListView list, int i) {
        return (Res_Message.Message) list.getAdapter().getItem(i);
    }

    /** A finger's sideways swipe through the activity's window: down, six moves of step px, up. */
    private static void swipe(Activity activity, float x, float y, float step) {
        // All events share one down time t and are spaced 20 ms apart, so with step -30 the finger
        // ends 180 px left of x at t+140; MotionEvent timing matters to gesture detectors that use
        // velocity.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + step * i, y, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, x + step * 6, y, 0));
    }

    @Test
    public void messagesListDetailAndSwipeDelete() {
        TestSupport.login("13800000001");
        ActivityController<MainActivity> controller = mainOnTab(3);
        MainActivity main = controller.get();
        ListView list = main.findViewById(R.id.lv_message);
        ViewPager notices = (ViewPager) ((ViewGroup) main.findViewById(R.id.slider_msg)).getChildAt(0);
        // The first page holds 10 messages and the notice slider 2 pages.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertEquals(2, notices.getAdapter().getCount());
        assertEquals("M01", row(list, 0).getMsgid());
        // Idling lays out the list rows, which getChildAt needs; before that the children are
        // absent.
        shadowOf(Looper.getMainLooper()).idle();
        // Only unread rows show the new-message badge: row 0 shows it, row 3 is invisible.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_msg_new).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(3).findViewById(R.id.img_msg_new).getVisibility());

        View pullView = main.findViewById(R.id.pv_message);
        // A pull with false loads the next page, taking 10 rows to 12; a further pull finds no
        // more and only toasts.
        pull(pullView, false);
        waitFor(() -> list.getAdapter().getCount() == 12);
        pull(pullView, false);
        assertEquals("木有更多了..", ShadowToast.getTextOfLatestToast());

        // the detail marks the message read; the list shows it on return
        pull(pullView, true);
        // A refresh pull drops back to the first 10 rows, so row 0 is again M01 before the detail
        // is opened.
        waitFor(() -> list.getAdapter().getCount() == 10);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        MsgDetailActivity msg = Robolectric.buildActivity(MsgDetailActivity.class, detail).setup().get();
        waitFor(() -> "系统消息1".equals(((TextView) msg.findViewById(R.id.tv_msg_detail_title)).getText().toString()));
        assertEquals("您的订单有新的进展(1)", ((TextView) msg.findViewById(R.id.tv_msg_detail_content)).getText().toString());
        // The list reloads on any return from the detail, here a cancel, and row 0's status then
        // reads "0".
        shadowOf(main).receiveResult(detail, Activity.RESULT_CANCELED, null);
        waitFor(() -> "0".equals(row(list, 0).getStatus()));

        // a finger swipes the first row left through the main window (where the drawer sits) and taps 删除
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.getChildAt(0);
        int[] at = new int[2];
        first.getLocationInWindow(at);
        // Touch starts 10 px inside the row's right edge, halfway down, so the leftward 180 px
        // swipe stays within the row.
        float x = at[0] + first.getWidth() - 10, y = at[1] + first.getHeight() / 2f;
        swipe(main, x, y, -30);
        java.util.ArrayList<View> delete = new java.util.ArrayList<>();
        first.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(delete.get(0).isShown());
        delete.get(0).performClick();
        // Deletion is asynchronous; waiting for the id to change, then checking M02, proves the
        // first row was removed rather than the list reloaded.
        waitFor(() -> !"M01".equals(row(list, 0).getMsgid()));
        assertEquals("M02", row(list, 0).getMsgid());
        // a swipe right from the left edge still opens the drawer
        swipe(main, 10, y, 30);
        // Starting 10 px from the left edge and moving right must reach the drawer, not the row,
        // which the main content's positive translation shows.
        assertTrue(((DragLayout) main.findViewById(R.id.drag_layout)).getVg_main().getTranslationX() > 0);

        // a reload refused by the backend closes the pull header
        TestSupport.loginAsUnknownMember();
        pull(pullView, true);
        // The refused reload must still close the header; otherwise the view would stay stuck in
        // its refreshing state.
        waitFor(() -> !TestSupport.refreshing(pullView));

        // after log out the tab clears and home shows again
        MyApplication.getApplication().setLoginUser(null);
        // Pausing and resuming makes MainActivity re-check the login, return to the home tab and
        // clear the messages adapter.
        controller.pause().resume();
        waitFor(() -> main.fragments[0].isVisible());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void myLoanListsAttachmentsAndUploadsAPhoto() throws Exception {
        TestSupport.login("13800000001");
        MyLoanActivity loan = start(MyLoanActivity.class);
        ListView list = loan.findViewById(R.id.lv_upload);
        // The screen shows a prompt dialog once the 3 attachment rows have loaded; waiting on both
        // avoids clicking a dialog from an earlier state.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && list.getAdapter().getCount() == 3);
        TestSupport.findButton(ShadowDialog.getLatestDialog(), "立即上传").performClick();

        TextView rules = loan.findViewById(R.id.upload_rules);
        ((Spanned) rules.getText()).getSpans(0, rules.length(), ClickableSpan.class)[0].onClick(rules);
        assertEquals(MyApplication.SERVER_HOST + "Aboutus/scgz-1.html",
                shadowOf(loan).getNextStartedActivity().getStringExtra("url"));

        list.performItemClick(list, 0, 0);
        Intent pick = shadowOf(loan).getNextStartedActivity();
        // One 4096-byte file in DCIM gives the photo picker a single entry to choose.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "card.png"))) {
            out.write(new byte[4096]);
        }
        PhotoSelectorActivity selector = Robolectric.buildActivity(PhotoSelectorActivity.class, pick).setup().get();
        ListView photos = selector.findViewById(android.R.id.list);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        click(selector, android.R.id.button1);
        // Feeding the picker's OK result back starts the upload; success shows in the first row's
        // count becoming "1" and a toast.
        shadowOf(loan).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        waitFor(() -> "1".equals(((Res_Attach.Attach) list.getAdapter().getItem(0)).getCount()));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        click(loan, R.id.btn_right);
        assertEquals(RecommendLoanActivity.class.getName(),
                shadowOf(loan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void handledLoanOffersToDialTheServiceStaff() {
        // This number's loan is already handled, so the screen offers a dial dialog instead of the
        // attachment list.
        TestSupport.login("13800000003");
        MyLoanActivity loan = start(MyLoanActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.findButton(dialog, "立即拨打").performClick();
        Intent dial = shadowOf(loan).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000003", dial.getDataString());
        // The second button of the same dialog finishes the loan screen.
        TestSupport.findButton(dialog, "等待分配").performClick();
        assertTrue(loan.isFinishing());
    }

    @Test
    public void recommendedCustomerShowsInOrders() {
        TestSupport.login("13800000002");
        RecommendLoanActivity rem = start(RecommendLoanActivity.class);
        type(rem, R.id.edt_rem_loan_identify, "110101199201010055");
        type(rem, R.id.edt_rem_loan_phone, "13611112222");
        // Validation runs before any request: a missing name is reported first, then a seven-digit
        // phone number is rejected.
        click(rem, R.id.btn_rem_loan);
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        type(rem, R.id.edt_rem_loan_name, "郑十");
        type(rem, R.id.edt_rem_loan_phone, "1361111");
        click(rem, R.id.btn_rem_loan_contact);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(rem, R.id.edt_rem_loan_phone, "13611112222");
        click(rem, R.id.btn_rem_loan_contact);
        // A valid recommendation finishes the screen; only then is the success toast checked.
        waitFor(rem::isFinishing);
        assertEquals("推荐成功", ShadowToast.getTextOfLatestToast());

        MainActivity main = mainOnTab(2).get();
        ListView orders = main.findViewById(R.id.listview);
        // The new customer appears first among 4 orders with the unaccepted type.
        waitFor(() -> orders.getAdapter().getCount() == 4);
        Res_MyVolume.personInfo first = (Res_MyVolume.personInfo) orders.getAdapter().getItem(0);
        assertEquals("郑十", first.getCustomer());
        assertEquals("未受理", first.getCh_ordertype());
    }
}
