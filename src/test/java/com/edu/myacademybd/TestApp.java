package com.edu.myacademybd;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.myacademybd.api.RetrofitClient;
import com.edu.myacademybd.stubserver.AcademyServer;
import com.edu.myacademybd.util.AppUrls;
import com.edu.myacademybd.util.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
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

    /** Points the ApiClients made from now on at url: RetrofitClient keeps the first one it is given. */
    public static void useBaseUrl(String url) throws Exception {
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        AppUrls.baseUrl = url;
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

    /** Taps Home's drawer item at position and returns the fragment it shows. */
    public static <T extends Fragment> T open(HomeActivity home, int position, Class<T> type) throws InterruptedException {
        ((ListView) home.findViewById(R.id.drawerListView)).performItemClick(null, position, position);
        waitUntil(() -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.contentF)));
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.contentF));
    }

    /** Starts the player with a video row's Intent: it shows the title and embeds the video. */
    public static void assertPlays(Intent intent, String title, String videoId) {
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) player.findViewById(R.id.videoTitleTextView)).getText().toString());
        assertEquals("https://www.youtube.com/embed/" + videoId,
                shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private TestApp() {
    }
}
