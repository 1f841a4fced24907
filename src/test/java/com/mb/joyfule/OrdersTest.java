/*
 * Covers the order, commission, points and rank screens of a logged-in member against the backend
 * from ServerTest. A @Before step logs in the same number for every test, and
 * rankIconFollowsGapAndRank switches to a second member partway through. The helpers read list
 * sizes, texts and the resource ids behind images, so asserts can compare them with R constants.
 * Screens launched from another are started from the intent the first one recorded, and their
 * results are delivered back with receiveResult.
 */
package com.mb.joyfule;

import static com.mb.joyfule.TestSupport.click;
import static com.mb.joyfule.TestSupport.pull;
import static com.mb.joyfule.TestSupport.start;
import static com.mb.joyfule.TestSupport.type;
import static com.mb.joyfule.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.hw.common.ui.QTabHost;
import com.hw.common.ui.muitypicture.PhotoSelectorActivity;
import com.mb.joyfule.activity.AttachUploadActivity;
import com.mb.joyfule.activity.BaseInfoActivity;
import com.mb.joyfule.activity.FilterActivity;
import com.mb.joyfule.activity.MainActivity;
import com.mb.joyfule.activity.MyCommisionActivity;
import com.mb.joyfule.activity.MyIntegralActivity;
import com.mb.joyfule.activity.MyRankActivity;
import com.mb.joyfule.bean.res.Res_Attach;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ServerTest {

    @Before
    public void logIn() {
        TestSupport.login("13800000001");
    }

    private static Intent intent(Class<?> cls) {
        // A plain explicit intent for tests that start a screen directly with their own extras.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static int rows(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        // Counts 0 while the adapter is still unset, so waitFor predicates can poll before the
        // first load without a null dereference.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int imageOf(Activity a, int id) {
        // The drawable's shadow remembers the resource id it was created from, which is how the
        // state icons are identified.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ordersTabPagesFiltersAndOpensDetail() {
        MainActivity main = start(MainActivity.class);
        ((QTabHost) main.findViewById(R.id.tab_main)).getChildAt(2).performClick();
        // 25 orders load in pages of 10: the first page shows 10 rows and the total label 25.
        waitFor(() -> rows(main, R.id.listview) == 10);
        assertEquals("共25单", text(main, R.id.mansum_tv));

        click(main, R.id.radiobutton02);
        // The second radio button narrows the list to 4 orders; the first restores all 25.
        waitFor(() -> "共4单".equals(text(main, R.id.mansum_tv)));
        assertEquals(4, rows(main, R.id.listview));
        click(main, R.id.radiobutton01);
        waitFor(() -> "共25单".equals(text(main, R.id.mansum_tv)));

        View pullView = main.findViewById(R.id.myvoumle_message);
        // Each load-more pull adds a page: 10, then 20, then the last 5 for 25; a fourth pull
        // finds nothing and only toasts.
        pull(pullView, false);
        waitFor(() -> rows(main, R.id.listview) == 20);
        pull(pullView, false);
        waitFor(() -> rows(main, R.id.listview) == 25);
        pull(pullView, false);
        assertEquals("木有更多了..", ShadowToast.getTextOfLatestToast());
        pull(pullView, true);
        waitFor(() -> rows(main, R.id.listview) == 10);

        // the filter screen's answer (1013) narrows the list
        click(main, R.id.maintv_right);
        Intent filterIntent = shadowOf(main).getNextStartedActivity();
        FilterActivity filter = start(FilterActivity.class, filterIntent);
        Spinner status = filter.findViewById(R.id.sp_fillter);
        waitFor(() -> status.getAdapter() != null);
        // Row 5 of the status spinner is sent as statusno "4".
        status.setSelection(5);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(filter, R.id.name_edt, "客户0");
        click(filter, R.id.enddate_edt);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) filter.getSupportFragmentManager().findFragmentByTag("datepicker");
        java.time.LocalDate today = java.time.LocalDate.now();
        // The picker takes a zero-based month, hence the minus one; the field text uses plain
        // integer concatenation, so a month like 3 appears as "3", not "03".
        picker.onDayOfMonthSelected(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日",
                text(filter, R.id.enddate_edt));
        click(filter, R.id.btn_fitler);
        // The filter screen answers with result code 1013 and its criteria as extras, which the
        // main screen applies when the result is delivered.
        assertEquals(1013, shadowOf(filter).getResultCode());
        assertEquals("4", shadowOf(filter).getResultIntent().getStringExtra("statusno"));
        shadowOf(main).receiveResult(filterIntent, 1013, shadowOf(filter).getResultIntent());
        // Status, name and end date together leave 5 orders.
        waitFor(() -> "共5单".equals(text(main, R.id.mansum_tv)));

        ListView list = main.findViewById(R.id.listview);
        list.performItemClick(list, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        BaseInfoActivity info = start(BaseInfoActivity.class, detail);
        waitFor(() -> text(info, R.id.tv_name).startsWith("客户0"));
        // The first filtered order shows the lending-state icon, and for it the upload button is
        // disabled.
        assertEquals(R.drawable.fk_lending_volume_n, imageOf(info, R.id.state_img));
        assertFalse(info.findViewById(R.id.upload_img).isEnabled());
    }

    @Test
    public void uploadFromAnOrderRaisesTheCount() throws Exception {
        // bid and orderid select the order; B002 is in an accepted state, so its upload button
        // works.
        BaseInfoActivity info = start(BaseInfoActivity.class, intent(BaseInfoActivity.class).putExtra("bid", "B002").putExtra("orderid", "D10002"));
        waitFor(() -> ((ImageView) info.findViewById(R.id.state_img)).getDrawable() != null);
        assertEquals(R.drawable.sl_accept_volume_n, imageOf(info, R.id.state_img));
        click(info, R.id.upload_img);
        AttachUploadActivity upload = start(AttachUploadActivity.class, shadowOf(info).getNextStartedActivity());
        waitFor(() -> rows(upload, R.id.lv_upload) == 3);
        ListView list = upload.findViewById(R.id.lv_upload);
        // Row 1 is used so the count check reads that row, showing the upload updated the row that
        // was tapped.
        uploadOnePhoto(upload, 1);
        waitFor(() -> "1".equals(((Res_Attach.Attach) list.getAdapter().getItem(1)).getCount()));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedUploadShowsTheBackendMessage() throws Exception {
        AttachUploadActivity upload = start(AttachUploadActivity.class, intent(AttachUploadActivity.class).putExtra("bid", "B999").putExtra("orderid", "D99999"));
        waitFor(() -> rows(upload, R.id.lv_upload) == 3);
        uploadOnePhoto(upload, 0);
        // For an unknown order the backend refuses the upload and its message is shown as a toast.
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps this attachment row, picks the one photo in Pictures and hands the choice back. */
    private static void uploadOnePhoto(AttachUploadActivity upload, int row) throws Exception {
        ListView list = upload.findViewById(R.id.lv_upload);
        // Both position and id are the row, as the upload screen may read either.
        list.performItemClick(list, row, row);
        Intent pick = shadowOf(upload).getNextStartedActivity();
        // The picker is limited to 2 photos per attachment.
        assertEquals(2, pick.getIntExtra("key_max", 0));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A 2048-byte file in Pictures is the only image the picker lists, as the count check
        // below confirms.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "id.jpg"))) {
            out.write(new byte[2048]);
        }
        PhotoSelectorActivity selector = start(PhotoSelectorActivity.class, pick);
        ListView photos = selector.findViewById(android.R.id.list);
        assertEquals(1, photos.getAdapter().getCount());
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        click(selector, android.R.id.button1);
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());

        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
    }

    @Test
    public void commissionsPageTwoLoads() {
        MyCommisionActivity commission = start(MyCommisionActivity.class);
        waitFor(() -> rows(commission, R.id.listview) == 10);
        // Totals come with the first page: 12 orders, of which 10 rows show until the next pull.
        assertEquals("12单", text(commission, R.id.tv_ordersum));
        assertEquals("60万元", text(commission, R.id.tv_commisionsum));
        View pullView = commission.findViewById(R.id.mycommision_refresh);
        pull(pullView, false);
        // Page two brings the remaining 2 rows; one more pull only toasts.
        waitFor(() -> rows(commission, R.id.listview) == 12);
        pull(pullView, false);
        assertEquals("木有更多了..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedReloadsCloseThePullHeader() {
        MainActivity main = start(MainActivity.class);
        ((QTabHost) main.findViewById(R.id.tab_main)).getChildAt(2).performClick();
        waitFor(() -> rows(main, R.id.listview) == 10);
        MyCommisionActivity commission = start(MyCommisionActivity.class);
        waitFor(() -> rows(commission, R.id.listview) == 10);
        MyIntegralActivity points = start(MyIntegralActivity.class);
        waitFor(() -> rows(points, R.id.lv_my_integral) == 10);

        // "all" builds a new request, now for a member the backend refuses
        TestSupport.loginAsUnknownMember();
        click(main, R.id.radiobutton01);
        click(commission, R.id.radiobutton01);
        // Re-selecting "all" rebuilds the request for the refused member, clearing both lists to 0
        // rows.
        waitFor(() -> rows(main, R.id.listview) == 0 && rows(commission, R.id.listview) == 0);
        for (View pullView : new View[] {main.findViewById(R.id.myvoumle_message),
                commission.findViewById(R.id.mycommision_refresh), points.findViewById(R.id.pv_my_integral)}) {
            pull(pullView, true);
            // Each header must first enter the refreshing state and then leave it once the refusal
            // arrives.
            assertTrue(TestSupport.refreshing(pullView));
            waitFor(() -> !TestSupport.refreshing(pullView));
        }
    }

    @Test
    public void pointsShowBalanceAndHistory() {
        MyIntegralActivity points = start(MyIntegralActivity.class);
        waitFor(() -> rows(points, R.id.lv_my_integral) == 10);
        // The balance label shows 160, loaded with the first 10 history rows.
        assertEquals("160", text(points, R.id.tv_my_integral_content));
        pull(points.findViewById(R.id.pv_my_integral), false);
        waitFor(() -> rows(points, R.id.lv_my_integral) == 12);
        ListView list = points.findViewById(R.id.lv_my_integral);
        // Row 11 is the last of the 12 rows after page two.
        assertEquals("10", ((com.mb.joyfule.bean.res.Res_Integral.Integral) list.getAdapter().getItem(11)).getJieyu());
    }

    @Test
    public void rankIconFollowsGapAndRank() {
        MyRankActivity first = start(MyRankActivity.class);
        ViewPager pager = (ViewPager) ((ViewGroup) first.findViewById(R.id.slider_rank)).getChildAt(0);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        // The first member shows "0万" and the first-place lending icon.
        assertEquals("0万", text(first, R.id.tv_rank_money));
        assertEquals(R.drawable.lend_one_n, imageOf(first, R.id.tv_rank_title));

        TestSupport.login("13800000002");
        MyRankActivity second = start(MyRankActivity.class);
        ViewPager pager2 = (ViewPager) ((ViewGroup) second.findViewById(R.id.slider_rank)).getChildAt(0);
        waitFor(() -> pager2.getAdapter().getCount() == 2);
        assertEquals("2 名", text(second, R.id.tv_rank_region));
        assertEquals(R.drawable.lend_two_n, imageOf(second, R.id.tv_rank_title));
        // Paging the slider changes both the amount text and the icon: for the second member, page
        // 1 reads "22单" with the fourth-place volume icon.
        pager2.setCurrentItem(1);
        assertEquals("22单", text(second, R.id.tv_rank_money));
        assertEquals(R.drawable.volume_four_n, imageOf(second, R.id.tv_rank_title));
    }
}
