/*
 * Delivers the new post as one StreamCreated event. LiveStreamerUpdate stores it as the model's
 * post, replacing any earlier one.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.models.Post
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Emits StreamCreated with the new live post, then completes.
 */
internal class LiveStreamerCreateStreamSuccess(
    private val emitter: ObservableEmitter<LiveStreamerPresenter.Event>
) : Consumer<Post> {

    override fun accept(post: Post) {
        emitter.onNext(LiveStreamerPresenter.Event.StreamCreated(post))
        emitter.onComplete()
    }
}
