/*
 * Builds a bottom sheet screen in code: onCreate stacks the subclass layout and an optional footer
 * in a vertical column, pins that column to the bottom of a full-screen frame, and only then calls
 * onCreateSheet, so the subclass finds its views already in place. animateOut slides the same
 * column down and finishes the activity once it has left the screen.
 */
package com.pelbetra.base.activities

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.pelbetra.base.presenters.HoneycommbPresenter

/**
 * Base activity for bottom sheets: the subclass's layout is shown in a sheet at the bottom of the
 * screen, peekHeight pixels tall, with footerLayout below it unless that is -1.
 */
abstract class HoneySheet<P : HoneycommbPresenter<*>> : AppCompatActivity() {
    abstract val layout: Int
    abstract val footerLayout: Int
    abstract val peekHeight: Int
    abstract val draggable: Boolean

    private lateinit var sheet: LinearLayout

    /**
     * Called from onCreate once the sheet's views exist.
     */
    abstract fun onCreateSheet(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sheet = LinearLayout(this)
        sheet.orientation = LinearLayout.VERTICAL
        // attachToRoot false leaves the inflated view detached, so it is added here at full width
        // and exactly peekHeight tall, whatever height its own layout declares.
        sheet.addView(layoutInflater.inflate(layout, sheet, false),
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, peekHeight))
        if (footerLayout != -1) {
            layoutInflater.inflate(footerLayout, sheet, true)
        }
        val root = FrameLayout(this)
        root.addView(sheet, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setContentView(root)
        onCreateSheet(savedInstanceState)
    }

    /**
     * Slides the sheet down out of the screen, then finishes the activity.
     */
    fun animateOut() {
        // Throws UninitializedPropertyAccessException if called before onCreate; a translationY
        // equal to the sheet's height moves it just past the bottom edge.
        sheet.animate()
                .translationY(sheet.height.toFloat())
                .withEndAction { finish() }
    }
}
