/*
 * Turns a failed post load into one Errored event. LiveConsumerUpdate copies it into the model's
 * error and keeps any post already loaded.
 */
package com.pelbetra.base.presenters

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Emits Errored with the error, then completes, so the loop goes on after a failed call.
 */
internal class LiveConsumerLoadPostError(
    private val outer: LoadPostOnSubscribe,
    private val emitter: ObservableEmitter<LiveConsumerPresenter.Event>
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        emitter.onNext(LiveConsumerPresenter.Event.Errored(error))
        emitter.onComplete()
    }
}
