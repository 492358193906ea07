/*
 * Builds a loading placeholder whose shape is randomized once at construction. Its height is
 * either 135 or 99 dp, and the likes view shows only with the taller one. The title and detail
 * bars get random widths.
 */
package com.pelbetra.base.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.pelbetra.base.databinding.ViewActivityShimmerBinding
import com.pelbetra.base.utils.AndroidUtils
import kotlin.random.Random

class ActivityShimmerView(context: Context) : ShimmerView(context) {
    override var cellHeight: Int = 0
    override var cornerRadius: Int = 0

    val binding: ViewActivityShimmerBinding by lazy {
        ViewActivityShimmerBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * Reading binding here inflates the layout during construction, and the cellHeight = 0
     * initializer has already run, so this value is kept.
     */
    init {
        cellHeight = if (Random.nextBoolean()) {
            binding.viewActivityShimmerLikes.visibility = View.VISIBLE
            AndroidUtils.dpToPx(135)
        } else {
            binding.viewActivityShimmerLikes.visibility = View.GONE
            AndroidUtils.dpToPx(99)
        }
        val titleParams = binding.viewActivityShimmerTitle.layoutParams
        // The width is a random whole dp from 250 to 400 inclusive, and reassigning layoutParams
        // applies it.
        titleParams.width = AndroidUtils.dpToPx((250..400).random())
        binding.viewActivityShimmerTitle.layoutParams = titleParams
        val detailParams = binding.viewActivityShimmerDetail.layoutParams
        detailParams.width = AndroidUtils.dpToPx((200..300).random())
        binding.viewActivityShimmerDetail.layoutParams = detailParams
    }
}
