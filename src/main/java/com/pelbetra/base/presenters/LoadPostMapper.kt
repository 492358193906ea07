/*
 * Turns each LoadPost effect for the streamer into an Observable that fetches the post by id on
 * the IO scheduler and reports back on the main thread.
 */
package com.pelbetra.base.presenters

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal class LoadPostMapper(
    private val outer: LiveStreamerLoadPost
) : Function<LiveStreamerPresenter.Effect.LoadPost, Observable<LiveStreamerPresenter.Event>> {

    override fun apply(
        effect: LiveStreamerPresenter.Effect.LoadPost
    ) : Observable<LiveStreamerPresenter.Event> {
        // The fetch is deferred until subscription, so every subscriber starts a new request;
        // setDisposable lets disposal of the Observable cancel it.
        return Observable.create<LiveStreamerPresenter.Event> { emitter ->
            emitter.setDisposable(outer.outer.postsService.post(effect.postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveStreamerLoadPostSuccess(emitter),
                    LiveStreamerLoadPostError(emitter)
                ))
        }
    }

}
