/*
 * Checks where sign-in leads and what it stores. Each test signs in with a seeded account through
 * TestSupport.signIn, which returns the intent the login screen started. The tests then check the
 * target screen, the certification record cached under "staff", and the stored user. Some tests
 * stop the inherited stub server partway through, so one request succeeds and a later one fails at
 * the network level. This separates a refused request from an unreachable one.
 */
package net.fenvozo.android.station.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import net.fenvozo.android.libs.network.data.request.certification.CertificationResponse;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.module.login.LoginModuleActivity;
import net.fenvozo.android.station.manager.identify.IdentifyActivity;
import net.fenvozo.android.station.manager.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: sign-in, the certification branch, the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void masterSignsInAndSeesBothTabs() {
        Intent next = TestSupport.signIn(TestSupport.MASTER, TestSupport.PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, S.getObj("staff", CertificationResponse.class).stationStaff.status);

        // Built with the sign-in intent so the main screen gets whatever extras the login passed
        // along.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        assertEquals(2, tabs.getTabCount());
        // Polled, because the station name arrives from a server call after setup returns.
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(main).contains("海港一号驿站")));
        tabs.getTabAt(1).select();
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(main).contains("站长")));
    }

    @Test
    public void mainWithoutServerEndsInErrorPaths() {
        TestSupport.signIn(TestSupport.MASTER, TestSupport.PASSWORD);
        // The user and staff record stored by sign-in stay in place, so the main screen below
        // starts without an intent and its own calls fail.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(main).contains("加载失败|重试")));
        ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(1).select();
        // With the server down, this role and station text can only come from data stored at
        // sign-in.
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(main).contains("站长|所属驿站|海港一号驿站")));
    }

    @Test
    public void userWithoutCertificationGoesToIdentify() {
        Intent next = TestSupport.signIn(TestSupport.NEW_USER, TestSupport.PASSWORD);
        assertEquals(IdentifyActivity.class.getName(), next.getComponent().getClassName());
        // The default and the expected value are both -1, so this holds whether the extra is
        // absent or set to -1.
        assertEquals(-1, next.getIntExtra("status", -1));
        assertNull(S.getObj("staff", CertificationResponse.class));
    }

    @Test
    public void secondStartWithStoredUserSkipsTheForm() {
        // Only the stored user matters here: a fresh login screen should forward on its own,
        // without any form input.
        TestSupport.signIn(TestSupport.COURIER, TestSupport.PASSWORD);
        LoginModuleActivity again = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(TestSupport.waitFor(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The login screen finishes itself after forwarding, so it does not stay behind the main
        // screen.
        assertTrue(again.isFinishing());
    }

    @Test
    public void formErrorsToastAndStay() {
        LoginModuleActivity login = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        // With both fields empty, the phone is checked first. The toast is raised synchronously,
        // so no wait is needed.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText(TestSupport.MASTER);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password reaches the server, and the refusal arrives asynchronously, hence the
        // wait.
        assertTrue(TestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(S.getUser());

        // With the server stopped, the same form fails with a network toast, which differs from
        // the credential error above.
        server.stop();
        ((EditText) login.findViewById(R.id.et_password)).setText(TestSupport.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(TestSupport.waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        // No screen was started and the login stays open, so the user can retry.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToSignIn() {
        TestSupport.signIn(TestSupport.MASTER, TestSupport.PASSWORD);
        ((StationApp) RuntimeEnvironment.getApplication()).logout();
        assertNull(S.getUser());
        assertNull(S.getObj("staff", CertificationResponse.class));
        // The sign-in screen is started from the application itself, so its shadow records that
        // start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginModuleActivity.class.getName(), next.getComponent().getClassName());
    }
}
