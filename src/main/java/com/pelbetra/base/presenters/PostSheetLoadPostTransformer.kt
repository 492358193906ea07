/*
 * Registered by PostSheetPresenter for LoadPost effects; it holds the presenter as outer for the
 * later steps.
 */
package com.pelbetra.base.presenters

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Each LoadPost effect is handled by PostSheetLoadPost, which reaches the presenter's posts
 * service through this transformer.
 */
internal class PostSheetLoadPostTransformer(val outer: PostSheetPresenter) :
        ObservableTransformer<PostSheetPresenter.Effect.LoadPost, PostSheetPresenter.Event> {
    override fun apply(
        upstream: Observable<PostSheetPresenter.Effect.LoadPost>
    ): Observable<PostSheetPresenter.Event> {
        // flatMap runs each load as it arrives, so two loads can overlap, and the one that
        // finishes later sets post last.
        return upstream.flatMap(PostSheetLoadPost(this))
    }
}
