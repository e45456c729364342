package net.fenvozo.android.station.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.module.goods.GoodsDetailActivity;
import net.fenvozo.android.module.goods.pay.PayCashierActivity;
import net.fenvozo.android.station.app.component.indicator.ScrollIndicatorView;
import net.fenvozo.android.station.app.personal.appraise.AppraiseActivity;
import net.fenvozo.android.station.app.personal.order.OrderDetailActivity;
import net.fenvozo.android.station.app.personal.order.OrderQrCodeActivity;
import net.fenvozo.android.station.app.personal.order.ReturnOrderActivity;
import net.fenvozo.android.station.app.personal.order.TransferLogActivity;
import net.fenvozo.android.station.manager.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The order lists 代购订单 / 采购单 / 派送单 from the workbench menu of a signed-in station master.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends TestSupport {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabsListTheirStatusAndFollowTheSelection() {
        MainActivity main = main();
        Activity agency = open(tap(main, "代购订单"));
        assertTrue(TestSupport.texts(agency).startsWith("代购订单|"));
        checkTabs(agency, "全部|等待接单|代购中|已完成|已取消|", "AO202405001 AO202405002 AO202405003 AO202405004",
                "AO202405001", "AO202405002", "AO202405003", "AO202405004");
        // 14 (the last button of the completed order) opens the goods detail of its first product.
        opens(click(agency, button(agency, 0, "AO202405003")), GoodsDetailActivity.class, "商品详情", "skuId", 10006L);
        assertFalse(button(agency, 0, "AO202405001").isShown()); // an order without buttons

        Activity purchase = open(tap(main, "采购单"));
        assertTrue(TestSupport.texts(purchase).startsWith("采购单|"));
        checkTabs(purchase, "全部|待付款|待发货|待收货|已完成|取消|",
                "PO202405001 PO202405002 PO202405003 PO202405004 PO202405005 PO202405006",
                "PO202405001", "PO202405002", "PO202405003", "PO202405004 PO202405006", "PO202405005");

        Activity delivery = open(tap(main, "派送单"));
        assertTrue(TestSupport.texts(delivery).startsWith("派送单|"));
        checkTabs(delivery, "全部|派送中|已完成|", "DO202405001 DO202405002 DO202405003", "DO202405001 DO202405002",
                "DO202405003");
        // A delivery row names its courier.
        assertTrue(TestSupport.texts(row(delivery, page(delivery, 0), "订单号:DO202405003")).contains("|李航|"));
    }

    /**
     * Selects each tab in turn (odd ones by a tap on the tab, even ones by moving the pager, as a swipe
     * ends): the page lists exactly the orders of its status; only the selected tab is dark and bold
     * (fake bold sticks to a Paint in native graphics only).
     */
    private static void checkTabs(Activity list, String titles, String... orders) {
        ScrollIndicatorView tabs = list.findViewById(R.id.sv_tab);
        assertEquals(titles, TestSupport.texts(tabs));
        for (int i = orders.length - 1; i >= 0; i--) {
            if (i % 2 == 1) {
                tabs.getItemView(i).performClick();
            } else {
                ((ViewPager) list.findViewById(R.id.vp_content)).setCurrentItem(i);
            }
            String[] expected = orders[i].split(" ");
            int page = i;
            assertTrue(orders[i], until(() -> rows(list, page).split("订单号:").length == expected.length + 1
                    && Arrays.stream(expected).allMatch(o -> rows(list, page).contains("订单号:" + o + "|"))));
            for (int j = 0; j < orders.length; j++) {
                TextView tab = (TextView) tabs.getItemView(j);
                assertEquals(j == i ? 0xFF222222 : 0xFF666666, tab.getCurrentTextColor());
                assertEquals(j == i, tab.getPaint().isFakeBoldText());
            }
        }
    }

    @Test
    public void buttonsOpenTheirScreens() {
        Activity list = open(tap(main(), "采购单"));
        assertTrue(until(() -> rows(list, 0).split("订单号:").length == 7));
        View all = page(list, 0);
        assertEquals("订单号:PO202405003|待收货|矿泉水 550ml*24|¥28.00|x2|挂面 1kg|¥8.50|x1|合计：|¥64.50|确认收货|",
                TestSupport.texts(row(list, all, "订单号:PO202405003")));
        // The action button shows the order's last button.
        assertEquals("再次购买", button(list, 0, "PO202405004").getText().toString());
        Intent pay = click(list, button(list, 0, "PO202405001"));
        opens(pay, PayCashierActivity.class, "收银台", PayCashierActivity.EXTRA_ORDER_NO, "PO202405001");
        assertEquals("79.80", pay.getStringExtra(PayCashierActivity.EXTRA_ORDER_MONEY));
        assertTrue(TestSupport.texts(open(pay)).contains(PayCashierActivity.EXTRA_ORDER_MONEY + ": 79.80"));
        opens(click(list, button(list, 0, "PO202405002")), OrderQrCodeActivity.class, "订单二维码", "qrCodes", "QR:PO202405002");
        opens(click(list, button(list, 0, "PO202405004")), GoodsDetailActivity.class, "商品详情", "skuId", 10004L);
        opens(click(list, button(list, 0, "PO202405005")), TransferLogActivity.class, "转单记录", "orderNo", "PO202405005");
        opens(click(list, button(list, 0, "PO202405006")), ReturnOrderActivity.class, "申请退货", "orderNo", "PO202405006");
        // A product opens the detail of its order.
        opens(click(list, row(list, all, "食用油 5L")), OrderDetailActivity.class, "订单详情", "order_no", "PO202405004");
    }

    /** The seed's purchase and delivery orders fit one page: this server holds 4 of each (copies "-2".."-4"). */
    private void moreOrders() throws Exception {
        restartServer(seed -> {
            JsonArray orders = seed.getAsJsonArray("orders");
            for (JsonElement order : orders.deepCopy()) {
                for (int k = 2; k <= 4 && order.getAsJsonObject().get("orderType").getAsInt() >= 40; k++) {
                    JsonObject copy = order.getAsJsonObject().deepCopy();
                    copy.addProperty("orderNo", copy.get("orderNo").getAsString() + "-" + k);
                    orders.add(copy);
                }
            }
        });
    }

    @Test
    public void loadMoreAppendsTheNextPageOnce() throws Exception {
        moreOrders();
        MainActivity main = main();
        for (String[] type : new String[][]{{"采购单", "20"}, {"派送单", "12"}}) {
            Activity list = open(tap(main, type[0]));
            assertTrue(until(() -> rows(list, 0).split("订单号:").length == 11));
            SmartRefreshLayout refresh = page(list, 0).findViewById(R.id.refresh_layout);
            assertTrue(until(() -> refresh.getState() == RefreshState.None) && refresh.autoLoadMore());
            assertTrue(until(() -> refresh.getState() == RefreshState.None));
            assertEquals(type[0], Integer.parseInt(type[1]), rows(list, 0).split("订单号:").length - 1);
        }
    }

    @Test
    public void afterAFailedFirstPageTheNextPagesRowsOpenTheirOrders() throws Exception {
        moreOrders();
        MainActivity main = main();
        for (String type : new String[]{"采购单", "派送单"}) {
            Intent intent = tap(main, type);
            int toasts = ShadowToast.shownToastCount();
            WanApi.init("http://127.0.0.1:1/", StationApp.CHANNEL);
            Activity list = open(intent);
            assertTrue(until(() -> ShadowToast.shownToastCount() > toasts && page(list, 0) != null));
            SmartRefreshLayout refresh = page(list, 0).findViewById(R.id.refresh_layout);
            WanApi.init(server.baseUrl(), StationApp.CHANNEL);
            assertTrue(until(() -> refresh.getState() == RefreshState.None) && refresh.autoLoadMore());
            assertTrue(until(() -> rows(list, 0).contains("订单号:")));
            String orderNo = rows(list, 0).split("订单号:")[1].split("\\|")[0];
            Intent detail = click(list, row(list, page(list, 0), "订单号:" + orderNo));
            assertEquals(type, orderNo, detail.getStringExtra("order_no"));
        }
    }

    @Test
    public void confirmReceiptChangesTheOrderOnTheServer() {
        Activity list = open(tap(main(), "采购单"));
        // On tab 1 the pager holds tabs 0 to 3: 全部 and 待收货 both list the order to be received.
        ((ScrollIndicatorView) list.findViewById(R.id.sv_tab)).getItemView(1).performClick();
        assertTrue(until(() -> rows(list, 0).contains("PO202405003") && rows(list, 3).contains("PO202405003")));
        View all = page(list, 0);
        View waiting = page(list, 3);
        button(list, 3, "PO202405003").performClick();
        assertTrue(until(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast())));
        // The other tab's row is stale now: the server refuses a second receipt and says why.
        button(list, 0, "PO202405003").performClick();
        assertTrue(until(() -> "订单状态不允许确认收货".equals(ShadowToast.getTextOfLatestToast())));

        // Pulled to refresh, 待收货 is empty and 全部 shows the order done, now to be appraised.
        ((SmartRefreshLayout) waiting.findViewById(R.id.refresh_layout)).autoRefresh();
        View empty = waiting.findViewById(R.id.empty);
        assertTrue(until(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, waiting.findViewById(R.id.ry).getVisibility());
        assertEquals("暂无数据|", TestSupport.texts(empty));
        ((SmartRefreshLayout) all.findViewById(R.id.refresh_layout)).autoRefresh();
        assertTrue(until(() -> TestSupport.texts(row(list, all, "订单号:PO202405003")).contains("|已完成|")));
        TextView appraise = button(list, 0, "PO202405003");
        assertEquals("评价", appraise.getText().toString());
        opens(click(list, appraise), AppraiseActivity.class, "评价", "orderNo", "PO202405003");
    }

    @Test
    public void offlineShowsNoNetworkAndRetryReloads() {
        MainActivity main = main();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity list = open(tap(main, "派送单"));
        assertTrue(until(() -> page(list, 0) != null && page(list, 0).findViewById(R.id.empty).isShown()));
        View page = page(list, 0);
        View empty = page.findViewById(R.id.empty);
        assertEquals(R.drawable.pic_nonetwork, shadowOf(empty.findViewById(R.id.iv_image).getBackground()).getCreatedFromResId());
        assertEquals("无法连接网络|重新加载|", TestSupport.texts(empty));
        assertEquals(View.GONE, page.findViewById(R.id.ry).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        empty.findViewById(R.id.btn_empty).performClick();
        assertTrue(until(() -> rows(list, 0).contains("订单号:DO202405001")));
        assertFalse(empty.isShown());
    }

    // ---- shared with DispatcherTest

    /** Signs the station master in and opens the main screen. */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class,
                TestSupport.signIn(TestSupport.MASTER, TestSupport.PASSWORD)).setup().get();
    }

    /** Waits for the list row showing text, taps it and returns the screen it starts. */
    static Intent tap(Activity activity, String text) {
        assertTrue(text, until(() -> row(activity, null, text) != null));
        return click(activity, row(activity, null, text));
    }

    static Intent click(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, its clock moving (animations end), until the condition holds. */
    static boolean until(BooleanSupplier condition) {
        return TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The view of the pager's page at this tab position, null while it has none. */
    static View page(Activity activity, int position) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position") == position && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** The texts of the list rows on that page. */
    static String rows(Activity activity, int position) {
        View page = page(activity, position);
        layout(activity);
        return page == null ? "" : TestSupport.texts(page.findViewById(R.id.ry));
    }

    /** Lays the screen out and finds the list row (under root, or anywhere) showing text. */
    static View row(Activity activity, View root, String text) {
        layout(activity);
        View view = find(root == null ? activity.getWindow().getDecorView() : root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** A layout pass, tall enough for every row of the lists here, and a pre-draw (Glide sizes on it). */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 20000);
        decor.getViewTreeObserver().dispatchOnPreDraw();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The action button of the order's row on that page. */
    private static TextView button(Activity activity, int position, String orderNo) {
        View page = page(activity, position);
        return row(activity, page, "订单号:" + orderNo).findViewById(R.id.order_act);
    }

    /** The intent starts cls with this extra; the screen shows its title and the extra. */
    private static void opens(Intent intent, Class<?> cls, String title, String key, Object value) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getExtras().get(key));
        String shown = TestSupport.texts(open(intent));
        assertTrue(shown, shown.startsWith(title + "|") && shown.contains(key + ": " + value));
    }
}
