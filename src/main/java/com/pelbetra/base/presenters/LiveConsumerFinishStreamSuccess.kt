/*
 * Delivers the reloaded post as one StreamFinished event. LiveConsumerUpdate then stores the post
 * and sets finished to true.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.models.Post
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Emits StreamFinished with the reloaded post, then completes.
 */
internal class LiveConsumerFinishStreamSuccess(
    private val outer: FinishStreamOnSubscribe,
    private val emitter: ObservableEmitter<LiveConsumerPresenter.Event>
) : Consumer<Post> {

    override fun accept(post: Post) {
        emitter.onNext(LiveConsumerPresenter.Event.StreamFinished(post))
        // Completing after the single event lets flatMap release this inner Observable.
        emitter.onComplete()
    }
}
