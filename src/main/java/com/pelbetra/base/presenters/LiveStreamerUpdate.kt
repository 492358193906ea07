/*
 * A pure update for the streamer loop: requests become effects with no model, and results become a
 * model with no effects.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.presenters.LiveStreamerPresenter.Effect
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.CreateStreamRequested
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.Errored
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.LoadPostRequested
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.PostLoaded
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.StreamCreated
import com.spotify.mobius.Next
import com.spotify.mobius.Update

/**
 * Each request dispatches its effect; each result is kept on a copy of the model.
 */
internal object LiveStreamerUpdate :
        Update<LiveStreamerPresenter.Model, LiveStreamerPresenter.Event, LiveStreamerPresenter.Effect> {
    override fun update(
        model: LiveStreamerPresenter.Model,
        event: LiveStreamerPresenter.Event
    ): Next<LiveStreamerPresenter.Model, LiveStreamerPresenter.Effect> {
        // This is a shallow copy, so setting post or error never alters the model the view already
        // holds.
        val newModel = model.copy()
        // Exhaustive over the sealed Event, so a new subtype won't compile until it is handled.
        // Request branches return no model, so the view is not rendered for them.
        return when (event) {
            is CreateStreamRequested -> Next.dispatch(setOf(
                    Effect.CreateStream(event.title, event.body, event.groupId, event.hasChat)))
            is LoadPostRequested -> Next.dispatch(setOf(Effect.LoadPost(event.postId)))
            is StreamCreated -> {
                // StreamCreated and PostLoaded both overwrite post, so the event that arrives last
                // wins.
                newModel.post = event.post
                Next.next(newModel)
            }
            is PostLoaded -> {
                newModel.post = event.post
                Next.next(newModel)
            }
            is Errored -> {
                // No branch clears error, so it stays set after a later success.
                newModel.error = event.error
                Next.next(newModel)
            }
        }
    }
}
