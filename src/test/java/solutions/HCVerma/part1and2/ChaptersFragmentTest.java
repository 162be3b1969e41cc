/*
 * Drives the chapter list shown in MainActivity through taps and bottom-navigation tab changes on
 * Robolectric's paused main looper. There the interstitial's load and close each wait for a later
 * looper turn. Each test checks getNextStartedActivity before and after running the looper, which
 * tells a start held back behind the ad from one made at once.
 */
package solutions.HCVerma.part1and2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChaptersFragmentTest {
    /**
     * This is a field initialiser, so JUnit 4 builds a fresh activity for every test method.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Scrolls the row into view, laying the list out at once so that no queued ad task runs. */
    private void tap(int position) {
        RecyclerView list = list();
        list.scrollToPosition(position);
        // Exact specs reuse the list's current size, so the layout only binds rows around the new
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void selectTab(int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(itemId);
        // idle() runs whatever the tab change posted to the main looper before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpened(String file, String title) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(file, intent.getStringExtra("file"));
        assertEquals(title, intent.getStringExtra("filename"));
    }

    @Test
    public void tapShowsTheLoadedAdThenOpensTheChapterAndLoadsANewAd() {
        tap(2);
        // Position 2 is the third chapter; nothing starts until idle() runs the ad's posted close.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened("ch3.pdf", "Rest and Motion Kinematics");

        tap(46);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened("ch47.pdf", "The Special Theory of Relativity");
    }

    @Test
    public void tapBeforeAnAdHasLoadedOpensTheChapterAtOnce() {
        tap(0);
        // The ad closes and opens the chapter; the new ad's load is still queued.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(activity).getNextStartedActivity();
        // No new ad has loaded yet, so this tap opens its chapter without running the looper.
        tap(1);
        assertOpened("ch2.pdf", "Physics and Mathematics");
    }

    @Test
    public void objectiveTabListsItsChaptersAndOpensThemWithTheFlag() {
        selectTab(R.id.ic_obj);
        assertEquals(18, list().getAdapter().getItemCount());
        tap(17);
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the intent queued for assertOpened to take.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        assertTrue(intent.getBooleanExtra(AdSettings.INSTANCE.getPdfExtraKey(), false));
        assertOpened("cho18.pdf", "Alternating Current (objective)");

        selectTab(R.id.ic_sol);
        assertEquals(47, list().getAdapter().getItemCount());
    }

    @Test
    public void withAdsDisabledATapOpensTheChapterAtOnceOnBothTabs() {
        // AdSettings is one object for the whole process, so the finally block puts the flag back
        // for later tests.
        AdSettings.INSTANCE.setAdsEnabled(false);
        try {
            selectTab(R.id.ic_obj);
            tap(0);
            assertOpened("cho1.pdf", "Rest and Motion Kinematics (objective)");
            selectTab(R.id.ic_sol);
            tap(0);
            assertOpened("ch1.pdf", "Introduction to Physics");
        } finally {
            AdSettings.INSTANCE.setAdsEnabled(true);
        }
    }

    @Test
    public void adClosingAfterTheFragmentHasLeftOpensNothing() {
        tap(0);
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.ic_obj);
        // Running the transaction now replaces the fragment before idle() delivers the ad's queued
        // close.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
