/*
 * The transformer that LiveStreamerPresenter registers for LoadPost effects; outer gives
 * LoadPostMapper the presenter.
 */
package com.pelbetra.base.presenters

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Each LoadPost effect is handled by LoadPostMapper, which reaches the presenter's posts service through
 * this transformer.
 */
internal class LiveStreamerLoadPost(val outer: LiveStreamerPresenter) :
        ObservableTransformer<LiveStreamerPresenter.Effect.LoadPost, LiveStreamerPresenter.Event> {
    override fun apply(
        upstream: Observable<LiveStreamerPresenter.Effect.LoadPost>
    ): Observable<LiveStreamerPresenter.Event> {
        // flatMap runs loads concurrently, so results arrive in completion order, not in request
        // order.
        return upstream.flatMap(LoadPostMapper(this))
    }
}
