/*
 * Renders every page of a PDF asset to a bitmap on the main thread during onCreate and stacks the
 * bitmaps as ImageViews. The stream and the document close once all pages are drawn.
 */
package solutions.HCVerma.part1and2

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer

/**
 * Shows the chapter titled by the "filename" extra: every page of the PDF asset named by "file",
 * one image each, in a vertical scrolling list.
 */
class PdfActivity : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_pdf)
        title = intent.getStringExtra("filename")
        // PDFBox-Android needs this loader set up before PDDocument.load can find its resources.
        PDFBoxResourceLoader.init(applicationContext)
        val pages = findViewById<LinearLayout>(R.id.pages)
        assets.open(intent.getStringExtra("file")!!).use { stream ->
            PDDocument.load(stream).use { document ->
                val renderer = PDFRenderer(document)
                for (page in 0 until document.numberOfPages) {
                    val image = ImageView(this)
                    image.adjustViewBounds = true
                    // The scale is the screen density, so at density 2 a 612-point-wide page
                    // becomes a 1224-pixel-wide bitmap.
                    image.setImageBitmap(renderer.renderImage(page, resources.displayMetrics.density))
                    pages.addView(image)
                }
            }
        }
    }
}
