/*
 * Inflates an introduction row whose root is itself the TextView, fills it with the message text,
 * and sends taps to the adapter's listener.
 */
package com.pelbetra.base.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.R
import com.pelbetra.base.adapters.LiveChatAdapter
import com.pelbetra.base.models.ChatMessage

/**
 * An "introduction" message row: the intro text. A tap expands or collapses the chat.
 */
class LiveChatIntroductionDelegate(val context: Context,
                                   val listener: LiveChatAdapter.Listener
) : AdapterDelegate<ChatMessage> {
    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        /**
         * The cast needs the root of view_live_chat_introduction to be a TextView; any other root
         * throws ClassCastException here.
         */
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_live_chat_introduction, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ChatMessage) {
        holder as ViewHolder
        holder.text.text = item.text
        // Set again on every bind, replacing the listener a recycled row kept from its previous
        // item.
        holder.itemView.setOnClickListener { listener.toggleExpandChat() }
    }
}
