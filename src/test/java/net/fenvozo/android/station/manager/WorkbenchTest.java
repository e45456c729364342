/*
 * Robolectric tests of the station manager's main screen against a freshly seeded test server per
 * test. Most tests sign in through TestSupport.signIn, open MainActivity with the intent it
 * returns, and read the screen back as '|'-joined text. They check the bottom tabs, the workbench
 * order list with its paging and filters, the certification prompts, and the scanner hand-off. The
 * controller field keeps the last opened MainActivity so tearDown can shut it down. The list and
 * settle helpers lay the list out in full and advance the looper clock, because replies and
 * animations arrive through posted work.
 */
package net.fenvozo.android.station.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;
import me.devilsen.czxing.ScanActivity;
import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.request.certification.CertificationResponse;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.station.app.bean.TabBean;
import net.fenvozo.android.station.app.personal.order.OrderDetailActivity;
import net.fenvozo.android.station.app.personal.order.ReturnGoodsActivity;
import net.fenvozo.android.station.app.personal.order.SignOrderActivity;
import net.fenvozo.android.station.manager.identify.IdentifyActivity;
import net.fenvozo.android.station.manager.identify.IdentifyFailFragment;
import net.fenvozo.android.station.manager.identify.IdentifyLoadingFragment;
import net.fenvozo.android.station.manager.main.MainActivity;
import net.fenvozo.android.station.manager.main.MineFragment;
import net.fenvozo.android.station.manager.main.MyScanActivity;
import net.fenvozo.android.station.manager.main.WorkbenchFragment;
import net.fenvozo.android.station.manager.main.vh.TabBeanViewHolder;
import net.fenvozo.android.station.manager.main.vh.WorkbenchTabBeanViewHolder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Main tabs, the workbench (station master, courier, not certified) and scanning.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest extends TestSupport {
    /**
     * Set only by open; JUnit makes a new instance for each test, so a test that never calls open
     * leaves it null.
     */
    private ActivityController<MainActivity> controller;

    /**
     * JUnit runs this before the superclass's stopTestServer, so the activity is destroyed while
     * its server still exists.
     */
    @After
    public void tearDown() {
        // Replies still in flight must not reach this screen once the next test runs.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Tab 0 starts selected with the workbench fragment. Selecting a tab swaps the fragment in
     * home_container and changes both tabs' text colour and icon.
     */
    @Test
    public void tabsSwapFragmentsRecolourAndBackHidesTask() {
        MainActivity main = start(TestSupport.MASTER);
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        assertTrue(home(main) instanceof WorkbenchFragment);
        assertTab(main, tabs, 0, true, R.drawable.first_tab_selected);
        assertTab(main, tabs, 1, false, R.drawable.my_tab_default);
        tabs.getTabAt(1).select();
        assertTrue(TestSupport.waitFor(() -> home(main) instanceof MineFragment));
        assertTab(main, tabs, 0, false, R.drawable.first_tab_default);
        assertTab(main, tabs, 1, true, R.drawable.my_tab_selected);
        tabs.getTabAt(0).select();
        assertTrue(TestSupport.waitFor(() -> home(main) instanceof WorkbenchFragment));

        // Back is consumed (dispatchKeyEvent returns true) and sends the task to the background
        // instead of finishing the activity.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    /**
     * Cell 1 of the status strip is the one whose count reads 7. After the tap the list must hold
     * exactly 7 orders, including SO202405013, which lies beyond the first 10 rows of the
     * unfiltered list. A dialog shows while the filtered page loads and is gone once it has
     * arrived.
     */
    @Test
    public void masterListShowsCountsOrdersAndStatusTapFilters() {
        MainActivity main = start(TestSupport.MASTER);
        assertTrue(settle(() -> list(main).contains("订单号：SO202405010")));
        String shown = list(main);
        assertTrue(shown, shown.startsWith("海港一号驿站|南沙港  黄埔港  |"));
        assertTrue(shown, shown.contains("4|代购订单|6|采购单|3|派送单|派送员管理|"));
        assertTrue(shown, shown.contains("13|全部|7|待送货|4|已完成|2|退货|"));
        assertTrue(shown, shown.contains("订单号：SO202405001|待送货|请于今日18点前送货上船|东北大米 5kg|￥39.90|x1|鸡蛋 30枚|￥25.80|x2|合计：|￥91.50|"));
        assertTrue(shown, shown.contains("订单号：SO202405002|待送货|矿泉水"));
        assertTrue(shown, shown.contains("订单号：SO202405003|已完成|"));

        statusCell(main, 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(settle(() -> !list(main).contains("SO202405003")));
        shown = list(main);
        assertEquals(shown, 7, count(shown, "订单号："));
        assertFalse(shown, shown.contains("已完成|货物已签收"));
        assertTrue(shown, shown.contains("订单号：SO202405013|"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The master account has 13 orders: the first page brings 10 and load more brings the last 3.
     */
    @Test
    public void loadMoreAppendsLastPageThenRefreshShowsRowsOnce() {
        MainActivity main = start(TestSupport.MASTER);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh);
        assertTrue(settle(() -> count(list(main), "订单号：") == 10));
        // A next page that fails (no server) is asked for again by the next load-more.
        WanApi.init("http://127.0.0.1:1/", StationApp.CHANNEL);
        // The failed page must not count as loaded: after the error toast, the layout is idle
        // again and the same load more is retried against the live server.
        assertTrue(refresh.autoLoadMore());
        assertTrue(settle(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast())
                && refresh.getState() == RefreshState.None));
        WanApi.init(server.baseUrl(), StationApp.CHANNEL);
        assertTrue(refresh.autoLoadMore());
        assertTrue(settle(() -> count(list(main), "订单号：") == 13));
        String shown = list(main);
        assertTrue(shown, shown.contains("订单号：SO202405013|"));
        // The header and strip rows must appear once after appending, so load more adds only order
        // rows.
        assertEquals(shown, 1, count(shown, "海港一号驿站"));
        assertEquals(shown, 1, count(shown, "|全部|"));
        assertTrue(settle(() -> refresh.getState() == RefreshState.None));
        // Once the last page is in, load more is refused.
        assertFalse(refresh.autoLoadMore());

        // Refresh goes back to the first 10 rows and rebuilds the header rows without duplicating
        // them.
        assertTrue(refresh.autoRefresh());
        assertTrue(settle(() -> count(list(main), "订单号：") == 10));
        shown = list(main);
        assertEquals(shown, 1, count(shown, "代购订单"));
        assertEquals(shown, 1, count(shown, "派送员管理"));
    }

    @Test
    public void returnCellAndOrderRowOpenTheirScreens() {
        MainActivity main = start(TestSupport.MASTER);
        assertTrue(settle(() -> list(main).contains("订单号：SO202405001")));
        // Cell 3 is the last strip cell; it opens ReturnGoodsActivity instead of filtering.
        statusCell(main, 3).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReturnGoodsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(TestSupport.texts(Robolectric.buildActivity(ReturnGoodsActivity.class, next).setup().get()).contains("退货"));

        RecyclerView rv = main.findViewById(R.id.ry);
        // The menu and status strip rows have no order: they open nothing.
        rv.getChildAt(1).performClick();
        rv.getChildAt(2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Child 0 is the station header, 1 the menu and 2 the status strip, so child 3 is the
        // first order row, SO202405001.
        rv.getChildAt(3).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals("SO202405001", next.getStringExtra("order_no"));
        String detail = TestSupport.texts(Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get());
        assertTrue(detail, detail.contains("订单详情") && detail.contains("order_no: SO202405001"));
    }

    @Test
    public void failedFirstPageShowsErrorAndRetryReloads() {
        // Sign-in runs against the live server; only then does the app point at the dead port, so
        // the first order page is what fails.
        Intent intent = TestSupport.signIn(TestSupport.MASTER, TestSupport.PASSWORD);
        WanApi.init("http://127.0.0.1:1/", StationApp.CHANNEL);
        // Sign-in must have saved the session, because MainActivity is opened only afterwards.
        MainActivity main = open(intent);
        assertTrue(settle(() -> TestSupport.texts(main).contains("加载失败|重试|")));
        assertEquals(0, count(list(main), "订单号："));

        WanApi.init(server.baseUrl(), StationApp.CHANNEL);
        View retry = main.findViewById(R.id.container);
        // The retry control is found by its text anywhere under the container.
        clickText(retry, "重试");
        assertTrue(settle(() -> count(list(main), "订单号：") == 10));
        assertFalse(TestSupport.texts(main).contains("加载失败"));
    }

    @Test
    public void courierSeesDeliveryStripAndOrders() {
        // The courier has 3 delivery orders and a strip of its own, but no purchase menu.
        MainActivity main = start(TestSupport.COURIER);
        assertTrue(settle(() -> list(main).contains("订单号：DO202405003")));
        String shown = list(main);
        assertTrue(shown, shown.contains("3|全部|2|派送中|1|已完成|"));
        assertFalse(shown, shown.contains("代购订单"));
        assertTrue(shown, shown.contains("订单号：DO202405002|派送中|鸡蛋 30枚|￥25.80|x1|苹果 2.5kg|￥32.00|x1|合计：|￥57.80|"));
        assertEquals(3, count(shown, "订单号："));
        // All three orders arrive in the first page, so load more is refused.
        assertFalse(((SmartRefreshLayout) main.findViewById(R.id.refresh)).autoLoadMore());
    }

    @Test
    public void courierInReviewSeesReviewPrompt() {
        // The test expects this seeded account to be under review: the prompt fragment replaces
        // the list, the scan button is hidden and refresh is refused.
        MainActivity main = start("13800000003");
        assertTrue(settle(() -> prompt(main) instanceof IdentifyLoadingFragment));
        assertTrue(TestSupport.texts(main).contains("认证审核中"));
        assertEquals(View.GONE, main.findViewById(R.id.title_right).getVisibility());
        assertFalse(((SmartRefreshLayout) main.findViewById(R.id.refresh)).autoRefresh());
    }

    @Test
    public void rejectedCourierSeesRemarkStoresRecordAndRetries() {
        // The record saved at sign-in has its remark cleared before the main screen opens.
        Intent intent = TestSupport.signIn("13800000005", TestSupport.PASSWORD);
        CertificationResponse stored = S.getObj("staff", CertificationResponse.class);
        stored.auditRemark = null;
        S.saveObj("staff", stored);
        MainActivity main = open(intent);
        // The remark shown must come from the server, and that server copy must then be written
        // back to storage under "staff".
        assertTrue(settle(() -> prompt(main) instanceof IdentifyFailFragment
                && TestSupport.texts(main).contains("驳回原因：身份证照片不清晰，请重新上传")));
        assertTrue(settle(() -> "身份证照片不清晰，请重新上传".equals(S.getObj("staff", CertificationResponse.class).auditRemark)));
        assertEquals(View.GONE, main.findViewById(R.id.title_right).getVisibility());

        // Re-certifying opens IdentifyActivity and finishes the main screen.
        clickText(prompt(main).getView(), "重新认证");
        assertEquals(IdentifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void courierCertifiedSinceTheStoredRecordGetsItSavedAndSeesOrders() {
        // The stored status is set to 1 before opening. The test expects it to read 2 afterwards,
        // so the record the server returns replaces the stored one and the orders load.
        Intent intent = TestSupport.signIn(TestSupport.COURIER, TestSupport.PASSWORD);
        CertificationResponse stored = S.getObj("staff", CertificationResponse.class);
        stored.stationStaff.status = 1;
        S.saveObj("staff", stored);
        MainActivity main = open(intent);
        assertTrue(settle(() -> list(main).contains("订单号：DO202405003")));
        assertEquals(2, S.getObj("staff", CertificationResponse.class).stationStaff.status);
        assertEquals(View.VISIBLE, main.findViewById(R.id.title_right).getVisibility());
    }

    @Test
    public void badgeShowsWhenACountComesAfterNone() {
        // Both row holders are driven directly, without a RecyclerView. getContentView is cast to
        // Integer, so each must return a layout id.
        for (IBaseViewHolder<TabBean> holder : List.of(new WorkbenchTabBeanViewHolder(), new TabBeanViewHolder())) {
            View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                    .inflate((Integer) holder.getContentView(), null);
            holder.handleView(row);
            TabBean bean = new TabBean();
            bean.setName("代购订单");
            bean.setIcon(R.drawable.first_tab_default);
            holder.handleData(bean, 0);
            TextView badge = row.findViewById(R.id.order_number);
            // A bean with no order count hides the badge.
            assertEquals(View.GONE, badge.getVisibility());
            // Rebinding the same holder after a count of 4 is set must show the badge again with
            // "4". This covers a holder that hid the badge on an earlier bind.
            bean.setOrderNumber(4);
            holder.handleData(bean, 0);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("4", badge.getText().toString());
        }
    }

    @Test
    public void scanOpensSignOrderWithTextAfterLastColon() {
        MainActivity main = start(TestSupport.MASTER);
        // With the camera granted, the scan button opens the scanner directly, with no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(View.VISIBLE, main.findViewById(R.id.title_right).getVisibility());
        ScanActivity scan = openScanner(main, main.findViewById(R.id.title_right));
        assertTrue(TestSupport.texts(scan).contains("扫描订单号"));
        // Only the text after the last colon is passed on: "a:b:123" gives "123".
        scan.input.setText("a:b:123");
        scan.confirm.performClick();
        assertTrue(scan.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("123", next.getStringExtra("deliveryOrderNo"));
        String sign = TestSupport.texts(Robolectric.buildActivity(SignOrderActivity.class, next).setup().get());
        assertTrue(sign, sign.contains("签收订单") && sign.contains("deliveryOrderNo: 123"));

        scan = openScanner(main, main.findViewById(R.id.title_right));
        // Text without a colon is passed on whole.
        scan.input.setText("DO202405001");
        scan.confirm.performClick();
        assertEquals("DO202405001", shadowOf(main).getNextStartedActivity().getStringExtra("deliveryOrderNo"));
    }

    @Test
    public void refusedCameraPermissionToasts() {
        // No camera permission is granted here, so the click asks for it.
        MainActivity main = start(TestSupport.MASTER);
        main.findViewById(R.id.title_right).performClick();
        // The request may be posted, so the looper runs until it is recorded.
        TestSupport.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(TestSupport.waitFor(() -> "未授予摄像头权限，无法扫描二维码".equals(ShadowToast.getTextOfLatestToast())));
        // Robolectric records the permission request as a started intent. After it, nothing else
        // was started, so a refusal never opens the scanner.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void myScanActivityToastsEveryResult() {
        // Sign-in only sets up the session; MyScanActivity is then opened on its own.
        TestSupport.signIn(TestSupport.MASTER, TestSupport.PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MyScanActivity my = Robolectric.buildActivity(MyScanActivity.class).setup().get();
        ScanActivity scan = openScanner(my, my.findViewById(R.id.btn_openflash));
        for (String code : new String[]{"A1", "B2"}) {
            scan.input.setText(code);
            scan.confirm.performClick();
            // Each confirmed code is toasted, and the scanner stays open for the next one.
            assertTrue(TestSupport.waitFor(() -> ("扫描结果  " + code).equals(ShadowToast.getTextOfLatestToast())));
        }
        assertFalse(scan.isFinishing());
    }

    /**
     * Fails the test unless sign-in leads to MainActivity.
     */
    private MainActivity start(String phone) {
        Intent intent = TestSupport.signIn(phone, TestSupport.PASSWORD);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private MainActivity open(Intent intent) {
        // visible() attaches the window, so views can be laid out, measured and clicked; the
        // controller is kept for tearDown.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        return controller.get();
    }

    private static ScanActivity openScanner(Activity host, View button) {
        button.performClick();
        Intent[] next = new Intent[1];
        // The host may start the scanner from posted work, so the looper runs until an intent is
        // recorded, then checks it targets ScanActivity.
        assertTrue(TestSupport.waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        assertEquals(ScanActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(ScanActivity.class, next[0]).setup().get();
    }

    private static Fragment home(MainActivity main) {
        // The fragment the bottom tabs swap in.
        return main.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    private static Fragment prompt(MainActivity main) {
        // The certification prompt nested in the workbench fragment; home must already hold a
        // fragment.
        return home(main).getChildFragmentManager().findFragmentById(R.id.idenify_content);
    }

    private static void assertTab(Activity main, TabLayout tabs, int i, boolean selected, int icon) {
        View tab = tabs.getTabAt(i).getCustomView();
        // Selected tabs use purple_5c text and unselected ones darker_gray; the icon is compared
        // by the resource id it was created from.
        int colour = main.getResources().getColor(selected ? R.color.purple_5c : android.R.color.darker_gray);
        assertEquals(colour, ((TextView) tab.findViewById(R.id.tab_content_text)).getCurrentTextColor());
        assertEquals(icon, shadowOf(((ImageView) tab.findViewById(R.id.tab_content_image)).getDrawable()).getCreatedFromResId());
    }

    /** Lays the workbench list out tall enough for every row and returns its texts. */
    private static String list(Activity main) {
        View refresh = main.findViewById(R.id.refresh);
        // An exact 1080 by 40000 size makes the RecyclerView lay out every row. texts only sees
        // attached children, so a normal screen height would hide rows below the fold.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 40000);
        return TestSupport.texts(main.findViewById(R.id.ry));
    }

    /** The cell at index i of the status strip (the third row of the master list). */
    private static View statusCell(Activity main, int i) {
        // Lays the list out first, so the strip row and its cells exist as children.
        list(main);
        RecyclerView rv = main.findViewById(R.id.ry);
        for (int r = 0; r < rv.getChildCount(); r++) {
            // The strip is a nested RecyclerView that reuses the id ry; rows without one give
            // null. The search matches on "全部", the label of the strip's first cell.
            View strip = rv.getChildAt(r).findViewById(R.id.ry);
            if (strip != null && TestSupport.texts(strip).contains("全部")) {
                return ((RecyclerView) strip).getChildAt(i);
            }
        }
        throw new AssertionError("no status strip");
    }

    /** Like TestSupport.waitFor, but lets the clock run so animations (refresh, load more) finish. */
    private static boolean settle(BooleanSupplier condition) {
        return TestSupport.waitFor(() -> {
            // Each check advances the looper clock by 100 ms while waitFor also sleeps 20 ms of
            // real time, so both timed posts and network replies can land. The 10 s limit of
            // waitFor still applies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static void clickText(View root, String text) {
        // Clicks every TextView whose text equals the given text, not just the first. assertTrue
        // fails if a match has no click listener.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            assertTrue(root.performClick());
            return;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                clickText(group.getChildAt(i), text);
            }
        }
    }

    private static int count(String text, String part) {
        // Pattern.quote makes part literal, and the limit -1 keeps trailing empty pieces, so a
        // match at the very end still counts. For example, "a|b|" split on "|" gives ["a", "b",
        // ""], so the count is 3 - 1 = 2.
        return text.split(Pattern.quote(part), -1).length - 1;
    }
}
