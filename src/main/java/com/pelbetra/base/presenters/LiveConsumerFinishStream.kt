/*
 * Maps each FinishStream effect to a lazily created Observable; FinishStreamOnSubscribe runs only
 * when flatMap subscribes, and outer leads back to the presenter through the transformers.
 */
package com.pelbetra.base.presenters

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class LiveConsumerFinishStream(val outer: LiveConsumerTransformers) :
        Function<LiveConsumerPresenter.Effect.FinishStream, Observable<LiveConsumerPresenter.Event>> {
    override fun apply(effect: LiveConsumerPresenter.Effect.FinishStream): Observable<LiveConsumerPresenter.Event> {
        return Observable.create(FinishStreamOnSubscribe(this, effect))
    }
}
