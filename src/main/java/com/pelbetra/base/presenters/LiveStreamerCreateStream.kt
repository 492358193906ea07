/*
 * The transformer that LiveStreamerPresenter registers for CreateStream effects; outer gives
 * CreateStreamMapper the presenter.
 */
package com.pelbetra.base.presenters

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Each CreateStream effect is handled by CreateStreamMapper, which reaches the presenter's posts service through
 * this transformer.
 */
internal class LiveStreamerCreateStream(val outer: LiveStreamerPresenter) :
        ObservableTransformer<LiveStreamerPresenter.Effect.CreateStream, LiveStreamerPresenter.Event> {
    override fun apply(
        upstream: Observable<LiveStreamerPresenter.Effect.CreateStream>
    ): Observable<LiveStreamerPresenter.Event> {
        // flatMap subscribes to each effect's Observable at once, so two create requests both run
        // and their events interleave.
        return upstream.flatMap(CreateStreamMapper(this))
    }
}
