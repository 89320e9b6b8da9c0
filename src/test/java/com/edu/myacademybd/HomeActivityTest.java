/*
 * Tests HomeActivity's navigation. Drawer and dashboard taps swap the fragment in the content
 * container and set the title bar, alongside the student-or-teacher gate, the profile popup,
 * logout and Back handling. Each test signs a user into prefs through TestApp, builds a fresh
 * HomeActivity, taps list positions and then advances the main looper so that posted fragment work
 * runs. WebFeatureFragment keeps its WebView in a static field; setUp clears it, and helpers read
 * it to get the last loaded URL. Further tests check the asset font on custom views, and that the
 * drawer titles, icons and grid have the same length.
 */
package com.edu.myacademybd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.myacademybd.Fragments.ComingSoonFragment;
import com.edu.myacademybd.Fragments.DashboardFragment;
import com.edu.myacademybd.Fragments.DigitalBookFragment;
import com.edu.myacademybd.Fragments.WebFeatureFragment;
import com.edu.myacademybd.util.AppUrls;
import com.edu.myacademybd.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        // Static: a page left by an earlier test's Home would take Back.
        WebFeatureFragment.webView = null;
    }

    private static HomeActivity home(String mobile, String name, String type) {
        TestApp.signIn(mobile, name, type);
        return Robolectric.setupActivity(HomeActivity.class);
    }

    /**
     * Item click with a null view, where the id argument equals the position. settle follows
     * because the fragment change from the click is posted, not applied at once.
     */
    private static void tap(HomeActivity home, int viewId, int position) {
        ((AdapterView<?>) home.findViewById(viewId)).performItemClick(null, position, position);
        settle();
    }

    /** Runs a few frames too: a pending layout holds back posted work until its frame runs. */
    private static void settle() {
        // Advances 100 ms of virtual main-looper time rather than just idling, so frame callbacks
        // scheduled ahead also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Fragment content(HomeActivity home) {
        // Fragment currently shown in the content container, or null if none has been added.
        return home.getSupportFragmentManager().findFragmentById(R.id.contentF);
    }

    private static String title(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.titleTextView)).getText().toString();
    }

    private static String lastUrl() {
        // Reads the static WebView left by the most recent WebFeatureFragment; it stays null until
        // one is shown.
        return shadowOf(WebFeatureFragment.webView).getLastLoadedUrl();
    }

    private static String fontOf(TextView view) {
        Typeface typeface = view.getTypeface();
        // The legacy typeface shadow keeps the asset path the typeface was created from and
        // reports it as the family name, which is why the font test runs in LEGACY graphics mode.
        return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    /** Waits for the fragment's first answer, so it does not land in the next test. */
    private static void loaded(HomeActivity home, int spinnerId) throws Exception {
        // The adapter becomes non-null once the fragment has applied the server's answer.
        TestApp.waitUntil(() -> ((AdapterView<?>) home.findViewById(spinnerId)).getAdapter() != null);
    }

    @Test
    public void drawerItemOpensItsFragmentWithTitle() throws Exception {
        HomeActivity home = home(TestApp.STUDENT, "Rahim Uddin", "1");
        assertTrue(content(home) instanceof DashboardFragment);
        // Drawer position 4 shows DigitalBookFragment with a visible title bar, while the
        // dashboard keeps that bar hidden.
        tap(home, R.id.drawerListView, 4);
        loaded(home, R.id.classNameSpinner);
        assertTrue(content(home) instanceof DigitalBookFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.titleLayout).getVisibility());
        assertEquals("Digital Book", title(home));
    }

    @Test
    public void dashboardTapOpensComingSoonLikeDrawer() {
        HomeActivity home = home(TestApp.STUDENT, "Rahim Uddin", "1");
        // Grid positions follow the drawer's titles: position 10 opens ComingSoonFragment and sets
        // the title from the drawer list.
        tap(home, R.id.dashboardGridView, 10);
        assertTrue(content(home) instanceof ComingSoonFragment);
        assertEquals("Learn English", title(home));
    }

    @Test
    public void numberedPageLoadsAppUrlForUser() {
        HomeActivity home = home(TestApp.STUDENT, "Rahim Uddin", "1");
        tap(home, R.id.drawerListView, 3);
        assertTrue(content(home) instanceof WebFeatureFragment);
        // Page items load AppUrls.appUrl with the page number, the user id from prefs and
        // accessBy=app. Drawer position 3 gives page 2.
        assertEquals(AppUrls.appUrl + "?page=2&user_id=" + TestApp.STUDENT + "&accessBy=app", lastUrl());
    }

    @Test
    public void teacherItemRefusedForStudentEvenAfterAPage() {
        HomeActivity student = home(TestApp.STUDENT, "Rahim Uddin", "1");
        tap(student, R.id.drawerListView, 3);
        Fragment page = content(student);
        // Position 2 is for teachers only. For a student it shows a toast and keeps the same
        // fragment instance in place.
        tap(student, R.id.drawerListView, 2);
        assertEquals("You are not Teacher! This option only for teacher.", ShadowToast.getTextOfLatestToast());
        assertSame(page, content(student));

        // Signing in again as a teacher (type "2") with a new activity; the same position now
        // opens page 24.
        HomeActivity teacher = home(TestApp.TEACHER, "Karima Begum", "2");
        tap(teacher, R.id.drawerListView, 2);
        assertTrue(content(teacher) instanceof WebFeatureFragment);
        assertTrue(lastUrl().endsWith("?page=24&user_id=" + TestApp.TEACHER + "&accessBy=app"));
    }

    @Test
    public void profileMenuOpensProfile() {
        HomeActivity home = home(TestApp.STUDENT, "Rahim Uddin", "1");
        home.findViewById(R.id.profileImageView).performClick();
        // The profile image opens a popup whose content view is a ListView, and item 0 of that
        // list starts ProfileActivity.
        ListView menu = (ListView) shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        assertEquals("Profile", profile.getSupportActionBar().getTitle().toString());
        assertEquals("Rahim Uddin", ((TextView) profile.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("Mobile: " + TestApp.STUDENT, ((TextView) profile.findViewById(R.id.mobileTextView)).getText().toString());
        // User type "1" is shown as Student.
        assertEquals("Student", ((TextView) profile.findViewById(R.id.userTypeTextView)).getText().toString());
    }

    @Test
    public void logoutYesClearsPrefsAndOpensLogin() {
        HomeActivity home = home(TestApp.STUDENT, "Rahim Uddin", "1");
        // Position 21 is Logout, the last title, as drawerTitlesAndIconsInStep checks.
        tap(home, R.id.drawerListView, 21);
        // Logout keeps the dashboard's hidden title bar.
        assertEquals(View.GONE, home.findViewById(R.id.titleLayout).getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button clears prefs, starts LoginActivity and finishes Home, which the
        // looper run below lets complete.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(new UserPrefs(home).isLoggedIn());
        assertEquals("", new UserPrefs(home).getUserName());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOpensDrawerThenExitDialogWithinTwoSeconds() {
        HomeActivity home = home(TestApp.STUDENT, "Rahim Uddin", "1");
        home.onBackPressed();
        // The first Back press only opens the drawer, and the clock then moves past the two-second
        // exit window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // Over 2 s since the first press: this one only arms the exit again.
        home.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        // A press within two seconds of the one that armed the exit shows the support-library exit
        // dialog, not the framework one.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertTrue(exit instanceof android.support.v7.app.AlertDialog);
    }

    @Test
    public void backGoesBackInWebPageWithHistory() {
        HomeActivity home = home(TestApp.STUDENT, "Rahim Uddin", "1");
        tap(home, R.id.drawerListView, 8);
        // Position 8 opens a web page. Pretending it has history makes Back call goBack once and
        // leave the drawer closed.
        shadowOf(WebFeatureFragment.webView).setCanGoBack(true);
        home.onBackPressed();
        settle();
        assertEquals(1, shadowOf(WebFeatureFragment.webView).getGoBackInvocations());
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerVisible(GravityCompat.START));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the legacy typeface shadow names its font file
    public void customViewsUseAssetFont() throws Exception {
        HomeActivity home = home(TestApp.STUDENT, "Rahim Uddin", "1");
        // The title text view, and the start-now button reached through drawer item 7, both use
        // the DejaVuSans asset font.
        assertEquals("fonts/DejaVuSans.ttf", fontOf((TextView) home.findViewById(R.id.titleTextView)));
        tap(home, R.id.drawerListView, 7);
        loaded(home, R.id.classNameSpinner);
        assertEquals("fonts/DejaVuSans.ttf", fontOf((TextView) home.findViewById(R.id.startNowButton)));
    }

    @Test
    public void drawerTitlesAndIconsInStep() {
        HomeActivity home = home(TestApp.STUDENT, "Rahim Uddin", "1");
        String[] titles = home.getResources().getStringArray(R.array.drawer_item);
        // drawerIcons is read directly. Its length must match the title array, and each of the two
        // adapters shows one entry per title.
        assertEquals(home.drawerIcons.length, titles.length);
        assertEquals("Logout", titles[21]);
        assertEquals(titles.length, ((ListView) home.findViewById(R.id.drawerListView)).getAdapter().getCount());
        assertEquals(titles.length, ((AdapterView<?>) home.findViewById(R.id.dashboardGridView)).getAdapter().getCount());
    }
}

