/*
 * Checks the inbox/archive picker sheet. Each test starts the activity from an intent naming the
 * current inbox type and inspects the two rows. The current row must be grey and have no click
 * listener. The other row must be dark, and clicking it must finish the activity with RESULT_OK
 * and the other type as its result. A missing or unknown type must leave both rows without
 * listeners.
 */
package com.pelbetra.base.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import com.pelbetra.base.R
import com.pelbetra.base.activities.ConversationsPickerSheetActivity.Companion.EXTRA_INBOX_TYPE
import com.pelbetra.base.activities.ConversationsPickerSheetActivity.Companion.EXTRA_INBOX_TYPE_RESULT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConversationsPickerSheetActivityTest {
    /**
     * The expected text colours of the unavailable (current) row and of the selectable row.
     */
    private val grey = Color.parseColor("#C2C4C6")
    private val dark = Color.parseColor("#222426")

    /**
     * A null type still puts the extra in the intent, with a null value.
     */
    private fun start(type: String?): ConversationsPickerSheetActivity {
        val intent = Intent().putExtra(EXTRA_INBOX_TYPE, type)
        return Robolectric.buildActivity(ConversationsPickerSheetActivity::class.java, intent).setup().get()
    }

    private fun ConversationsPickerSheetActivity.row(id: Int) = findViewById<TextView>(id)

    /**
     * Shared by both directions: current/currentId is the row that must be inert, and
     * other/otherId is the row clicked and expected as the result.
     */
    private fun assertPicks(current: String, currentId: Int, other: String, otherId: Int) {
        val activity = start(current)
        assertEquals(grey, activity.row(currentId).currentTextColor)
        assertFalse(activity.row(currentId).hasOnClickListeners())
        assertEquals(dark, activity.row(otherId).currentTextColor)

        activity.row(otherId).performClick()
        // Advances the main looper clock by two seconds, so any work posted with a delay after the
        // click runs before the finish and result checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(other, shadowOf(activity).resultIntent.getStringExtra(EXTRA_INBOX_TYPE_RESULT))
    }

    @Test
    fun inboxPicksArchive() {
        assertPicks("inbox", R.id.activity_conversations_picker_sheet_inbox,
                "archive", R.id.activity_conversations_picker_sheet_archive)
    }

    @Test
    fun archivePicksInbox() {
        assertPicks("archive", R.id.activity_conversations_picker_sheet_archive,
                "inbox", R.id.activity_conversations_picker_sheet_inbox)
    }

    @Test
    fun missingOrUnknownTypeLeavesBothRowsWithoutListeners() {
        // Covers both an absent value and an unrecognised string; neither may make either row
        // clickable.
        for (type in listOf(null, "spam")) {
            val activity = start(type)
            assertFalse(activity.row(R.id.activity_conversations_picker_sheet_inbox).hasOnClickListeners())
            assertFalse(activity.row(R.id.activity_conversations_picker_sheet_archive).hasOnClickListeners())
        }
    }
}
