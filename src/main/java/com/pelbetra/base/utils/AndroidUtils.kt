/*
 * Holds a static dp-to-pixel helper that needs no Context.
 */
package com.pelbetra.base.utils

import android.content.res.Resources
import kotlin.math.roundToInt

class AndroidUtils {

    companion object {

        /**
         * Converts dp to pixels with the system's display density.
         */
        fun dpToPx(dp: Int): Int {
            // Rounds half up: 3 dp at density 1.5 is 4.5, which gives 5.
            return (dp * Resources.getSystem().displayMetrics.density).roundToInt()
        }
    }
}
