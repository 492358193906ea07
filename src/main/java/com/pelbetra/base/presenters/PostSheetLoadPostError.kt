/*
 * Ends a failed sheet load with one Errored event. Emitting it instead of onError keeps flatMap's
 * merged stream, and any later loads, running.
 */
package com.pelbetra.base.presenters

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Emits Errored with the error, then completes, so the loop goes on after a failed call.
 */
internal class PostSheetLoadPostError(
    private val outer: PostSheetLoadPostOnSubscribe,
    private val emitter: ObservableEmitter<PostSheetPresenter.Event>
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        emitter.onNext(PostSheetPresenter.Event.Errored(error))
        emitter.onComplete()
    }
}
