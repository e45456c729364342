/*
 * Tests the 我的 tab of MainActivity and the screens it opens (services, settings, profile,
 * invoices, agreements) against TestSupport's stub server. mine builds MainActivity, optionally
 * signed in, and selects tab 1. open taps a view and waits for the next started intent. build
 * checks that intent's target and sets up that activity, because Robolectric does not launch
 * anything itself. row lays out a list so rows can be read and tapped, pickAvatar answers the
 * gallery with a real PNG, and toast waits for a given toast text.
 */
package net.fenvozo.android.station.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.bean.InvoiceBean;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.module.goods.agreement.AboutUsActivity;
import net.fenvozo.android.module.login.AgreementActivity;
import net.fenvozo.android.module.login.CancelAccountActivity;
import net.fenvozo.android.module.login.LoginModuleActivity;
import net.fenvozo.android.module.login.ModifyPswActivity;
import net.fenvozo.android.station.app.activity.message.MessageCenterActivity;
import net.fenvozo.android.station.app.activity.setting.SettingActivity;
import net.fenvozo.android.station.app.bank.BankCardActivity;
import net.fenvozo.android.station.app.personal.ProfileEditActivity;
import net.fenvozo.android.station.app.personal.Ticket.AddInvoiceActivity;
import net.fenvozo.android.station.app.personal.Ticket.InvoiceListActivity;
import net.fenvozo.android.station.app.personal.wallet.WalletActivity;
import net.fenvozo.android.station.manager.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 我的 tab and what it opens: settings, profile, invoices, agreements.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends TestSupport {

    /** Signs in (unless phone is null) and shows the 我的 tab. */
    private static MainActivity mine(String phone) {
        // A null phone builds MainActivity with a null intent, so nothing is signed in;
        // withoutAStoredUserTheLoginButtonSignsIn relies on this.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                phone == null ? null : TestSupport.signIn(phone, TestSupport.PASSWORD)).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(1).select();
        assertTrue(TestSupport.waitFor(() -> main.findViewById(R.id.ry_service) != null));
        return main;
    }

    /** Lays the list out and returns row i's itemView. */
    private static View row(Activity activity, int listId, int i) {
        RecyclerView rv = activity.findViewById(listId);
        // A manual measure and layout at 1080x1920 make the RecyclerView bind holders for visible
        // rows, without which the holder lookup returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Clicks the view and returns the screen it opened. */
    private static Intent open(Activity from, View view) {
        view.performClick();
        // A one-slot array lets the lambda store the intent it finds; polling covers taps that
        // start a screen only after a server reply, such as the contact row.
        Intent[] next = new Intent[1];
        assertTrue(TestSupport.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        return next[0];
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        // Checking the target before building makes a wrong destination fail here instead of
        // building some other screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the avatar; the gallery answers with a PNG given by its plain path, as older Android versions do. */
    private static File pickAvatar(ProfileEditActivity profile) throws Exception {
        File png = new File(profile.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 4x4 PNG, so the uploaded file can be compared byte for byte with what the
            // server serves (profileUploadsAPickedAvatarFirst).
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        profile.findViewById(R.id.iv_avatar).performClick();
        // Only the for-result record is read; its intent routes the answer back to the profile
        // screen.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        return png;
    }

    private static void toast(String text) {
        // Passing text as the message names the expected toast when the wait times out.
        assertTrue(text, TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void masterSeesHisGridAndItsScreens() {
        MainActivity main = mine(TestSupport.MASTER);
        String shown = TestSupport.texts(main);
        // The header text, with TestSupport.texts separating views by "|", shows the master's
        // name, role, station and outlet.
        assertTrue(shown, shown.contains("海港站长|站长|所属驿站|海港一号驿站|所属网点|南沙港|站长服务"));
        // Parallel arrays by row: null for 联系我们 means that row is only checked for its label, not
        // for a screen it opens.
        Class<?>[] screens = {WalletActivity.class, BankCardActivity.class, null, AboutUsActivity.class,
                InvoiceListActivity.class};
        String[] names = {"我的钱包", "银行卡", "联系我们", "关于我们", "开票管理"};
        for (int i = 0; i < names.length; i++) {
            View item = row(main, R.id.ry_service, i);
            // Each row holds a single text view, hence the name followed by one separator.
            assertEquals(names[i] + "|", TestSupport.texts(item));
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), open(main, item).getComponent().getClassName());
            }
        }
        assertEquals(SettingActivity.class.getName(),
                open(main, main.findViewById(R.id.setting)).getComponent().getClassName());
        assertEquals(MessageCenterActivity.class.getName(),
                open(main, main.findViewById(R.id.message)).getComponent().getClassName());
        assertEquals(ProfileEditActivity.class.getName(),
                open(main, main.findViewById(R.id.login)).getComponent().getClassName());
    }

    @Test
    public void courierSeesContactAndAboutAndDialsTheServersNumber() throws Exception {
        MainActivity main = mine(TestSupport.COURIER);
        assertTrue(TestSupport.texts(main).contains("小李派送|派送员|所属驿站|海港一号驿站|所属网点|南沙港"));
        // The courier has no rl block and only two services, contact and about.
        assertEquals(View.GONE, main.findViewById(R.id.rl).getVisibility());
        RecyclerView rv = main.findViewById(R.id.ry_service);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("关于我们|", TestSupport.texts(row(main, R.id.ry_service, 1)));
        View contact = row(main, R.id.ry_service, 0);
        assertEquals("联系我们|", TestSupport.texts(contact));
        Intent dial = open(main, contact);
        // Contact dials the number the server returns rather than opening a screen.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // A server that has no number (and does not know the stored token yet).
        restartServer(seed -> seed.addProperty("phone", ""));
        contact.performClick();
        toast("请先登录");
        TestSupport.signIn(TestSupport.COURIER, TestSupport.PASSWORD);
        contact.performClick();
        // After signing in, the empty number gives the failure toast and no dial intent is
        // started.
        toast("获取联系电话失败");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutAStoredUserTheLoginButtonSignsIn() {
        MainActivity main = mine(null);
        // Without a stored user the header still shows the courier role text.
        assertTrue(TestSupport.texts(main).contains("派送员"));
        build(LoginModuleActivity.class, open(main, main.findViewById(R.id.login)));
    }

    @Test
    public void agreementTypesFollowTheChannel() {
        MainActivity main = mine(TestSupport.MASTER);
        SettingActivity setting = build(SettingActivity.class, open(main, main.findViewById(R.id.setting)));
        assertTrue(TestSupport.texts(setting).startsWith("设置|"));
        Intent agreement = open(setting, setting.findViewById(R.id.rl_agreement));
        // The default channel maps the user agreement to type "9" and the policy to "15"; "0" for
        // button_visible hides AgreementActivity's close button.
        assertEquals("9", agreement.getStringExtra("agreement_type"));
        assertEquals("0", agreement.getStringExtra("button_visible"));
        AgreementActivity shown = build(AgreementActivity.class, agreement);
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(shown).contains("驿站用户协议：驿站工作人员使用条款。")));
        assertEquals(View.GONE, shown.findViewById(R.id.btn_close).getVisibility());
        Intent policy = open(setting, setting.findViewById(R.id.rl_policy));
        assertEquals("15", policy.getStringExtra("agreement_type"));
        assertEquals("0", policy.getStringExtra("button_visible"));

        // Each row: channel, agreement type, policy type; "user" maps to 1 and 2, "ship" to empty
        // strings.
        String[][] channels = {{"user", "1", "2"}, {"ship", "", ""}};
        for (String[] c : channels) {
            // Re-initialising at the same base URL changes only the channel; the setting screen
            // reads the types on each tap.
            WanApi.init(server.baseUrl(), c[0]);
            assertEquals(c[1], open(setting, setting.findViewById(R.id.rl_agreement)).getStringExtra("agreement_type"));
            assertEquals(c[2], open(setting, setting.findViewById(R.id.rl_policy)).getStringExtra("agreement_type"));
        }
        assertEquals(ModifyPswActivity.class.getName(),
                open(setting, setting.findViewById(R.id.rl_modify_psw)).getComponent().getClassName());
        assertEquals(CancelAccountActivity.class.getName(),
                open(setting, setting.findViewById(R.id.rl_cancel_account)).getComponent().getClassName());
    }

    @Test
    public void clearCacheDialogAndLogout() throws Exception {
        MainActivity main = mine(TestSupport.MASTER);
        File cached = new File(main.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 1024 * 1024 zero bytes make the cache size show as 1.00MB.
            out.write(new byte[1024 * 1024]);
        }
        SettingActivity setting = build(SettingActivity.class, open(main, main.findViewById(R.id.setting)));
        TextView size = setting.findViewById(R.id.tv_cache);
        assertEquals("1.00MB", size.getText().toString());

        setting.findViewById(R.id.rl_clear_cache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).startsWith("清理缓存|是否确定清理1.00MB缓存？|"));
        // The negative button closes the dialog and keeps the cache.
        dialog.findViewById(R.id.btn_negative).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(cached.exists());

        setting.findViewById(R.id.rl_clear_cache).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // The positive button deletes the cache files and the size then shows 0MB.
        again.findViewById(R.id.btn_positive).performClick();
        assertFalse(again.isShowing());
        assertFalse(cached.exists());
        assertEquals("0MB", size.getText().toString());

        Intent login = open(setting, setting.findViewById(R.id.tv_logout));
        assertEquals(LoginModuleActivity.class.getName(), login.getComponent().getClassName());
        // Logout clears both the stored user and the stored "staff" object before opening login.
        assertNull(S.getUser());
        assertNull(S.getObj("staff", Object.class));
    }

    @Test
    public void profileChecksThePhoneAndUpdatesTheServer() throws Exception {
        MainActivity main = mine(TestSupport.COURIER);
        ProfileEditActivity profile = build(ProfileEditActivity.class, open(main, main.findViewById(R.id.login)));
        EditText phone = profile.findViewById(R.id.phone);
        EditText nickname = profile.findViewById(R.id.nickname);
        // The profile fields fill from the server after the screen starts, hence the wait.
        assertTrue(TestSupport.waitFor(() -> "13800000002".equals(phone.getText().toString())));
        assertEquals("小李派送", nickname.getText().toString());
        assertEquals("李航", ((EditText) profile.findViewById(R.id.name)).getText().toString());
        // For the courier the phone row is shown and the ship row and description are hidden.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_modify_phone).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.rl_modify_ship).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.desc).getVisibility());

        // A 7-digit number fails the local check; the master's number passes it but the server
        // rejects it as taken.
        phone.setText("1380000");
        profile.findViewById(R.id.confirm_btn).performClick();
        toast("请输入正确的手机号");
        phone.setText(TestSupport.MASTER);
        profile.findViewById(R.id.confirm_btn).performClick();
        toast("手机号已被使用");
        assertFalse(profile.isFinishing());
        // The number turns wrong while a picked avatar uploads: the update stops and its HUD closes.
        pickAvatar(profile);
        phone.setText("13800000002");
        profile.findViewById(R.id.confirm_btn).performClick();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        phone.setText("1380000");
        // After the upload the phone is checked again, so the invalid value ends the update,
        // closes the HUD and leaves the screen open.
        assertTrue(TestSupport.waitFor(() -> !hud.isShowing()));
        toast("请输入正确的手机号");
        assertFalse(profile.isFinishing());

        phone.setText("13800000002");
        nickname.setText("航哥");
        profile.findViewById(R.id.confirm_btn).performClick();
        // A valid update finishes the screen and stores the new nickname in S; a reopened screen,
        // built directly from an intent, reads it back from the server.
        assertTrue(TestSupport.waitFor(profile::isFinishing));
        assertEquals("航哥", S.getUser().user.nickName);
        ProfileEditActivity reopened = build(ProfileEditActivity.class, new Intent(main, ProfileEditActivity.class));
        assertTrue(TestSupport.waitFor(() ->
                "航哥".equals(((EditText) reopened.findViewById(R.id.nickname)).getText().toString())));
    }

    @Test
    public void profileUploadsAPickedAvatarFirst() throws Exception {
        MainActivity main = mine(TestSupport.MASTER);
        ProfileEditActivity profile = build(ProfileEditActivity.class, open(main, main.findViewById(R.id.login)));
        assertTrue(TestSupport.waitFor(() ->
                "海港站长".equals(((EditText) profile.findViewById(R.id.nickname)).getText().toString())));
        // For the master the phone row is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.rl_modify_phone).getVisibility());

        File png = pickAvatar(profile);
        profile.findViewById(R.id.confirm_btn).performClick();
        assertTrue(TestSupport.waitFor(profile::isFinishing));
        String url = S.getUser().user.avatar;
        // The stored avatar is a URL under the server's files/ path, and it must serve the same
        // bytes as the picked PNG.
        assertTrue(url, url.startsWith(server.baseUrl() + "files/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
        String[] served = new String[1];
        // The server's profile must report the same URL, so the update was saved on the server as
        // well as in S.
        WanApi.get().queryProfile().observeForever(r -> served[0] = r.data.user.avatar);
        assertTrue(TestSupport.waitFor(() -> url.equals(served[0])));
    }

    @Test
    public void invoiceRowsCheckAndEdit() {
        MainActivity main = mine(TestSupport.MASTER);
        // Service row 4 is 开票管理, which opens the invoice list.
        InvoiceListActivity list = build(InvoiceListActivity.class, open(main, row(main, R.id.ry_service, 4)));
        assertTrue(TestSupport.waitFor(() -> ((RecyclerView) list.findViewById(R.id.ry)).getAdapter().getItemCount() == 2));
        // Two invoices load from the server; only the first carries the default label.
        assertEquals("广州海港贸易有限公司|默认|", TestSupport.texts(row(list, R.id.ry, 0)));
        assertEquals("南沙船舶服务有限公司|", TestSupport.texts(row(list, R.id.ry, 1)));

        // Tapping row 1 then row 0 checks that the check mark moves both ways: the tapped row
        // shows the check drawable, the other the unselected one.
        for (int tapped : new int[]{1, 0}) {
            row(list, R.id.ry, tapped).performClick();
            for (int i = 0; i < 2; i++) {
                View check = row(list, R.id.ry, i).findViewById(R.id.check);
                assertEquals(i == tapped ? R.drawable.check : R.drawable.ic_unselected,
                        shadowOf(check.getBackground()).getCreatedFromResId());
            }
        }

        Intent edit = open(list, row(list, R.id.ry, 1).findViewById(R.id.edit));
        assertEquals(AddInvoiceActivity.class.getName(), edit.getComponent().getClassName());
        // Edit passes the row's bean as a serializable extra, and AddInvoiceActivity shows its
        // company name.
        InvoiceBean bean = (InvoiceBean) edit.getSerializableExtra("invoiceBean");
        assertEquals("南沙船舶服务有限公司", bean.invoiceCompanyName);
        assertTrue(TestSupport.texts(build(AddInvoiceActivity.class, edit)).contains("南沙船舶服务有限公司"));
    }
}
