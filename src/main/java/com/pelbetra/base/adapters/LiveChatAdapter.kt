/*
 * Adapter for live chat messages that chooses a row delegate from each message's type string. Text
 * and introduction messages get their own delegates, which share the listener. Any other type
 * falls back to an empty delegate. New messages are inserted at position 0, and the list can be
 * trimmed from the end to a maximum size.
 */
package com.pelbetra.base.adapters

import android.content.Context
import com.pelbetra.base.adapters.delegates.AdapterDelegate
import com.pelbetra.base.adapters.delegates.LiveChatIntroductionDelegate
import com.pelbetra.base.adapters.delegates.LiveChatTextDelegate
import com.pelbetra.base.models.ChatMessage

class LiveChatAdapter(val context: Context,
                      val listener: LiveChatAdapter.Listener
) : BaseDelegateAdapter<ChatMessage>() {
    companion object {
        private const val VIEW_TYPE_UNDEFINED = 0
        private const val VIEW_TYPE_TEXT = 1
        private const val VIEW_TYPE_INTRO = 2
        private const val MESSAGES_MAX = 500
    }

    interface Listener {
        fun messageLongTapped(chat: ChatMessage)

        fun toggleExpandChat()
    }

    override fun getItemViewType(position: Int): Int {
        // The view types returned here must match the registrations in init. For example, a type
        // of "image" maps to 0 and is drawn by the empty delegate.
        return when (getItem(position).type) {
            "text" -> VIEW_TYPE_TEXT
            "introduction" -> VIEW_TYPE_INTRO
            else -> VIEW_TYPE_UNDEFINED
        }
    }

    init {
        addDelegate(LiveChatTextDelegate(context, listener), VIEW_TYPE_TEXT)
        addDelegate(LiveChatIntroductionDelegate(context, listener), VIEW_TYPE_INTRO)
        addDelegate(AdapterDelegate.emptyDelegate<ChatMessage>(context), VIEW_TYPE_UNDEFINED)
    }

    /**
     * An item already in the list is ignored. For example, with max 500 and 501 items after the
     * insert, dropped is 1. The item at index 500, the last one, is removed, followed by
     * notifyItemRangeRemoved(500, 1).
     */
    fun addWithEnforcedMax(item: ChatMessage, isEnforced: Boolean, max: Int = MESSAGES_MAX) {
        if (!this.contains(item)) {
            super.add(0, item)
            if (isEnforced && itemCount > max) {
                val dropped = itemCount - max
                items.removeAll(items.subList(max, itemCount))
                notifyItemRangeRemoved(max, dropped)
            }
        }
    }
}
