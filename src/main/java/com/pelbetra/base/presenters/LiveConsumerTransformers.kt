/*
 * Holds one Rx transformer per LiveConsumer effect type. The presenter registers each of them with
 * its subtype effect handler.
 */
package com.pelbetra.base.presenters

import io.reactivex.ObservableTransformer

/**
 * The level between the presenter and its effects' Functions: one transformer per effect, each
 * flat-mapping through the Function that creates the effect's OnSubscribe.
 */
internal class LiveConsumerTransformers(val outer: LiveConsumerPresenter) {

    val loadPost = ObservableTransformer<LiveConsumerPresenter.Effect.LoadPost, LiveConsumerPresenter.Event> {
        // Inside these lambdas, this is the LiveConsumerTransformers instance. flatMap runs
        // effects concurrently, so results arrive in completion order.
        it.flatMap(LiveConsumerLoadPost(this))
    }

    val connectChat = ObservableTransformer<LiveConsumerPresenter.Effect.ConnectChat, LiveConsumerPresenter.Event> {
        it.flatMap(LiveConsumerConnectChat(this))
    }

    val finishStream = ObservableTransformer<LiveConsumerPresenter.Effect.FinishStream, LiveConsumerPresenter.Event> {
        it.flatMap(LiveConsumerFinishStream(this))
    }
}
