/*
 * Runs as a Robolectric test but acts as a manual tool that shows how the picker sheet lays out.
 * It builds the activity from an intent carrying the chosen inbox type, lays out the window at a
 * fixed phone size, and prints every identified TextView. It then tries to render the window to a
 * PNG. The printing walks the view tree depth-first, and the image step is allowed to fail without
 * failing the run.
 */
package com.pelbetra.base

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelbetra.base.activities.ConversationsPickerSheetActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the conversations picker sheet the way its host does, with the inbox type given as
 * -Dinbox=inbox|archive, prints the views on screen and writes target/sheet.png.
 * Run by name only: mvn -B test -Dtest=SheetLauncher -Dinbox=archive
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SheetLauncher {
    @Test
    fun launch() {
        // With no -Dinbox given, getProperty returns null, so the activity receives a null extra.
        val intent = Intent().putExtra(ConversationsPickerSheetActivity.EXTRA_INBOX_TYPE,
                System.getProperty("inbox"))
        val activity = Robolectric.buildActivity(ConversationsPickerSheetActivity::class.java, intent)
                .setup().visible().get()
        val root = activity.window.decorView
        // The decor view is measured and laid out by hand at exactly 1080×1920 so that positions
        // and the bitmap size agree.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        print(root)
        // Any failure during drawing or writing, including one from native graphics, is caught
        // here, so the text output still stands on its own.
        try {
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The quality argument 100 has no effect on PNG, which is lossless.
            File("target/sheet.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Wrote target/sheet.png")
        } catch (e: Throwable) {
            println("No PNG: native graphics did not run here ($e)")
        }
    }

    /**
     * Recurses through every ViewGroup in child order, printing only TextViews that have an id,
     * since getResourceEntryName needs a real resource id.
     */
    private fun print(view: View) {
        if (view is TextView && view.id != View.NO_ID) {
            println("${view.resources.getResourceEntryName(view.id)} text=\"${view.text}\" " +
                    "color=#%06X clickable=${view.hasOnClickListeners()}".format(view.currentTextColor and 0xFFFFFF))
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
    }
}
