/*
 * Checks LiveChatAdapter inside a real RecyclerView laid out at a fixed size. Messages go in
 * through addWithEnforcedMax, the list is laid out, and the rendered rows are read back as the
 * texts of their TextViews. The listener records long taps and expand toggles, so tests can tell
 * which row sent which callback. The tests cover newest-first order, per-type row layouts,
 * duplicate ids and the size cap.
 */
package com.pelbetra.base.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.R
import com.pelbetra.base.models.ChatMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveChatAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val longTapped = mutableListOf<ChatMessage>()
    private var toggles = 0
    /**
     * Long taps collect the tapped message; toggles counts every toggleExpandChat call.
     */
    private val adapter = LiveChatAdapter(context, object : LiveChatAdapter.Listener {
        override fun messageLongTapped(chat: ChatMessage) {
            longTapped += chat
        }

        override fun toggleExpandChat() {
            toggles++
        }
    })
    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@LiveChatAdapterTest.adapter
    }

    /**
     * Must follow each add, since the RecyclerView only creates and binds rows during layout.
     */
    private fun layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        // Finishing item animations leaves the children in their final order, so child index
        // matches adapter position.
        list.itemAnimator!!.endAnimations()
    }

    private fun message(id: String, type: String = "text") = ChatMessage(id, type, "author $id", "text $id")

    /**
     * Each row becomes the texts of its direct TextView children. A row that is itself a TextView
     * gives one entry, and any other view gives an empty list.
     */
    private fun rowTexts(): List<List<String>> = (0 until list.childCount).map { i ->
        val row = list.getChildAt(i)
        if (row is ViewGroup) (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() }
        else if (row is TextView) listOf(row.text.toString()) else emptyList()
    }

    @Test
    fun rowsAreDrawnNewestFirstByTheirDelegates() {
        adapter.addWithEnforcedMax(message("1"), true)
        adapter.addWithEnforcedMax(message("2", "introduction"), true)
        adapter.addWithEnforcedMax(message("3", "poll"), true)
        layOut()
        // Re-adding id "1" with new content neither adds a row nor replaces the stored message:
        // the list stays 3, 2, 1 and row 1 still shows "author 1".
        adapter.addWithEnforcedMax(ChatMessage("1", "text", "someone else", "again"), true)
        layOut()

        assertEquals(listOf("3", "2", "1"), adapter.items.map { it.id })
        // Row order follows adapter order: poll "3" shows no texts, introduction "2" shows only
        // its text, and text "1" shows author and text.
        assertEquals(listOf(emptyList(), listOf("text 2"), listOf("author 1", "text 1")), rowTexts())
        assertEquals(R.id.live_chat_text_author, (list.getChildAt(2) as ViewGroup).getChildAt(0).id)

        // The long click on the text row reports message 1, while the plain clicks on rows 2 and 1
        // each toggle once, giving 2.
        list.getChildAt(2).performLongClick()
        list.getChildAt(2).performClick()
        list.getChildAt(1).performClick()
        assertSame(adapter.items[2], longTapped.single())
        assertEquals(2, toggles)
    }

    @Test
    fun enforcedMaxDropsTheOldestAndUnenforcedKeepsAll() {
        // With a cap of 3, adding 4 drops the oldest, so 1 goes and 4, 3, 2 remain.
        for (id in 1..4) {
            adapter.addWithEnforcedMax(message("$id"), true, 3)
            layOut()
        }
        assertEquals(listOf("4", "3", "2"), adapter.items.map { it.id })
        assertEquals(3, list.childCount)
        assertEquals(listOf("text 4", "text 3", "text 2"), rowTexts().map { it[1] })

        // Passing false skips the cap, so the list grows to four even though the limit is still 3.
        adapter.addWithEnforcedMax(message("5"), false, 3)
        layOut()
        assertEquals(listOf("5", "4", "3", "2"), adapter.items.map { it.id })
        assertEquals(listOf("text 5", "text 4", "text 3", "text 2"), rowTexts().map { it[1] })
    }
}
