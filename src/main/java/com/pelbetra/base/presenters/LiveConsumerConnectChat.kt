/*
 * Maps each ConnectChat effect to a lazily created Observable; ConnectChatOnSubscribe runs only
 * when flatMap subscribes, and outer leads back to the presenter.
 */
package com.pelbetra.base.presenters

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class LiveConsumerConnectChat(val outer: LiveConsumerTransformers) :
        Function<LiveConsumerPresenter.Effect.ConnectChat, Observable<LiveConsumerPresenter.Event>> {
    override fun apply(effect: LiveConsumerPresenter.Effect.ConnectChat): Observable<LiveConsumerPresenter.Event> {
        return Observable.create(ConnectChatOnSubscribe(this, effect))
    }
}
