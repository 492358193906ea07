/*
 * Maps each LoadPost effect to a lazily created Observable; LoadPostOnSubscribe runs only when
 * flatMap subscribes, once per effect.
 */
package com.pelbetra.base.presenters

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class LiveConsumerLoadPost(val outer: LiveConsumerTransformers) :
        Function<LiveConsumerPresenter.Effect.LoadPost, Observable<LiveConsumerPresenter.Event>> {
    override fun apply(effect: LiveConsumerPresenter.Effect.LoadPost): Observable<LiveConsumerPresenter.Event> {
        return Observable.create(LoadPostOnSubscribe(this, effect))
    }
}
