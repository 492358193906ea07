/*
 * The last step of the feed refresh chain. On subscription it asks the FeedPresenter's posts
 * service for the posts of the user's feed, read from the data store, and ties that call to the
 * emitter.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.utils.Selectors
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class RefreshFeedStep(
    val owner: RefreshFeedFlatMapper,
    private val effect: FeedPresenter.Effect.RefreshFeed
) : ObservableOnSubscribe<FeedPresenter.Event> {

    /**
     * Reloads the posts of the user's stored feed on io. RefreshFeedConsumer gets them on the
     * main thread with the emitter.
     */
    override fun subscribe(emitter: ObservableEmitter<FeedPresenter.Event>) {
        val presenter = owner.owner.owner
        // setDisposable links the two, so disposing this inner Observable also disposes the
        // service call and no result is delivered afterwards. Selectors.getFeed runs on the
        // subscribing thread, before subscribeOn takes effect.
        emitter.setDisposable(presenter.postsService.posts(Selectors.getFeed(presenter.dataStore, effect.userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RefreshFeedConsumer(this, emitter)))
    }

}
