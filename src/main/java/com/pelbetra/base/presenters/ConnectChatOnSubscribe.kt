/*
 * Connects a consumer to a post's chat. Subscribing requests the chat for the post id on the IO
 * scheduler, then on the main thread registers it with chatService, enters presence, starts
 * reaction listening and hands it to the view.
 */
package com.pelbetra.base.presenters

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class ConnectChatOnSubscribe (
    private val outer: LiveConsumerConnectChat,
    private val effect: LiveConsumerPresenter.Effect.ConnectChat
) : ObservableOnSubscribe<LiveConsumerPresenter.Event> {

    override fun subscribe(emitter: ObservableEmitter<LiveConsumerPresenter.Event>) {
        // setDisposable ties the request to the emitter, so disposing downstream cancels it.
        // Success completes the stream without emitting any Event, and errors go to
        // LiveConsumerConnectChatError.
        emitter.setDisposable(outer.outer.outer.postsService.postChat(effect.post.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                outer.outer.outer.chatService.listenToChanges(it)
                outer.outer.outer.chatService.createIntro()
                outer.outer.outer.chatService.presenceEnter(effect.user)
                outer.outer.outer.reactionService.listenToChanges(effect.post)
                outer.outer.outer.view.chatLoaded(it)
                emitter.onComplete()
            }, LiveConsumerConnectChatError(this, emitter)))
    }

}
