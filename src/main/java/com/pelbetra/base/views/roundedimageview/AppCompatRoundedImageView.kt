/*
 * Clips an AppCompat image view's drawing to an oval path. The oval is recomputed from the view
 * size on each size change, and every draw applies it before the image is painted.
 */
package com.pelbetra.base.views.roundedimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that draws its image clipped to the oval inscribed in its bounds, so a square
 * view shows a round image. The background, drawn before onDraw, is not clipped.
 */
class AppCompatRoundedImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    /**
     * Reused across size changes, so drawing never allocates a new path.
     */
    private val clip = Path()

    /**
     * The clip follows the view's size, rebuilt whenever it changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Without the reset, each size change would add another oval to the same path.
        clip.reset()
        clip.addOval(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // The clip must come before super.onDraw, or the image would already be painted unclipped.
        canvas.clipPath(clip)
        super.onDraw(canvas)
    }
}
