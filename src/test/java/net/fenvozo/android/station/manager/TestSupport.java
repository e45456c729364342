package net.fenvozo.android.station.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.module.login.LoginModuleActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/**
 * What the tests share: the backend replacement in-process (a fresh one for each test), a sign-in
 * through the start screen, and waiting for the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    public static final String MASTER = "13800000001";
    public static final String COURIER = "13800000002";
    public static final String NEW_USER = "13800000004";
    public static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startTestServer() throws Exception {
        server = startServer();
    }

    @After
    public void stopTestServer() {
        server.stop();
    }

    /**
     * Starts a fresh server on a free port and points the app at it.
     */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/seed.json"));
        WanApi.init(server.baseUrl(), StationApp.CHANNEL);
        return server;
    }

    /**
     * Restarts the server on a copy of the seed that edit changes, and points the app at it.
     */
    protected void restartServer(Consumer<JsonObject> edit) throws IOException {
        Path seedFile = Paths.get("stubs/server/seed.json");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8))
                .getAsJsonObject();
        edit.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = StubServer.start(0, file);
        WanApi.init(server.baseUrl(), StationApp.CHANNEL);
    }

    /**
     * Runs the main looper until the condition holds (10 s at most); OkHttp answers on its own
     * threads and posts to the main looper.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Signs in on the start screen as a user would; returns the screen it opens next.
     */
    public static Intent signIn(String phone, String password) {
        LoginModuleActivity login = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Every text shown under root (passwords left out), in order, joined with '|'.
     */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        boolean password = view instanceof TextView
                && ((TextView) view).getTransformationMethod() instanceof PasswordTransformationMethod;
        if (view instanceof TextView && !password && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
