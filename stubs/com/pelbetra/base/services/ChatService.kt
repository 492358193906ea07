// Stand-in for the app's backend realtime chat service, which can't be had here: in-memory
// channels, one per chat, holding its messages and the users present, told to the listener
// handed in.
package com.pelbetra.base.services

import com.pelbetra.base.models.Chat
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.models.User
import java.util.UUID

class ChatService(private val listener: Listener) {

    interface Listener {
        fun messageReceived(message: ChatMessage)

        fun presenceChanged(users: Set<User>)
    }

    private val messages = mutableMapOf<String, MutableList<ChatMessage>>()
    private val present = mutableMapOf<String, MutableSet<User>>()
    private lateinit var chat: Chat

    /**
     * Listens to the chat: its messages so far, then each new one, go to the listener.
     */
    fun listenToChanges(chat: Chat) {
        this.chat = chat
        messages.getOrPut(chat.id) { mutableListOf() }.forEach(listener::messageReceived)
    }

    /**
     * Adds an "introduction" message to the chat listened to.
     */
    fun createIntro() {
        val message = ChatMessage(UUID.randomUUID().toString(), "introduction")
        messages.getOrPut(chat.id) { mutableListOf() }.add(message)
        listener.messageReceived(message)
    }

    /**
     * Records the user as present in the chat listened to; the listener gets everyone present.
     */
    fun presenceEnter(user: User) {
        val users = present.getOrPut(chat.id) { mutableSetOf() }
        users.add(user)
        listener.presenceChanged(users.toSet())
    }
}
