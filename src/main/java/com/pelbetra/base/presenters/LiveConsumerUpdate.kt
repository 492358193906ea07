/*
 * A pure update function: request events yield effects with no model, and result events yield a
 * new model with no effects. It holds no state, so one object serves every presenter.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.presenters.LiveConsumerPresenter.Effect
import com.pelbetra.base.presenters.LiveConsumerPresenter.Event.ConnectChatRequested
import com.pelbetra.base.presenters.LiveConsumerPresenter.Event.Errored
import com.pelbetra.base.presenters.LiveConsumerPresenter.Event.FinishStreamRequested
import com.pelbetra.base.presenters.LiveConsumerPresenter.Event.LoadPostRequested
import com.pelbetra.base.presenters.LiveConsumerPresenter.Event.PostLoaded
import com.pelbetra.base.presenters.LiveConsumerPresenter.Event.StreamFinished
import com.spotify.mobius.Next
import com.spotify.mobius.Update

/**
 * Each request dispatches its effect; each result is kept on a copy of the model.
 */
internal object LiveConsumerUpdate :
        Update<LiveConsumerPresenter.Model, LiveConsumerPresenter.Event, LiveConsumerPresenter.Effect> {
    override fun update(
        model: LiveConsumerPresenter.Model,
        event: LiveConsumerPresenter.Event
    ): Next<LiveConsumerPresenter.Model, LiveConsumerPresenter.Effect> {
        // This is a shallow copy: post and error are shared, but setting a field here never alters
        // the model the view already holds.
        val newModel = model.copy()
        // Exhaustive over the sealed Event. Example: from (post=null, finished=false, error=null),
        // StreamFinished(p) gives (p, true, null).
        return when (event) {
            is LoadPostRequested -> Next.dispatch(setOf(Effect.LoadPost(event.postId)))
            is ConnectChatRequested -> Next.dispatch(setOf(Effect.ConnectChat(event.post, event.user)))
            is FinishStreamRequested -> Next.dispatch(setOf(Effect.FinishStream(event.post)))
            is PostLoaded -> {
                newModel.post = event.post
                Next.next(newModel)
            }
            is StreamFinished -> {
                newModel.post = event.post
                // No branch resets finished, so once it is true it stays true for this loop.
                newModel.finished = true
                Next.next(newModel)
            }
            is Errored -> {
                // No branch clears error, so a later PostLoaded keeps it and the view sees both.
                newModel.error = event.error
                Next.next(newModel)
            }
        }
    }
}
