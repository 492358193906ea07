/*
 * Tests three shimmer placeholder views under Robolectric. Each view inflates its binding into
 * itself, reports a cellHeight and sizes its bars within dp ranges. The activity view's height
 * depends on whether its randomly shown likes row is visible. The default view picks its height
 * from the bounds it is given, puts cornerRadius on all four root corners and throws on an empty
 * range.
 */
package com.pelbetra.base.views

import android.view.View
import com.pelbetra.base.utils.AndroidUtils.Companion.dpToPx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShimmerViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * True when px lies between the two dp bounds converted to pixels, both ends included.
     */
    private fun inDp(px: Int, min: Int, max: Int) = px in dpToPx(min)..dpToPx(max)

    /**
     * The likes row is picked at random: 64 instances see both branches, each with its height.
     */
    @Test
    fun activityShimmerHeightFollowsLikesRow() {
        val heights = mutableSetOf<Int>()
        repeat(64) {
            val view = ActivityShimmerView(context)
            val binding = view.binding
            assertSame(view, binding.root.parent)
            val likes = binding.viewActivityShimmerLikes.visibility == View.VISIBLE
            // The expected height is 135 dp with the likes row showing and 99 dp without, so each
            // instance is checked against the branch it took.
            assertEquals(dpToPx(if (likes) 135 else 99), view.cellHeight)
            assertTrue(inDp(binding.viewActivityShimmerTitle.layoutParams.width, 250, 400))
            assertTrue(inDp(binding.viewActivityShimmerDetail.layoutParams.width, 200, 300))
            heights += view.cellHeight
        }
        // Both heights must turn up across the runs, so neither branch goes untested.
        assertEquals(setOf(dpToPx(135), dpToPx(99)), heights)
    }

    @Test
    fun defaultShimmerHeightInRangeAndRadiusOnAllCorners() {
        val view = DefaultShimmerView(context, 40, 60)
        // The height is chosen within the given bounds, both ends included.
        assertTrue(view.cellHeight in 40..60)
        // The radius is set after construction and must reach all four corners of the root.
        view.cornerRadius = 12
        with(view.binding.root) {
            assertSame(view, parent)
            assertEquals(listOf(12f, 12f, 12f, 12f),
                listOf(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius))
        }
        // 61..60 is an empty range, so no height can be picked and construction throws.
        assertThrows(NoSuchElementException::class.java) { DefaultShimmerView(context, 61, 60) }
    }

    @Test
    fun searchShimmerHeightAndWidths() {
        val view = SearchShimmerView(context)
        assertSame(view, view.binding.root.parent)
        // Unlike the activity view, the search view has a fixed height.
        assertEquals(dpToPx(73), view.cellHeight)
        assertTrue(inDp(view.binding.viewSearchShimmerTitle.layoutParams.width, 75, 125))
        assertTrue(inDp(view.binding.viewSearchShimmerDetail.layoutParams.width, 150, 300))
    }
}
