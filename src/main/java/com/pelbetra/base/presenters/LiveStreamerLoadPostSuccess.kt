/*
 * Delivers the loaded post as one PostLoaded event. Completing right after lets flatMap release
 * this inner Observable.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.models.Post
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Emits PostLoaded with the loaded post, then completes.
 */
internal class LiveStreamerLoadPostSuccess(
    private val emitter: ObservableEmitter<LiveStreamerPresenter.Event>
) : Consumer<Post> {

    override fun accept(post: Post) {
        emitter.onNext(LiveStreamerPresenter.Event.PostLoaded(post))
        emitter.onComplete()
    }
}
