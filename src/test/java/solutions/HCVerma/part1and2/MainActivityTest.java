/*
 * Launches MainActivity afresh in each test and checks the first screen, the toolbar share action
 * and each drawer item's intent. It also checks the rate-us fallback to the web store page, the
 * rate prompt on the fourth launch and the screen capture helper. Intents are taken with
 * getNextStartedActivity, which removes each one it returns.
 */
package solutions.HCVerma.part1and2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import hotchemi.android.rate.AppRate;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity launch() {
        // setup() runs create, start, postCreate, resume and visible, so views are laid out and
        // the first rows are bound.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTitleBottomNavigationAndSolutions() {
        MainActivity activity = launch();
        assertEquals("HC Verma Solutions Offline", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        BottomNavigationView bottomNavigation = activity.findViewById(R.id.bottomNavigation);
        assertEquals(R.id.ic_sol, bottomNavigation.getSelectedItemId());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(47, list.getAdapter().getItemCount());
        // Row 0 is on screen after setup, so its holder exists.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1.", ((TextView) first.findViewById(R.id.chapterNumber)).getText().toString());
        assertEquals("Introduction to Physics", ((TextView) first.findViewById(R.id.chapterTitle)).getText().toString());
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() {
        MainActivity activity = launch();
        // clickMenuItem sends the item to onOptionsItemSelected as a toolbar tap would.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, so the link is read from the inner
        // intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=solutions.HCVerma.part1and2"));
    }

    private static Intent selectDrawerItem(MainActivity activity, int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.navigationView);
        // performIdentifierAction runs the item's selection handling directly, as a drawer tap
        // would.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The start is held back: none appears right after selection and one appears once the
        // clock moves 500 ms on, so the delay is at most 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsStartTheirIntentsAfterTheDelay() {
        MainActivity activity = launch();
        Intent email = selectDrawerItem(activity, R.id.correction);
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        Intent mail = email.getParcelableExtra(Intent.EXTRA_INTENT);
        // getSchemeSpecificPart drops the URI scheme, leaving only the address.
        assertEquals("support@examplepublisher.example", mail.getData().getSchemeSpecificPart());

        Intent privacy = selectDrawerItem(activity, R.id.myprivacy);
        assertEquals("https://sites.google.com/view/example-app/home", privacy.getDataString());
        // CustomTabsIntent always puts EXTRA_SESSION in the intent it builds, so its presence
        // shows the page opens as a custom tab.
        assertTrue(privacy.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        assertEquals("market://details?id=com.solutions.ncertbooks",
                selectDrawerItem(activity, R.id.ncert_app).getDataString());
        assertEquals("market://search?q=pub:ExamplePublisher",
                selectDrawerItem(activity, R.id.moreapps).getDataString());
    }

    @Test
    public void rateUsFallsBackToTheWebStorePageWithoutAMarketApp() {
        MainActivity activity = launch();
        String webPage = "http://play.google.com/store/apps/details?id=solutions.HCVerma.part1and2";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // Only the web page resolves. checkActivities(true) makes starting the unresolved market
        // intent throw ActivityNotFoundException, which drives the fallback in Gotomarket.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(webPage, selectDrawerItem(activity, R.id.rate_us).getDataString());
    }

    @Test
    public void rateDialogShowsOnTheFourthLaunchAndLogsTheButton() throws Exception {
        // AppRate's static singleton would outlive one test in the same JVM; clearing it by
        // reflection makes the next launch build a new one.
        java.lang.reflect.Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // No dialog may appear after three launches, and the fourth launch must show one.
        for (int i = 0; i < 3; i++) {
            launch();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button leads to a log of its which value, -1 for BUTTON_POSITIVE, tagged
        // with the activity's class name.
        assertEquals(String.valueOf(AlertDialog.BUTTON_POSITIVE),
                ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0).msg);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void captureScreenGivesABitmapOfTheRootView() {
        MainActivity activity = launch();
        View root = activity.findViewById(R.id.toolbar).getRootView();
        // The capture is given the toolbar, yet the checks expect the bitmap to match its root
        // view's size.
        Bitmap bitmap = MainActivity.ScreenCapture.captureScreen(activity.findViewById(R.id.toolbar));
        assertNotNull(bitmap);
        assertEquals(root.getWidth(), bitmap.getWidth());
        assertEquals(root.getHeight(), bitmap.getHeight());
    }
}
