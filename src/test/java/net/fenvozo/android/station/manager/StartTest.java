package net.fenvozo.android.station.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import net.fenvozo.android.libs.network.data.request.certification.CertificationResponse;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.station.manager.identify.IdentifyActivity;
import net.fenvozo.android.station.manager.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

/**
 * The start: sign-in, the certification branch, the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void masterSignsInAndSeesBothTabs() {
        Intent next = TestSupport.signIn(TestSupport.MASTER, TestSupport.PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, S.getObj("staff", CertificationResponse.class).stationStaff.status);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(main).contains("海港一号驿站")));
        tabs.getTabAt(1).select();
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(main).contains("站长")));
        System.out.println(TestSupport.texts(main));
    }
}
