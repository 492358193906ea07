/*
 * A placeholder view with an optional random height and one corner radius applied to all four
 * corners of its root.
 */
package com.pelbetra.base.views

import android.content.Context
import android.view.LayoutInflater
import com.pelbetra.base.databinding.ViewDefaultShimmerBinding

class DefaultShimmerView(context: Context) : ShimmerView(context) {
    override var cellHeight: Int = 0

    val binding: ViewDefaultShimmerBinding by lazy {
        ViewDefaultShimmerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * The height is drawn from minHeight..maxHeight inclusive, and minHeight above maxHeight makes
     * random() throw.
     */
    constructor(context: Context, minHeight: Int, maxHeight: Int) : this(context) {
        cellHeight = (minHeight..maxHeight).random()
    }

    /**
     * The = 0 initializer sets the field without calling this setter, so inflation waits until
     * binding is first used.
     */
    override var cornerRadius: Int = 0
        set(value) {
            field = value
            binding.root.topLeftRadius = cornerRadius.toFloat()
            binding.root.topRightRadius = cornerRadius.toFloat()
            binding.root.bottomLeftRadius = cornerRadius.toFloat()
            binding.root.bottomRightRadius = cornerRadius.toFloat()
        }
}
