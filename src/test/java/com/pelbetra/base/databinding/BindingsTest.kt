/*
 * Checks the generated view bindings. Each layout is inflated through its binding, and every
 * public field is checked by reflection to be non-null. Binding to a root that lacks a required
 * view must fail with a message naming that view's id.
 */
package com.pelbetra.base.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelbetra.base.R
import io.github.florent37.shapeofview.shapes.RoundRectView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every layout inflates into its binding, and every public view field is set.
     */
    @Test
    fun everyBindingInflatesWithAllViews() {
        val inflater = LayoutInflater.from(context)
        val bindings = listOf(
            FragmentSlideMenuBinding.inflate(inflater),
            ViewActivityShimmerBinding.inflate(inflater),
            ViewChatConversationLabelBinding.inflate(inflater),
            ViewChatConversationUserBinding.inflate(inflater),
            ViewChatNameBinding.inflate(inflater),
            ViewChatUserBinding.inflate(inflater),
            ViewDefaultShimmerBinding.inflate(inflater),
            ViewSearchShimmerBinding.inflate(inflater)
        )
        for (binding in bindings) {
            assertNotNull(binding.root)
            // Public fields are read by reflection, and each field's name is the assertion
            // message, so a failure names the view left null.
            binding.javaClass.fields.forEach { assertNotNull(it.name, it.get(binding)) }
        }
        // Pins the number of public fields of the slide menu binding, so adding or removing an id
        // in that layout shows up here.
        assertEquals(23, bindings[0].javaClass.fields.size)
    }

    @Test
    fun bindNamesTheMissingView() {
        val root = LinearLayout(context).apply {
            // Only the detail view is present, so the bind fails on the first required view it
            // cannot find: the title.
            addView(RoundRectView(context).apply { id = R.id.view_search_shimmer_detail })
        }
        val error = assertThrows(NullPointerException::class.java) { ViewSearchShimmerBinding.bind(root) }
        assertEquals("Missing required view with ID: com.pelbetra.base:id/view_search_shimmer_title", error.message)
    }
}
