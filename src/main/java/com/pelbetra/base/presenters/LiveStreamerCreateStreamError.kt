/*
 * Turns a failed create call into one Errored event. Sending an event rather than onError keeps
 * flatMap's merged stream alive.
 */
package com.pelbetra.base.presenters

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Emits Errored with the error, then completes, so the loop goes on after a failed call.
 */
internal class LiveStreamerCreateStreamError(
    private val emitter: ObservableEmitter<LiveStreamerPresenter.Event>
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        emitter.onNext(LiveStreamerPresenter.Event.Errored(error))
        emitter.onComplete()
    }
}
