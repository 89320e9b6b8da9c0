/*
 * Tests sign-in and registration against the TestApp server. LoginActivity reads the mobile number
 * and password; on success it finishes itself and starts HomeActivity, which shows the user's
 * name. The helpers type into the form and click, then wait by polling for isFinishing or a toast,
 * because the request answers asynchronously. Registration uses a mobile number derived from the
 * clock, and that new account then signs in through the still-open login screen.
 */
package com.edu.myacademybd;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    private static void fill(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.mobileEditText)).setText(mobile);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        // The click starts the request; each caller waits for its own outcome.
        login.findViewById(R.id.loginButton).performClick();
    }

    /** Waits for sign-in to finish LoginActivity and returns the Home it opened. */
    private static HomeActivity home(LoginActivity login) throws Exception {
        // Finishing marks success. The started intent is then replayed into a real HomeActivity so
        // the test can read the name it shows.
        TestApp.waitUntil(() -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    @Test
    public void startShowsFormOnlyWhenSignedOut() {
        LoginActivity out = Robolectric.setupActivity(LoginActivity.class);
        assertNotNull(out.findViewById(R.id.loginButton));
        assertFalse(out.isFinishing());

        TestApp.signIn(TestApp.STUDENT, "Rahim Uddin", "1");
        LoginActivity in = Robolectric.setupActivity(LoginActivity.class);
        // With prefs already signed in, LoginActivity finishes at once and forwards to Home.
        assertTrue(in.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(in).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goodPairOpensHomeWithName() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        fill(login, TestApp.STUDENT, "student123");
        HomeActivity home = home(login);
        assertEquals("Rahim Uddin", ((TextView) home.findViewById(R.id.nameTextView)).getText().toString());
    }

    @Test
    public void wrongPairShowsMessage() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        fill(login, TestApp.STUDENT, "nope");
        TestApp.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong mobile number or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldToastsAndSendsNothing() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        fill(login, "", "student123");
        // A request sent anyway would answer with a second toast within this time.
        for (int i = 0; i < 20; i++) {
            // Each pass alternates 50 ms of main-looper time with 25 ms of real sleep, adding up
            // to 1 s virtual and 0.5 s real. This leaves room for a background answer to arrive
            // and post its toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // Only the validation toast appears, and the activity stays open.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Enter mobile number and password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerThenSignInWithNewAccount() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.registerTextView).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // The number is "019" followed by eight digits from nanoTime modulo 100000000. For
        // example, a nanoTime ending in 1234567890 gives 01934567890; floorMod keeps the value
        // non-negative.
        String mobile = String.format("019%08d", Math.floorMod(System.nanoTime(), 100000000L));
        ((EditText) register.findViewById(R.id.nameEditText)).setText("Nadia Islam");
        ((EditText) register.findViewById(R.id.mobileEditText)).setText(mobile);
        ((EditText) register.findViewById(R.id.classEditText)).setText("6");
        ((EditText) register.findViewById(R.id.passwordEditText)).setText("nadia123");
        ((EditText) register.findViewById(R.id.confirmPasswordEditText)).setText("nadia123");
        register.findViewById(R.id.registerButton).performClick();
        // Successful registration finishes RegisterActivity. The original login activity is still
        // open and is reused below.
        TestApp.waitUntil(() -> register.isFinishing());
        assertEquals("Registration successful, please log in", ShadowToast.getTextOfLatestToast());

        fill(login, mobile, "nadia123");
        HomeActivity home = home(login);
        assertEquals("Nadia Islam", ((TextView) home.findViewById(R.id.nameTextView)).getText().toString());
    }
}
