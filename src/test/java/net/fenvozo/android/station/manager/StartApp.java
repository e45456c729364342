/*
 * Runs one visible pass through the app's start for a person to watch: the stub backend is
 * started, sign-in is submitted from the login screen, and the activity the login starts is built
 * with that intent and made visible. If that screen has a bottom tab bar, its second tab is
 * selected too. Every stage goes through show, which draws the decor view into the next numbered
 * PNG and prints its texts, so file numbers follow the order of the steps. The server is stopped
 * whether or not a step throws.
 */
package net.fenvozo.android.station.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import java.io.FileOutputStream;

import net.fenvozo.android.module.login.LoginModuleActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StubServer;

/**
 * The start (README): the backend replacement, then the launcher activity under Robolectric. Signs
 * in with -Dstation.phone / -Dstation.password (a seeded station master by default), prints the
 * texts of each screen reached and saves each as target/start-N.png. Run only when named:
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Count of screens saved so far; show increments it before use, so the first file is
     * start-1.png.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            Activity login = Robolectric.buildActivity(LoginModuleActivity.class).setup().visible().get();
            ((EditText) login.findViewById(R.id.et_phone)).setText(System.getProperty("station.phone", TestSupport.MASTER));
            ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("station.password", TestSupport.PASSWORD));
            show(login);
            login.findViewById(R.id.btn_login).performClick();
            // A one-element array lets the lambda store the started intent, since a lambda can
            // only capture effectively final locals.
            Intent[] next = new Intent[1];
            // The result of waitFor is ignored here, so a timeout only leaves next[0] null.
            TestSupport.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
            // When no screen was started, for example after a refused sign-in, the login screen is
            // drawn again and the run ends without failing.
            if (next[0] == null) {
                show(login);
                return;
            }
            // The class comes from the intent's component name, and the activity is made visible
            // so its decor view has a size to draw.
            Activity screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                    .setup().visible().get();
            settle();
            show(screen);
            // Screens without this tab bar get null here and skip the second-tab step.
            TabLayout tabs = screen.findViewById(R.id.bottom_tab_layout);
            if (tabs != null) {
                tabs.getTabAt(1).select();
                settle();
                show(screen);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the screen's calls answer and its images load.
     */
    private static void settle() {
        // Waits out a fixed two seconds of wall-clock time by polling a condition that only turns
        // true after this deadline.
        long end = System.currentTimeMillis() + 2_000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String path = "target/start-" + (++screens) + ".png";
        // Uses the decor view's laid-out size; a width or height of zero would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " -> " + path);
        System.out.println(TestSupport.texts(root));
    }
}
