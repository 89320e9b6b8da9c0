/*
 * Checks the "No Internet" dialog that fragments show when opened with no active network. setUp
 * saves the real NetworkInfo before clearing it, so a test can restore connectivity before
 * pressing Retry. Each test opens a drawer item through TestApp.open and presses one dialog
 * button: Retry while offline shows a new dialog, Retry once online lets the fragment fetch, and
 * the negative button finishes HomeActivity.
 */
package com.edu.myacademybd;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.Spinner;

import com.edu.myacademybd.Fragments.ChildCornerFragment;
import com.edu.myacademybd.Fragments.DigitalBookFragment;
import com.edu.myacademybd.Fragments.VideoDocFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fragments' "No Internet" dialog, shown when a fragment opens offline; one fragment a branch. */
@RunWith(RobolectricTestRunner.class)
public class NoInternetTest {

    private HomeActivity home;
    private ConnectivityManager cm;
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        TestApp.signIn(TestApp.STUDENT, "Rahim Uddin", "1");
        cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before being nulled so that retryWhenOnlineFetches can restore the same object.
        online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        home = Robolectric.setupActivity(HomeActivity.class);
    }

    /** Opens the drawer item offline and returns the dialog its fragment shows. */
    private AlertDialog open(int position, Class<? extends Fragment> type) throws Exception {
        TestApp.open(home, position, type);
        // Takes the most recent alert dialog; the title check ensures it is the connectivity
        // dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) throws Exception {
        dialog.getButton(button).performClick();
        // The click's message runs just before the one that dismisses the dialog.
        TestApp.waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void retryWhileOfflineShowsDialogAgain() throws Exception {
        AlertDialog dialog = open(1, ChildCornerFragment.class);
        // The dialog cannot be cancelled, so only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Retrying while still offline closes this dialog and shows a different instance.
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void retryWhenOnlineFetches() throws Exception {
        AlertDialog dialog = open(6, VideoDocFragment.class);
        shadowOf(cm).setActiveNetworkInfo(online);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.contentF);
        Spinner classes = fragment.getView().findViewById(R.id.classSpinner);
        // Once online, the fragment fills its class spinner, and two entries from the test server
        // show that the fetch is done.
        TestApp.waitUntil(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
    }

    @Test
    public void cancelFinishesHome() throws Exception {
        press(open(4, DigitalBookFragment.class), AlertDialog.BUTTON_NEGATIVE);
        // The negative button finishes the whole Home activity, not just the fragment.
        assertTrue(home.isFinishing());
    }
}
