/*
 * Builds a Mobius loop from LiveStreamerUpdate and a subtype effect handler with one transformer
 * per effect. A dispatched request becomes an effect, the transformer's mapper reaches the posts
 * service, and the result event yields a new Model for View.render. start has to run before
 * dispatch or stop, because loop is assigned only there.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.models.Post
import com.pelbetra.base.services.PostsService
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.runners.WorkRunners
import com.spotify.mobius.rx2.RxMobius

/**
 * Drives a streamer's screen: creates the live post and loads it. Events run on the caller's
 * thread and results come back on the main thread, so the view is always called there.
 */
class LiveStreamerPresenter(
    val view: View,
    val postsService: PostsService
) : HoneycommbPresenter<LiveStreamerPresenter.View>() {

    interface View {
        fun render(model: Model)
    }

    /**
     * The fields are mutable, so LiveStreamerUpdate changes a copy. post holds whichever created
     * or loaded post arrived last.
     */
    data class Model(var post: Post? = null, var error: Throwable? = null)

    /**
     * CreateStreamRequested carries the same fields as the CreateStream effect it becomes, and
     * groupId may be null.
     */
    sealed class Event {
        data class CreateStreamRequested(
            val title: String,
            val body: String,
            val groupId: String?,
            val hasChat: Boolean
        ) : Event()
        data class LoadPostRequested(val postId: String) : Event()
        data class StreamCreated(val post: Post) : Event()
        data class PostLoaded(val post: Post) : Event()
        data class Errored(val error: Throwable) : Event()
    }

    sealed class Effect {
        data class CreateStream(
            val title: String,
            val body: String,
            val groupId: String?,
            val hasChat: Boolean
        ) : Effect()
        data class LoadPost(val postId: String) : Effect()
    }

    /**
     * The transformers receive this presenter before the constructor ends. They only store it; the
     * posts service is reached when an effect runs.
     */
    private val loopFactory = RxMobius.loop(
        LiveStreamerUpdate,
        RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.CreateStream::class.java, LiveStreamerCreateStream(this))
            .addTransformer(Effect.LoadPost::class.java, LiveStreamerLoadPost(this))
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
     * Example: CreateStreamRequested("t", "b", null, true) gives CreateStream("t", "b", null,
     * true) and no model until StreamCreated or Errored returns.
     */
    fun dispatch(event: Event) = loop.dispatchEvent(event)

    fun stop() = loop.dispose()
}
