/*
 * Starts PdfActivity with the two extras a chapter tap sends and checks the title, the page count
 * of a one-page asset and one pixel's colour. NATIVE graphics makes the rendered bitmap hold real
 * pixels.
 */
package solutions.HCVerma.part1and2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfActivityTest {
    @Test
    public void showsTheTitleAndEveryPageOfTheNamedAsset() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra("file", "cho1.pdf")
                .putExtra("filename", "Rest and Motion Kinematics (objective)");
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
        assertEquals("Rest and Motion Kinematics (objective)", activity.getTitle().toString());
        LinearLayout pages = activity.findViewById(R.id.pages);
        // cho1.pdf has one page, so one ImageView is expected.
        assertEquals(1, pages.getChildCount());
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        // Sampling the middle keeps clear of the page margins; a 1000-by-1400 bitmap, for
        // instance, is read at (500, 700).
        int centre = page.getPixel(page.getWidth() / 2, page.getHeight() / 2);
        // The objective placeholder's shape is orange.
        assertTrue(Color.red(centre) > 200 && Color.blue(centre) < 60);
    }
}
