package com.pelbetra.base.presenters

import com.pelbetra.base.utils.ListUtils
import com.pelbetra.base.utils.Reducers
import com.pelbetra.base.utils.Selectors
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ActualizeFeedFlatMapper(private val transformer: ActualizeFeedTransformer) :
        Function<FeedPresenter.Effect.ActualizeFeed, Observable<FeedPresenter.Event>> {
    override fun apply(effect: FeedPresenter.Effect.ActualizeFeed): Observable<FeedPresenter.Event> {
        // Emits synchronously and always completes, so each effect yields a finite burst of
        // events.
        return Observable.create { emitter ->
            // here we compare posts we just retrieved from the api
            // ... with the posts in our feed
            // ... if they start with the same posts then that means
            // ... we can simply update our existing posts and emit
            // ... 'PostUpdated' changes, otherwise, we'll refresh the feed
            val feed = Selectors.getFeed(
                    transformer.presenter.dataStore,
                    effect.userId)
            // If the new feed posts start with the same elements
            // ... we will simply update the posts on the feed
            // ... emitting post updates for each one
            if (ListUtils.shareStartingElements(feed, effect.posts.map { it.id })) {
                // The store is updated before the PostUpdated events go out, so anything reacting
                // to them reads the new posts.
                Reducers.setPosts(transformer.presenter.dataStore, effect.posts)
                for (post in effect.posts) {
                    emitter.onNext(FeedPresenter.Event.PostUpdated(post))
                }
            } else {
                // FeedUpdate has already cleared isFirstLoad, so this event takes the InsertPosts
                // path with refresh set and does not loop back into ActualizeFeed.
                emitter.onNext(FeedPresenter.Event.APIPostsLoaded(ArrayList(effect.posts), true))
            }

            emitter.onComplete()
        }
    }
}
