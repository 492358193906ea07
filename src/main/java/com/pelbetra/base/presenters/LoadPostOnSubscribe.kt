/*
 * Fetches the post named by a consumer LoadPost effect on the IO scheduler and hands the result to
 * the success or error handler on the main thread.
 */
package com.pelbetra.base.presenters

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class LoadPostOnSubscribe (
    private val outer: LiveConsumerLoadPost,
    private val effect: LiveConsumerPresenter.Effect.LoadPost
) : ObservableOnSubscribe<LiveConsumerPresenter.Event> {

    override fun subscribe(emitter: ObservableEmitter<LiveConsumerPresenter.Event>) {
        // Both handlers receive this object and the emitter, and the request stops when the
        // emitter is disposed.
        emitter.setDisposable(outer.outer.outer.postsService.post(effect.postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LiveConsumerLoadPostSuccess(this, emitter),
                LiveConsumerLoadPostError(this, emitter)
            ))
    }

}
