/*
 * Robolectric tests run the courier-management screens against the test server inherited from
 * TestSupport. They cover the status tabs, the courier detail with its audit buttons, and paging
 * of the list. OrderListTest's tap returns the Intent a click fires, and open starts an activity
 * from it. rows reads a pager page as pipe-joined text, and until waits on a condition so
 * asynchronous responses can land before asserting. WanApi.init is process-wide, so pointing it at
 * an unreachable address affects every later request; only the paging test points it back at
 * server.baseUrl().
 */
package net.fenvozo.android.station.manager;

import static net.fenvozo.android.station.manager.OrderListTest.open;
import static net.fenvozo.android.station.manager.OrderListTest.rows;
import static net.fenvozo.android.station.manager.OrderListTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.bean.user.UserBean;
import net.fenvozo.android.station.app.component.indicator.ScrollIndicatorView;
import net.fenvozo.android.station.manager.dispatcher.DispatcherDetailActivity;
import net.fenvozo.android.station.manager.dispatcher.DispatcherManagerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Courier management (派送员管理) from the workbench menu of a signed-in station master.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatcherTest extends TestSupport {
    /**
     * The expected 全部 page: three couriers given as name, phone and status, one per status, with
     * each field followed by a pipe.
     */
    private static final String ALL = "李航|13800000002|已审核|王波|13800000003|待审核|孙涛|13800000005|认证失败|";

    @Test
    public void tabsFilterTheStationsCouriersByStatus() {
        DispatcherManagerActivity list = open(OrderListTest.tap(OrderListTest.main(), "派送员管理"));
        assertTrue(TestSupport.texts(list).startsWith("派送员管理|"));
        ScrollIndicatorView tabs = list.findViewById(R.id.sv_tab);
        // Tab order matters to the assertions below: index 1 shows audited couriers and index 2
        // pending ones.
        assertEquals("全部|已审核|待审核|", TestSupport.texts(tabs));
        // 全部: the couriers (not the master) of the station, each with name, phone and status label.
        assertTrue(until(() -> rows(list, 0).equals(ALL)));
        TextView pending = OrderListTest.row(list, OrderListTest.page(list, 0), "待审核").findViewById(R.id.check_status);
        // Pending status text has its own opaque ARGB colour; it is checked on the row found by
        // its status label.
        assertEquals(0xFFFF6346, pending.getCurrentTextColor());
        tabs.getItemView(1).performClick();
        assertTrue(until(() -> rows(list, 1).equals("李航|13800000002|已审核|")));
        ((ViewPager) list.findViewById(R.id.vp_content)).setCurrentItem(2);
        assertTrue(until(() -> rows(list, 2).equals("王波|13800000003|待审核|")));
    }

    @Test
    public void detailShowsTheCourierAndPassAuditsOnTheServer() {
        // Built through a controller rather than open so that the test can pause this list and
        // resume it later.
        ActivityController<DispatcherManagerActivity> controller = Robolectric.buildActivity(
                DispatcherManagerActivity.class, OrderListTest.tap(OrderListTest.main(), "派送员管理")).setup();
        DispatcherManagerActivity list = controller.get();
        assertTrue(until(() -> rows(list, 0).equals(ALL)));
        // An audited courier: no pass / reject.
        DispatcherDetailActivity audited = open(OrderListTest.tap(list, "李航"));
        assertTrue(until(() -> TestSupport.texts(audited).contains("|已审核|")));
        assertEquals(View.GONE, audited.findViewById(R.id.action).getVisibility());

        Intent intent = OrderListTest.tap(list, "王波");
        // The tap's intent carries the courier as a Serializable UserBean under userBean; the
        // phone check confirms that the pending row was the one tapped.
        assertEquals("13800000003", ((UserBean) intent.getSerializableExtra("userBean")).phonenumber);
        controller.pause();
        DispatcherDetailActivity detail = open(intent);
        assertTrue(until(() -> TestSupport.texts(detail).contains("王波")));
        assertEquals("派送员详情|姓名|王波|手机号|13800000003|审核状态|待审核|身份证号|330902199001011233|头像面|国徽面|驳回|通过|",
                TestSupport.texts(detail));
        // The front photo (2x1 in the seed) shows in the layout-labelled box, the back (1x2) under 国徽面.
        ImageView front = detail.findViewById(R.id.ly_id_card_for).findViewById(R.id.iv_id_card);
        ImageView back = detail.findViewById(R.id.ly_id_card_bg).findViewById(R.id.iv_id_card);
        assertTrue(until(() -> {
            OrderListTest.layout(detail);
            return front.getDrawable() != null && back.getDrawable() != null;
        }));
        // The aspect checks tell the two seeded photos apart, so swapping which include receives
        // which photo fails here.
        assertTrue(front.getDrawable().getIntrinsicWidth() > front.getDrawable().getIntrinsicHeight());
        assertTrue(back.getDrawable().getIntrinsicWidth() < back.getDrawable().getIntrinsicHeight());
        detail.findViewById(R.id.pass).performClick();
        assertTrue(until(detail::isFinishing));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());

        // Back on the list, it reloads: the courier is audited and none is pending.
        controller.resume();
        // ALL holds one 待审核, so replace leaves every courier audited except the one whose
        // verification failed.
        assertTrue(until(() -> rows(list, 0).equals(ALL.replace("待审核", "已审核"))));
        ((ScrollIndicatorView) list.findViewById(R.id.sv_tab)).getItemView(2).performClick();
        View empty = OrderListTest.page(list, 2).findViewById(R.id.empty);
        assertTrue(until(empty::isShown));
        // The pending tab now has no rows and shows the included empty view with its no-data text.
        assertEquals("暂无数据|", TestSupport.texts(empty));
    }

    @Test
    public void rejectFailsTheCourierAStaleAuditToastsAndAFailedDetailOnlyToasts() {
        DispatcherManagerActivity list = open(OrderListTest.tap(OrderListTest.main(), "派送员管理"));
        Intent intent = OrderListTest.tap(list, "王波");
        // Two screens of the same pending courier: the first rejects it, the second is stale.
        DispatcherDetailActivity first = open(intent);
        DispatcherDetailActivity second = open(intent);
        assertTrue(until(() -> TestSupport.texts(first).contains("待审核") && TestSupport.texts(second).contains("待审核")));
        first.findViewById(R.id.reject).performClick();
        assertTrue(until(first::isFinishing));
        second.findViewById(R.id.pass).performClick();
        assertTrue(until(() -> "该派送员已审核".equals(ShadowToast.getTextOfLatestToast())));
        // The refused pass leaves the second screen open, and the toast says the courier is
        // already audited.
        assertFalse(second.isFinishing());
        DispatcherDetailActivity reopened = open(intent);
        // Reopening shows the rejection recorded: the status is now verification failed.
        assertTrue(until(() -> TestSupport.texts(reopened).contains("|认证失败|")));

        // Without a server the detail only toasts; the audit buttons stay hidden.
        WanApi.init("http://127.0.0.1:1/", StationApp.CHANNEL);
        DispatcherDetailActivity offline = open(intent);
        // The toast is the generic network-error message, and action stays GONE.
        assertTrue(until(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, offline.findViewById(R.id.action).getVisibility());
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        // Ten more pending couriers (copies of 王波): 13 at the station, two pages.
        restartServer(seed -> {
            JsonObject user = seed.getAsJsonArray("users").get(2).getAsJsonObject();
            JsonObject courier = seed.getAsJsonArray("staff").get(2).getAsJsonObject();
            // The copies of the third user and staff entries get userId and staffUserId set to k,
            // and stationStaffId set to 1000 + k, for k from 10 to 19.
            for (int k = 10; k < 20; k++) {
                JsonObject u = user.deepCopy();
                JsonObject c = courier.deepCopy();
                u.addProperty("userId", k);
                u.addProperty("phonenumber", "139000000" + k);
                c.addProperty("staffUserId", k);
                c.addProperty("stationStaffId", 1000 + k);
                seed.getAsJsonArray("users").add(u);
                seed.getAsJsonArray("staff").add(c);
            }
        });
        DispatcherManagerActivity list = open(OrderListTest.tap(OrderListTest.main(), "派送员管理"));
        // split drops the trailing empty piece, so three fields per row give 30 fields for a first
        // page of 10 rows.
        assertTrue(until(() -> rows(list, 0).split("\\|").length == 30));
        SmartRefreshLayout refresh = OrderListTest.page(list, 0).findViewById(R.id.refresh_layout);
        int toasts = ShadowToast.shownToastCount();
        WanApi.init("http://127.0.0.1:1/", StationApp.CHANNEL);
        // Once any refresh settles, autoLoadMore starts a load that has to fail against the
        // unreachable address.
        assertTrue(until(() -> refresh.getState() == RefreshState.None) && refresh.autoLoadMore());
        // A new toast and a return to None show that the failure ended the load instead of leaving
        // the list stuck loading.
        assertTrue(until(() -> ShadowToast.shownToastCount() > toasts && refresh.getState() == RefreshState.None));
        WanApi.init(server.baseUrl(), StationApp.CHANNEL);
        // With the real server back, a second autoLoadMore asks for the same next page; 39 fields
        // means all 13 rows are shown.
        assertTrue(refresh.autoLoadMore());
        assertTrue(until(() -> rows(list, 0).split("\\|").length == 39));
        // The last row is the copy with k = 19.
        assertTrue(rows(list, 0).endsWith("王波|13900000019|待审核|"));
    }
}
