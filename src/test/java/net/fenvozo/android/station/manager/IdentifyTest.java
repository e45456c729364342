/*
 * Drives the certification flow of IdentifyActivity under Robolectric against the stub server that
 * TestSupport provides (the inherited server field). open builds the activity and stores its
 * controller in ctrl, which every other helper reads, so open or form must run first. form chooses
 * a role and reaches the form fragment. pickPort, pickStation and pickCity then drive the
 * secondary screens and the address dialog, and pick answers the gallery with PNG files whose
 * bytes end in their own name. After a submit, my reads the record back from the server, and
 * download fetches each stored image so it can be compared byte for byte with what was written.
 */
package net.fenvozo.android.station.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.request.certification.CertificationResponse;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.module.goods.stationinfo.address.PickCityActivity;
import net.fenvozo.android.module.goods.stationinfo.address.PickStationActivity;
import net.fenvozo.android.module.login.AgreementActivity;
import net.fenvozo.android.station.manager.identify.IdentifyActivity;
import net.fenvozo.android.station.manager.identify.IdentifyFailFragment;
import net.fenvozo.android.station.manager.identify.IdentifyLoadingFragment;
import net.fenvozo.android.station.manager.identify.IdentifyRoleFragment;
import net.fenvozo.android.station.manager.identify.NineImageUtils;
import net.fenvozo.android.station.manager.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.StubServer;

