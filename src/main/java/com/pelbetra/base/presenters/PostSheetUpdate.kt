/*
 * A pure update for the post sheet loop: a request yields only an effect, and a result yields only
 * a new model.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.presenters.PostSheetPresenter.Effect
import com.pelbetra.base.presenters.PostSheetPresenter.Event.Errored
import com.pelbetra.base.presenters.PostSheetPresenter.Event.LoadPostRequested
import com.pelbetra.base.presenters.PostSheetPresenter.Event.PostLoaded
import com.spotify.mobius.Next
import com.spotify.mobius.Update

/**
 * A request dispatches LoadPost; its result is kept on a copy of the model.
 */
internal object PostSheetUpdate :
        Update<PostSheetPresenter.Model, PostSheetPresenter.Event, PostSheetPresenter.Effect> {
    override fun update(
        model: PostSheetPresenter.Model,
        event: PostSheetPresenter.Event
    ): Next<PostSheetPresenter.Model, PostSheetPresenter.Effect> {
        val newModel = model.copy()
        // Exhaustive over the sealed Event. Example: LoadPostRequested("7") gives LoadPost("7")
        // and no model, so the view is not rendered until PostLoaded or Errored arrives.
        return when (event) {
            is LoadPostRequested -> Next.dispatch(setOf(Effect.LoadPost(event.id)))
            is PostLoaded -> {
                newModel.post = event.post
                Next.next(newModel)
            }
            is Errored -> {
                // No branch clears error, so it stays after a later PostLoaded.
                newModel.error = event.error
                Next.next(newModel)
            }
        }
    }
}
