/*
 * The middle step of the feed refresh chain: it wraps each RefreshFeed effect in a
 * RefreshFeedStep, which reaches the presenter as owner.owner.owner.
 */
package com.pelbetra.base.presenters

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class RefreshFeedFlatMapper(val owner: RefreshFeedTransformer) :
        Function<FeedPresenter.Effect.RefreshFeed, Observable<FeedPresenter.Event>> {

    /**
     * Nothing is loaded until the returned Observable is subscribed; RefreshFeedStep then does
     * the work.
     */
    override fun apply(effect: FeedPresenter.Effect.RefreshFeed): Observable<FeedPresenter.Event> {
        return Observable.create(RefreshFeedStep(this, effect))
    }

}
