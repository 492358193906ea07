/*
 * Builds a Mobius loop from LiveConsumerUpdate and a subtype effect handler that routes each
 * Effect class to its transformer. A dispatched request becomes an effect, the effect's Observable
 * returns a result Event, and the update turns that into a new Model for View.render. start must
 * run before dispatch or stop, because the loop is assigned only there.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.models.Chat
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.User
import com.pelbetra.base.services.ChatService
import com.pelbetra.base.services.PostsService
import com.pelbetra.base.services.ReactionService
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.runners.WorkRunners
import com.spotify.mobius.rx2.RxMobius

/**
 * Drives a viewer's live stream screen: loads the post, connects its chat and reactions, and
 * reloads the post when the stream finishes. Events run on the caller's thread and results come
 * back on the main thread, so the view is always called there.
 */
class LiveConsumerPresenter(
    val view: View,
    val postsService: PostsService,
    val chatService: ChatService,
    val reactionService: ReactionService
) : HoneycommbPresenter<LiveConsumerPresenter.View>() {

    interface View {
        fun render(model: Model)

        fun chatLoaded(chat: Chat)
    }

    /**
     * The fields are mutable, so the update changes a copy and the model the view last received
     * stays as it was.
     */
    data class Model(
        var post: Post? = null,
        var finished: Boolean = false,
        var error: Throwable? = null
    )

    /**
     * Requests come in through dispatch, and PostLoaded, StreamFinished and Errored come back from
     * effects. A new subtype won't compile until LiveConsumerUpdate's when handles it.
     */
    sealed class Event {
        data class LoadPostRequested(val postId: String) : Event()
        data class ConnectChatRequested(val post: Post, val user: User) : Event()
        data class FinishStreamRequested(val post: Post) : Event()
        data class PostLoaded(val post: Post) : Event()
        data class StreamFinished(val post: Post) : Event()
        data class Errored(val error: Throwable) : Event()
    }

    sealed class Effect {
        data class LoadPost(val postId: String) : Effect()
        data class ConnectChat(val post: Post, val user: User) : Effect()
        data class FinishStream(val post: Post) : Effect()
    }

    /**
     * This must be declared before loopFactory, because initializers run in order. Its constructor
     * only stores this presenter.
     */
    private val transformers = LiveConsumerTransformers(this)

    private val loopFactory = RxMobius.loop(
        LiveConsumerUpdate,
        RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.LoadPost::class.java, transformers.loadPost)
            .addTransformer(Effect.ConnectChat::class.java, transformers.connectChat)
            .addTransformer(Effect.FinishStream::class.java, transformers.finishStream)
            .build()
    )
        .eventRunner { WorkRunners.immediate() }
        .effectRunner { WorkRunners.immediate() }

    /**
     * This is lateinit, so calling dispatch or stop before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loop: MobiusLoop<Model, Event, Effect>

    /**
     * Starts the loop from the model; the view gets it and every model after it.
     */
    fun start(model: Model = Model()) {
        loop = loopFactory.startFrom(model)
        loop.observe(view::render)
    }

    /**
     * Example: LoadPostRequested("42") yields the effect LoadPost("42") and no model, so the view
     * renders again only when PostLoaded or Errored returns.
     */
    fun dispatch(event: Event) = loop.dispatchEvent(event)

    fun stop() = loop.dispose()
}
