/*
 * Builds a Mobius loop from PostSheetUpdate and a subtype effect handler with
 * PostSheetLoadPostTransformer as its only transformer. A LoadPostRequested becomes a LoadPost
 * effect, its result comes back as PostLoaded or Errored, and each result yields a new Model for
 * View.render. start must come before dispatch or stop.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.models.Post
import com.pelbetra.base.services.PostsService
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.runners.WorkRunners
import com.spotify.mobius.rx2.RxMobius

/**
 * Drives a post sheet: loads the post by id. Events run on the caller's thread and results come
 * back on the main thread, so the view is always called there.
 */
class PostSheetPresenter(
    val view: View,
    val postsService: PostsService
) : HoneycommbPresenter<PostSheetPresenter.View>() {

    interface View {
        fun render(model: Model)
    }

    /**
     * The fields are mutable, so PostSheetUpdate changes a copy and the model the view last
     * received stays as it was.
     */
    data class Model(var post: Post? = null, var error: Throwable? = null)

    sealed class Event {
        data class LoadPostRequested(val id: String) : Event()
        data class PostLoaded(val post: Post) : Event()
        data class Errored(val error: Throwable) : Event()
    }

    sealed class Effect {
        data class LoadPost(val id: String) : Effect()
    }

    private val loopFactory = RxMobius.loop(
        PostSheetUpdate,
        RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.LoadPost::class.java, PostSheetLoadPostTransformer(this))
            .build()
    )
        .eventRunner { WorkRunners.immediate() }
        .effectRunner { WorkRunners.immediate() }

    /**
     * This is lateinit, so dispatch or stop before start throws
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

    fun dispatch(event: Event) = loop.dispatchEvent(event)

    fun stop() = loop.dispose()
}
