/*
 * Delivers the loaded post as one PostLoaded event. PostSheetUpdate stores it on a copy of the
 * model and leaves any earlier error in place.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.models.Post
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Emits PostLoaded with the loaded post, then completes.
 */
internal class PostSheetLoadPostSuccess(
    private val outer: PostSheetLoadPostOnSubscribe,
    private val emitter: ObservableEmitter<PostSheetPresenter.Event>
) : Consumer<Post> {

    override fun accept(post: Post) {
        emitter.onNext(PostSheetPresenter.Event.PostLoaded(post))
        emitter.onComplete()
    }
}
