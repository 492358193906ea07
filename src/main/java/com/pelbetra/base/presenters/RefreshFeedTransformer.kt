/*
 * The first step of the feed refresh chain, registered for RefreshFeed effects; owner gives the
 * later steps the FeedPresenter.
 */
package com.pelbetra.base.presenters

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

internal class RefreshFeedTransformer(val owner: FeedPresenter) :
        ObservableTransformer<FeedPresenter.Effect.RefreshFeed, FeedPresenter.Event> {

    /**
     * Each RefreshFeed effect is handled by RefreshFeedFlatMapper, which reaches the presenter
     * through this transformer.
     */
    override fun apply(upstream: Observable<FeedPresenter.Effect.RefreshFeed>): Observable<FeedPresenter.Event> {
        // flatMap subscribes to every refresh as it arrives, so overlapping refreshes all run and
        // their events interleave.
        return upstream.flatMap(RefreshFeedFlatMapper(this))
    }

}
