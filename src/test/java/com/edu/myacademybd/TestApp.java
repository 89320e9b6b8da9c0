package com.edu.myacademybd;

import android.os.Looper;

import com.edu.myacademybd.stubserver.AcademyServer;
import com.edu.myacademybd.util.AppUrls;
import com.edu.myacademybd.util.UserPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the server stand-in on this machine with the app pointed at it, a signed-in user,
 * and waits on the main looper for the server's answers.
 */
public final class TestApp {

    public static final String STUDENT = "01711000001";
    public static final String TEACHER = "01811000002";

    private static AcademyServer server;

    /** Starts the server once per sandbox and points AppUrls at it before the first request. */
    public static void startServer() throws Exception {
        // Retrofit hands its callbacks to the main looper only on Android, which it knows by this.
        System.setProperty("java.vm.name", "Dalvik");
        // SpotsDialog animates for ever; frames run only when a test idles the looper for a time.
        ShadowChoreographer.setPaused(true);
        if (server == null) {
            server = AcademyServer.start(0);
            AppUrls.baseUrl = server.baseUrl();
            AppUrls.appUrl = AppUrls.baseUrl + "app.php";
        }
    }

    /** Saves the data-file account as LoginActivity does after a good sign-in. */
    public static void signIn(String mobile, String name, String type) {
        new UserPrefs(RuntimeEnvironment.getApplication()).saveUser(true, mobile, name, "images/profile.png", type);
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private TestApp() {
    }
}
