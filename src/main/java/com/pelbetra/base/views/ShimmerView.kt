/*
 * A base FrameLayout for placeholders; each subclass must supply an integer corner radius and cell
 * height.
 */
package com.pelbetra.base.views

import android.content.Context
import android.widget.FrameLayout

abstract class ShimmerView(context: Context) : FrameLayout(context) {
    abstract var cornerRadius: Int
    abstract var cellHeight: Int
}