/**
 * Certification for a signed-in user without one: graphs, role, the form's pickers, pictures and submit.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyTest extends TestSupport {
    /** A 1x1 PNG; each file gets its name appended so the uploads can be told apart. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
    /**
     * Replaced on each open call, so after a second open in one test only the newest activity can
     * be reached through it.
     */
    private ActivityController<IdentifyActivity> ctrl;

    private IdentifyActivity open(Intent intent) {
        // setup runs create, start and resume, and the intent's extras (sign-in data, optional
        // "status") decide which navigation graph the activity shows.
        ctrl = Robolectric.buildActivity(IdentifyActivity.class, intent).setup();
        return ctrl.get();
    }

    private Fragment current() {
        // The condition is already true, so this call only lets pending navigation work run before
        // the shown fragment is read.
        TestSupport.waitFor(() -> true);
        NavHostFragment host = (NavHostFragment) ctrl.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The NavHostFragment's primary navigation fragment is the destination currently on
        // screen, so this follows each navigate and each back pop.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Signs the new user in, picks the role and goes on to the form. */
    private View form(int role) {
        open(TestSupport.signIn(TestSupport.NEW_USER, TestSupport.PASSWORD));
        View roles = current().requireView();
        // Role 1 taps the master tile; any other value taps the courier tile.
        roles.findViewById(role == 1 ? R.id.iv_master : R.id.iv_courier).performClick();
        roles.findViewById(R.id.tv_next).performClick();
        // The role screen's view was read before tapping next; this second lookup returns the
        // form's view, not the roles.
        return current().requireView();
    }

    private static TextView value(View form, int row) {
        // The form repeats one row layout, so et_value exists many times; scoping the lookup to
        // the row id picks that row's field.
        return form.findViewById(row).findViewById(R.id.et_value);
    }

    private static View row(RecyclerView ry, int position) {
        // Robolectric runs no layout pass by itself; measuring at 1080x1920 and laying out makes
        // the RecyclerView bind holders for visible positions, without which
        // findViewHolderForAdapterPosition returns null.
        ry.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        ry.layout(0, 0, 1080, 1920);
        return ry.findViewHolderForAdapterPosition(position).itemView;
    }

    private void back() {
        // Down then up, as a hardware key sends them, so the activity's back handling (fragment
        // pop or finish) runs as it would for a user.
        ctrl.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ctrl.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestSupport.waitFor(() -> true);
    }

    private void assertToast(String text, View tap) {
        tap.performClick();
        // Only the latest toast is compared. If the tap shows no toast, the previous text is still
        // there, so each expected message in a sequence must differ from the one before it.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Outlet through PickCityActivity: a city row, then a port row; back on the form (resumed). */
    private void pickPort(View form, int cityRow, int portRow) {
        value(form, R.id.ly_port).performClick();
        // The form starts the picker without expecting a result; the picker is built here from
        // that intent, because Robolectric does not launch it.
        Intent next = shadowOf(ctrl.get()).getNextStartedActivity();
        assertEquals(PickCityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Identify", next.getStringExtra("from"));
        // Pausing the form mirrors it going to the background while the picker is in front; the
        // matching resume at the end lets the form read the choice when it comes back.
        ctrl.pause();
        PickCityActivity pick = Robolectric.buildActivity(PickCityActivity.class, next).setup().get();
        RecyclerView ry = pick.findViewById(R.id.ry);
        // The city list loads from the server with 4 rows; tapping one replaces it with that
        // city's 2 ports, which the next wait checks.
        assertTrue(TestSupport.waitFor(() -> ry.getAdapter().getItemCount() == 4));
        row(ry, cityRow).performClick();
        assertTrue(TestSupport.waitFor(() -> ry.getAdapter().getItemCount() == 2));
        row(ry, portRow).performClick();
        // The picker finishes itself and returns no result; the choice reaches the form through S
        // (masterPicksOutletAndCityAndOpensItsAgreement checks S.getPortInfo()), which the form
        // reads after ctrl.resume.
        assertTrue(pick.isFinishing());
        ctrl.resume();
    }

    /** Station through PickStationActivity: a row; back on the form (resumed). */
    private void pickStation(View form, int position) {
        form.findViewById(R.id.station_select).performClick();
        Intent next = shadowOf(ctrl.get()).getNextStartedActivity();
        assertEquals(PickStationActivity.class.getName(), next.getComponent().getClassName());
        ctrl.pause();
        PickStationActivity pick = Robolectric.buildActivity(PickStationActivity.class, next).setup().get();
        RecyclerView ry = pick.findViewById(R.id.ry);
        // The station list loads 2 rows from the stub server; the chosen one reaches the form
        // through S once it resumes (see S.getStationInfo in the courier test).
        assertTrue(TestSupport.waitFor(() -> ry.getAdapter().getItemCount() == 2));
        row(ry, position).performClick();
        assertTrue(pick.isFinishing());
        ctrl.resume();
    }

    /** City through the address picker the form shows; returns the text the field then shows. */
    private String pickCity(View form, int p, int c, int d) {
        value(form, R.id.ly_city).performClick();
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddressPicker));
        AddressPicker picker = (AddressPicker) ShadowDialog.getLatestDialog();
        // Indexes into the province, city and district wheels, e.g. (1, 1, 1) yields the three
        // names the master test expects, separated by spaces; confirm writes them into the field.
        picker.select(p, c, d);
        picker.confirm();
        return value(form, R.id.ly_city).getText().toString();
    }

    /** Taps tap, which opens the gallery; it answers with PNG files named names, by plain path as older Android versions do. */
    private List<LocalMedia> pick(View tap, String... names) throws Exception {
        // PictureSelector ignores taps within 800 ms of the last one; as if that time had passed.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        tap.performClick();
        // The gallery is started for a result, and this record carries the intent needed to route
        // the answer back.
        ShadowActivity.IntentForResult gallery = shadowOf(ctrl.get()).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // Robolectric records a for-result start in the plain started list too; draining it here
        // keeps later getNextStartedActivity checks (the picker, MainActivity) from seeing the
        // gallery intent.
        shadowOf(ctrl.get()).getNextStartedActivity();
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (String name : names) {
            File file = file(name);
            // The bytes differ per name, so each uploaded file can later be identified by
            // download.
            Files.write(file.toPath(), bytes(name));
            LocalMedia media = new LocalMedia();
            // Both path and real path are the plain file path, with no content URI.
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setMimeType("image/png");
            list.add(media);
        }
        // Delivers RESULT_OK with the list packed by PictureSelector, as if the gallery had
        // returned it; the wait lets the form handle it.
        shadowOf(ctrl.get()).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        TestSupport.waitFor(() -> true);
        return list;
    }

    private File file(String name) {
        return new File(ctrl.get().getCacheDir(), name + ".png");
    }

    private static byte[] bytes(String name) {
        // The names passed here are ASCII, so name.length() equals the number of bytes copied;
        // e.g. "front" yields PNG.length + 5 bytes.
        byte[] out = new byte[PNG.length + name.length()];
        System.arraycopy(PNG, 0, out, 0, PNG.length);
        System.arraycopy(name.getBytes(), 0, out, PNG.length, name.length());
        return out;
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole body from a URL the server stored, to compare with the bytes written
        // locally.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The user's record as the server now holds it (a second WanApi call). */
    private static CertificationResponse my() {
        List<WanResponse<CertificationResponse>> got = new ArrayList<>();
        // The observer stays registered; the list collects each emission and only the first is
        // checked.
        WanApi.get().my().observeForever(got::add);
        assertTrue(TestSupport.waitFor(() -> !got.isEmpty()));
        assertTrue(WanResponse.isSuccess(got.get(0)));
        return got.get(0).data;
    }

    /** Fills the personal part: name, ID number, both ID sides and photos a and b. */
    private List<LocalMedia> personal(View form) throws Exception {
        // The assertions after the submit compare the server record with these literal values.
        value(form, R.id.ly_user_name).setText("赵帆");
        value(form, R.id.ly_id_card_no).setText("330902199001011234");
        pick(form.findViewById(R.id.ly_id_card_for).findViewById(R.id.iv_id_card), "front");
        pick(form.findViewById(R.id.ly_id_card_bg).findViewById(R.id.iv_id_card), "back");
        RecyclerView grid = form.findViewById(R.id.ry_camera);
        // Grid position 0 is the add tile (the courier test counts it with the photos), so this
        // picks two photos, a then b.
        return pick(row(grid, 0).findViewById(R.id.tv_add), "a", "b");
    }

    /** After a submit: MainActivity opens and its workbench shows the in-review prompt. */
    private void assertInReview() {
        // The activity finishes only after the submit succeeds, so finishing is the signal that
        // the upload chain and request completed.
        assertTrue(TestSupport.waitFor(() -> ctrl.get().isFinishing()));
        assertEquals("认证提交完成", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(ctrl.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the started intent to check that its workbench now shows the
        // in-review text.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(main).contains("认证审核中")));
    }

    @Test
    public void statusExtraPicksTheGraph() {
        Intent signedIn = TestSupport.signIn(TestSupport.NEW_USER, TestSupport.PASSWORD);
        // Without a status extra the role screen is shown.
        open(signedIn);
        assertTrue(current() instanceof IdentifyRoleFragment);
        assertTrue(TestSupport.texts(ctrl.get()).contains("请选择您的认证身份"));
        // Status 1 shows the loading (in review) screen and status 3 the failure screen; each open
        // replaces ctrl, so current() reads the newest activity.
        open(new Intent(signedIn).putExtra("status", 1));
        assertTrue(current() instanceof IdentifyLoadingFragment);
        assertTrue(TestSupport.texts(ctrl.get()).contains("认证审核中"));
        open(new Intent(signedIn).putExtra("status", 3));
        assertTrue(current() instanceof IdentifyFailFragment);
        assertTrue(TestSupport.texts(ctrl.get()).contains("认证未通过"));
        // Retry reopens the certification without a status: the role screen.
        current().requireView().findViewById(R.id.btn_retry).performClick();
        Intent retry = shadowOf(ctrl.get()).getNextStartedActivity();
        // Retry finishes the failure screen and starts a new one rather than navigating within it.
        assertTrue(ctrl.get().isFinishing());
        assertFalse(retry.hasExtra("status"));
        open(retry);
        assertTrue(current() instanceof IdentifyRoleFragment);
    }

    @Test
    public void roleMustBePickedThenOpensTheFormAndBackFromRolesCloses() {
        open(TestSupport.signIn(TestSupport.NEW_USER, TestSupport.PASSWORD));
        View roles = current().requireView();
        // With no role chosen, next only toasts and the role screen stays.
        assertToast("请选择角色", roles.findViewById(R.id.tv_next));
        assertTrue(current() instanceof IdentifyRoleFragment);
        roles.findViewById(R.id.iv_master).performClick();
        // The two selection marks are exclusive: picking one hides the other's.
        assertEquals(View.VISIBLE, roles.findViewById(R.id.iv_master_select).getVisibility());
        assertEquals(View.GONE, roles.findViewById(R.id.iv_courier_select).getVisibility());
        roles.findViewById(R.id.iv_courier).performClick();
        assertEquals(View.GONE, roles.findViewById(R.id.iv_master_select).getVisibility());
        assertEquals(View.VISIBLE, roles.findViewById(R.id.iv_courier_select).getVisibility());
        roles.findViewById(R.id.tv_next).performClick();
        // The form receives the chosen role as its "role" argument, 2 for the courier.
        assertEquals(2, current().requireArguments().getInt("role"));
        assertTrue(TestSupport.texts(ctrl.get()).contains("派送员认证"));
        // Back from the form returns to the roles; Back there closes the screen.
        back();
        // The first back pops the form off the graph without finishing the activity; the second,
        // with only the roles left, finishes it.
        assertTrue(current() instanceof IdentifyRoleFragment);
        assertFalse(ctrl.get().isFinishing());
        back();
        assertTrue(ctrl.get().isFinishing());
    }

    @Test
    public void masterPicksOutletAndCityAndOpensItsAgreement() {
        View form = form(1);
        assertEquals(1, current().requireArguments().getInt("role"));
        assertTrue(TestSupport.texts(ctrl.get()).contains("站长认证"));
        // City row 1 then port row 1 stores the port with id 4 in S and shows its name in the
        // field.
        pickPort(form, 1, 1);
        assertEquals(4, S.getPortInfo().id);
        assertEquals("盐田港", value(form, R.id.ly_port).getText().toString());
        // After picking, the field shows the three area names joined by spaces.
        assertEquals("浙江省 舟山市 普陀区", pickCity(form, 1, 1, 1));
        // The area list is kept and the picker reopens on the last pick.
        value(form, R.id.ly_city).performClick();
        ((AddressPicker) ShadowDialog.getLatestDialog()).confirm();
        // Confirming the reopened picker without selecting keeps the same text, so it reopened on
        // the earlier pick.
        assertEquals("浙江省 舟山市 普陀区", value(form, R.id.ly_city).getText().toString());

        form.findViewById(R.id.tv_agree).performClick();
        Intent next = shadowOf(ctrl.get()).getNextStartedActivity();
        // The master agreement is type "5", and "1" for button_visible makes AgreementActivity
        // show its close button, checked below.
        assertEquals("5", next.getStringExtra("agreement_type"));
        assertEquals("1", next.getStringExtra("button_visible"));
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(agreement).contains("站长认证协议：")));
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.btn_close).getVisibility());
    }

    @Test
    public void courierPicksStationAndOpensItsAgreement() {
        View form = form(2);
        // The master-only section is hidden for the courier.
        assertEquals(View.GONE, form.findViewById(R.id.master).getVisibility());
        pickStation(form, 1);
        // Station row 1 stores the station with id 2 in S, and its name replaces the selector's
        // text.
        assertEquals(2, S.getStationInfo().id);
        assertEquals("舟山渔港驿站", ((TextView) form.findViewById(R.id.station_select)).getText().toString());

        form.findViewById(R.id.tv_agree).performClick();
        Intent next = shadowOf(ctrl.get()).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        // The courier agreement is type "6".
        assertEquals("6", next.getStringExtra("agreement_type"));
        assertEquals("1", next.getStringExtra("button_visible"));
    }

    @Test
    public void masterFormToastsTheFirstMissingItemThenSubmits() throws Exception {
        View form = form(1);
        View commit = form.findViewById(R.id.commit);
        // Each commit tap toasts only the first missing item, so the steps below fill them in the
        // order the form checks them: agreement, station name, port, city, address, phone,
        // description, recent photo, real name, ID number, ID front, ID back.
        assertToast("未勾选同意协议", commit);
        form.findViewById(R.id.iV_agree).performClick();
        assertToast("请输入驿站名称", commit);
        value(form, R.id.ly_station_name).setText("新港驿站");
        assertToast("请选择港口", commit);
        pickPort(form, 0, 1);
        assertToast("请选择所在城市", commit);
        pickCity(form, 0, 0, 0);
        assertToast("请输入收货地址", commit);
        value(form, R.id.ly_address).setText("南沙区港前大道9号");
        assertToast("请输入联系方式", commit);
        value(form, R.id.ly_phone).setText("13800000004");
        assertToast("请输入驿站介绍", commit);
        value(form, R.id.ly_station_desc).setText("补给");
        assertToast("请选择近期真人照", commit);
        RecyclerView grid = form.findViewById(R.id.ry_camera);
        pick(row(grid, 0).findViewById(R.id.tv_add), "a");
        assertToast("请输入真实姓名", commit);
        value(form, R.id.ly_user_name).setText("赵帆");
        assertToast("请输入身份证号", commit);
        value(form, R.id.ly_id_card_no).setText("330902199001011234");
        assertToast("请选择身份证头像面", commit);
        pick(form.findViewById(R.id.ly_id_card_for).findViewById(R.id.iv_id_card), "front");
        assertToast("请选择身份证国徽面", commit);
        pick(form.findViewById(R.id.ly_id_card_bg).findViewById(R.id.iv_id_card), "back");

        // Everything is filled now, so this commit uploads and submits.
        commit.performClick();
        assertInReview();
        CertificationResponse record = my();
        assertEquals(1, record.status);
        assertEquals("新港驿站", record.stationName);
        // Port row 1 of city row 0 is stored on the server as the record's only port name.
        assertEquals(List.of("黄埔港"), record.portNameList);
        assertEquals(1, record.stationStaff.staffType);
        // Each stored URL must serve exactly the bytes written for that name, which shows that
        // each image went to its own field.
        assertArrayEquals(bytes("front"), download(record.stationStaff.idCardFrontUrl));
        assertArrayEquals(bytes("back"), download(record.stationStaff.idCardEndUrl));
        assertArrayEquals(bytes("a"), download(record.stationStaff.recentPhotos));
    }

    @Test
    public void courierSubmitsWithTheKeptPhoto() throws Exception {
        View form = form(2);
        assertToast("未勾选同意协议", form.findViewById(R.id.commit));
        form.findViewById(R.id.iV_agree).performClick();
        // For the courier the station replaces the master's port, city and address items.
        assertToast("请选择驿站", form.findViewById(R.id.commit));
        pickStation(form, 0);
        personal(form);
        // The grid: the add tile and both photos; deleting the first leaves b.
        RecyclerView grid = form.findViewById(R.id.ry_camera);
        // 3 items are the add tile and photos a and b; deleting position 1 removes a and leaves b
        // as the only photo sent.
        assertEquals(3, grid.getAdapter().getItemCount());
        row(grid, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());

        form.findViewById(R.id.commit).performClick();
        assertInReview();
        CertificationResponse record = my();
        assertEquals(1, record.status);
        // Station row 0 is stored as station id 1.
        assertEquals(1, record.stationId);
        assertEquals(2, record.stationStaff.staffType);
        assertEquals("赵帆", record.stationStaff.userRealName);
        assertArrayEquals(bytes("front"), download(record.stationStaff.idCardFrontUrl));
        assertArrayEquals(bytes("back"), download(record.stationStaff.idCardEndUrl));
        assertArrayEquals(bytes("b"), download(record.stationStaff.recentPhotos));
    }

    @Test
    public void failedUploadStopsTheChainAndRetryCompletesIt() throws Exception {
        View form = form(2);
        form.findViewById(R.id.iV_agree).performClick();
        pickStation(form, 0);
        personal(form);
        // The server is gone: the first upload fails, nothing further is sent.
        int port = server.port();
        server.stop();
        form.findViewById(R.id.commit).performClick();
        // The first upload fails with the network toast; no MainActivity starts and the form stays
        // open.
        assertTrue(TestSupport.waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(ctrl.get()).getNextStartedActivity());
        assertFalse(ctrl.get().isFinishing());

        // Back up (signed in anew), but photo b is gone: the ID sides and a upload, b fails.
        server = StubServer.start(port, Paths.get("stubs/server/seed.json"));
        TestSupport.signIn(TestSupport.NEW_USER, TestSupport.PASSWORD);
        Files.delete(file("b").toPath());
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.commit).performClick();
        // Photo b's file is missing, so its upload fails; a new toast, of any text, shows that the
        // failure was reported and the form stayed open.
        assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts));
        assertFalse(ctrl.get().isFinishing());

        // Deleting the uploaded a drops its upload too; b, back again, is the photo sent.
        NineImageUtils nine = ReflectionHelpers.getField(current(), "nineImageUtils");
        // nineImageUtils holds the results of completed uploads; the one entry is photo a's, since
        // b failed.
        assertEquals(1, nine.getFileResponse().size());
        row(form.findViewById(R.id.ry_camera), 1).findViewById(R.id.iv_delete).performClick();
        // Deleting photo a removes its upload result too, so a is not sent with the record.
        assertTrue(nine.getFileResponse().isEmpty());
        Files.write(file("b").toPath(), bytes("b"));
        // A fresh client: OkHttp keeps the connection that the failed body left half-written.
        WanApi.init(server.baseUrl(), StationApp.CHANNEL);
        form.findViewById(R.id.commit).performClick();
        assertInReview();
        CertificationResponse record = my();
        assertEquals(1, record.status);
        // The record holds photo b, the only photo left in the grid.
        assertArrayEquals(bytes("b"), download(record.stationStaff.recentPhotos));
    }
}
