/*
 * Sends each ActualizeFeed effect through ActualizeFeedFlatMapper, which reads the presenter's
 * data store, and merges the resulting feed events into one stream.
 */
package com.pelbetra.base.presenters

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

internal class ActualizeFeedTransformer(val presenter: FeedPresenter) :
        ObservableTransformer<FeedPresenter.Effect.ActualizeFeed, FeedPresenter.Event> {

    override fun apply(upstream: Observable<FeedPresenter.Effect.ActualizeFeed>): Observable<FeedPresenter.Event> {
        return upstream.flatMap(ActualizeFeedFlatMapper(this))
    }

}
