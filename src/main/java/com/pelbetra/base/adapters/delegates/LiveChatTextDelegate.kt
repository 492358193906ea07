/*
 * Inflates a text message row, finds its author and message views once per holder, and on each
 * bind fills them and wires the long tap and the tap to the adapter's listener.
 */
package com.pelbetra.base.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.R
import com.pelbetra.base.adapters.LiveChatAdapter
import com.pelbetra.base.models.ChatMessage

/**
 * A "text" message row: the author's name and the message. A long tap reports the message, a tap
 * expands or collapses the chat.
 */
class LiveChatTextDelegate(val context: Context,
                           val listener: LiveChatAdapter.Listener
) : AdapterDelegate<ChatMessage> {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * !! throws NullPointerException when the holder is created if the layout lacks either ID,
         * rather than later at bind time.
         */
        val authorName = view.findViewById<TextView>(R.id.live_chat_text_author)!!
        val text = view.findViewById<TextView>(R.id.live_chat_text_message)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_live_chat_text, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ChatMessage) {
        holder as ViewHolder
        holder.authorName.text = item.authorName
        // A null text leaves the message view empty.
        holder.text.text = item.text
        holder.itemView.setOnLongClickListener {
            listener.messageLongTapped(item)
            // Returning true consumes the long press, so the tap listener below does not also fire
            // when the finger lifts.
            true
        }
        holder.itemView.setOnClickListener { listener.toggleExpandChat() }
    }
}
