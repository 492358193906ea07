// Stand-in for the app's backend realtime reactions service, which can't be had here: in-memory
// reactions by post id, those of the post listened to told to the listener handed in.
package com.pelbetra.base.services

import com.pelbetra.base.models.Post

class ReactionService(
    private val reactions: Map<String, List<String>>,
    private val listener: Listener
) {

    fun interface Listener {
        fun reactionReceived(reaction: String)
    }

    /**
     * Delivers the post's reactions to the listener.
     */
    fun listenToChanges(post: Post) {
        reactions[post.id].orEmpty().forEach(listener::reactionReceived)
    }
}
