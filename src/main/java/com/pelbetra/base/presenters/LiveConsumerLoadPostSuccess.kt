/*
 * Delivers the loaded post as one PostLoaded event. LiveConsumerUpdate puts it on a copy of the
 * model and leaves finished and error as they were.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.models.Post
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Emits PostLoaded with the loaded post, then completes.
 */
internal class LiveConsumerLoadPostSuccess(
    private val outer: LoadPostOnSubscribe,
    private val emitter: ObservableEmitter<LiveConsumerPresenter.Event>
) : Consumer<Post> {

    override fun accept(post: Post) {
        emitter.onNext(LiveConsumerPresenter.Event.PostLoaded(post))
        emitter.onComplete()
    }
}
