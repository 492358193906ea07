/*
 * Handles the posts fetched for a feed refresh. It stores them in the data store, emits one
 * PostUpdated event per post, then completes the emitter, so events from any later list on the
 * same emitter are not delivered.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.models.Post
import com.pelbetra.base.utils.Reducers
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class RefreshFeedConsumer(private val owner: RefreshFeedStep,
                                   private val emitter: ObservableEmitter<FeedPresenter.Event>) :
        Consumer<List<Post>> {

    override fun accept(posts: List<Post>) {
        // Follows four owner links from the step to reach the object that holds dataStore.
        val dataStore = owner.owner.owner.owner.dataStore
        // Let's replace the posts
        Reducers.setPosts(dataStore, posts)
        // we'll emit updates here too
        for (post in posts) {
            emitter.onNext(FeedPresenter.Event.PostUpdated(post))
        }
        emitter.onComplete()
    }
}
