/*
 * Calls the ContextUtils extensions through their Java facade ContextUtilsKt, where the receiver
 * becomes the first argument. The tests cover the preference list round trip, word formatting,
 * colour lookup, and the toast and snackbar shown under Robolectric.
 */
package solutions.HCVerma.part1and2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContextUtilsTest {
    @Test
    public void intListsRoundTripAndAnAbsentKeyGivesAnEmptyList() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("test", Context.MODE_PRIVATE);
        ArrayList<Integer> list = new ArrayList<>(Arrays.asList(3, 1, 2));
        // apply() updates the in-memory preferences at once, so the next line reads the list
        // without waiting for the disk write.
        ContextUtilsKt.putIntArray(preferences.edit(), "list", list).apply();
        assertEquals(list, ContextUtilsKt.getIntArray(preferences, "list"));
        assertTrue(ContextUtilsKt.getIntArray(preferences, "absent").isEmpty());
    }

    @Test
    public void contextHelpersFormatColourAndShowMessages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Hello", ContextUtilsKt.formatString(activity, "hELLO"));
        // Both sides read the same theme colour, so this checks that color() returns it unchanged.
        assertEquals(activity.getResources().getColor(R.color.design_default_color_primary, activity.getTheme()),
                ContextUtilsKt.color(activity, R.color.design_default_color_primary));

        ContextUtilsKt.toast(activity, "added");
        assertEquals("added", ShadowToast.getTextOfLatestToast());

        CoordinatorLayout coordinatorLayout = new CoordinatorLayout(activity);
        // Setting it as the content view attaches the coordinator, and the shown snackbar's layout
        // becomes its first child.
        activity.setContentView(coordinatorLayout);
        ContextUtilsKt.snackbar(activity, coordinatorLayout, "saved");
        // show() reaches the view through a posted message, so idle() must run before the child
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        Snackbar.SnackbarLayout shown = (Snackbar.SnackbarLayout) coordinatorLayout.getChildAt(0);
        assertEquals("saved", ((TextView) shown.findViewById(R.id.snackbar_text)).getText().toString());
    }
}
