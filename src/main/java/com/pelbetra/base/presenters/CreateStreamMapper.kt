/*
 * Turns each CreateStream effect into an Observable that creates a live post from the effect's
 * title, body, group id and chat flag. The request runs on the IO scheduler and its result arrives
 * on the main thread.
 */
package com.pelbetra.base.presenters

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal class CreateStreamMapper(
    private val outer: LiveStreamerCreateStream
) : Function<LiveStreamerPresenter.Effect.CreateStream, Observable<LiveStreamerPresenter.Event>> {

    override fun apply(
        effect: LiveStreamerPresenter.Effect.CreateStream
    ) : Observable<LiveStreamerPresenter.Event> {
        // Nothing is requested until subscription, and each subscriber makes its own
        // createLivePost call; the emitter goes to both callbacks, and disposing the Observable
        // disposes the request.
        return Observable.create<LiveStreamerPresenter.Event> { emitter ->
            emitter.setDisposable(outer.outer.postsService.createLivePost(
                effect.title,
                effect.body,
                effect.groupId,
                effect.hasChat
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveStreamerCreateStreamSuccess(emitter),
                    LiveStreamerCreateStreamError(emitter)
                ))
        }
    }

}
