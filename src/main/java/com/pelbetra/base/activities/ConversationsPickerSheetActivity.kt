/*
 * Shows a bottom sheet that lets the caller switch between the inbox and archive lists. The caller
 * passes the current list as a string extra. The sheet recolors that option and clears its click
 * listener. Tapping the other option puts its string in the result Intent, sets RESULT_OK and
 * animates the sheet out. For a missing or unknown type, this code sets no listeners and no
 * result.
 */
package com.pelbetra.base.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import butterknife.ButterKnife
import com.pelbetra.base.R
import com.pelbetra.base.presenters.HoneycommbPresenter
import com.pelbetra.base.utils.AndroidUtils

class ConversationsPickerSheetActivity : HoneySheet<HoneycommbPresenter<*>>() {
    enum class InboxType(var raw: String?) {
        INBOX("inbox"),
        ARCHIVE("archive");

        /**
         * Returns raw, or an empty string when raw is null. fromString compares against this form,
         * so it is the value written to and read from the extras.
         */
        override fun toString(): String {
            return raw ?: ""
        }

        companion object {
            /**
             * The comparison is case-sensitive. For example, "archive" gives ARCHIVE, while
             * "Archive" or null gives null and falls to the empty else branch.
             */
            fun fromString(type: String?): InboxType? {
                if (type == null) return null
                for (inboxType in values()) {
                    if (type == inboxType.toString()) return inboxType
                }
                return null
            }
        }
    }

    override val draggable: Boolean
        get() = false
    override val footerLayout: Int
        get() = -1
    override val layout: Int
        get() = R.layout.activity_conversations_picker_sheet

    override fun onCreateSheet(savedInstanceState: Bundle?) {
        ButterKnife.bind(this, this)
        val inboxView = findViewById<TextView>(R.id.activity_conversations_picker_sheet_inbox)
        val archiveView = findViewById<TextView>(R.id.activity_conversations_picker_sheet_archive)
        val type = InboxType.fromString(intent.getStringExtra(EXTRA_INBOX_TYPE))
        // One Intent is shared by whichever listener is set. It is filled only on a tap, so
        // closing the sheet any other way leaves the result unset by this code.
        val resultData = Intent()
        when (type) {
            InboxType.INBOX -> {
                inboxView.setTextColor(Color.parseColor("#C2C4C6"))
                inboxView.setOnClickListener(null)
                archiveView.setTextColor(Color.parseColor("#222426"))
                archiveView.setOnClickListener {
                    resultData.putExtra(EXTRA_INBOX_TYPE_RESULT, InboxType.ARCHIVE.toString())
                    setResult(RESULT_OK, resultData)
                    animateOut()
                }
            }
            InboxType.ARCHIVE -> {
                inboxView.setTextColor(Color.parseColor("#222426"))
                inboxView.setOnClickListener {
                    resultData.putExtra(EXTRA_INBOX_TYPE_RESULT, InboxType.INBOX.toString())
                    setResult(RESULT_OK, resultData)
                    animateOut()
                }
                archiveView.setTextColor(Color.parseColor("#C2C4C6"))
                archiveView.setOnClickListener(null)
            }
            else -> {}
        }
    }

    /**
     * PEEK_HEIGHT (236) is in dp and is converted to pixels for the current screen.
     */
    override val peekHeight: Int
        get() = AndroidUtils.dpToPx(PEEK_HEIGHT)

    companion object {
        const val TAG = "ConversationsPickerSheetActivity"
        const val EXTRA_INBOX_TYPE = "$TAG.extra_inbox_type"
        const val EXTRA_INBOX_TYPE_RESULT = "$TAG.extra_inbox_type_result"
        private const val PEEK_HEIGHT = 236
    }
}
