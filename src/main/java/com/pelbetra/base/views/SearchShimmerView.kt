/*
 * Shows a placeholder search row. It inflates its layout into itself, sets the cell height to 73
 * dp and gives the title and detail bars random widths, so that stacked rows look uneven.
 */
package com.pelbetra.base.views

import android.content.Context
import android.view.LayoutInflater
import com.pelbetra.base.databinding.ViewSearchShimmerBinding
import com.pelbetra.base.utils.AndroidUtils

class SearchShimmerView(context: Context) : ShimmerView(context) {
    override var cornerRadius = 0
    override var cellHeight = 0
    /**
     * This is first read in init, which inflates the layout and attaches it to this view.
     */
    val binding by lazy { ViewSearchShimmerBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        cellHeight = AndroidUtils.dpToPx(73)

        binding.viewSearchShimmerTitle.apply {
            layoutParams = layoutParams.apply {
                // The range is inclusive, so a width from 75 to 125 dp is picked each time a view
                // is built.
                width = AndroidUtils.dpToPx((75..125).random())
            }
        }

        binding.viewSearchShimmerDetail.apply {
            layoutParams = layoutParams.apply {
                width = AndroidUtils.dpToPx((150..300).random())
            }
        }
    }
}
