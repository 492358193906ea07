/*
 * Reloads the post named by a FinishStream effect on the IO scheduler and passes the result to the
 * success or error handler on the main thread.
 */
package com.pelbetra.base.presenters

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class FinishStreamOnSubscribe (
    private val outer: LiveConsumerFinishStream,
    private val effect: LiveConsumerPresenter.Effect.FinishStream
) : ObservableOnSubscribe<LiveConsumerPresenter.Event> {

    override fun subscribe(emitter: ObservableEmitter<LiveConsumerPresenter.Event>) {
        // Only the success handler gets this object as well as the emitter; disposing the emitter
        // cancels the request.
        emitter.setDisposable(outer.outer.outer.postsService.post(effect.post.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LiveConsumerFinishStreamSuccess(this, emitter),
                LiveConsumerFinishStreamError(emitter)))
    }

}
