/*
 * Maps each LoadPost effect to a lazily created Observable; PostSheetLoadPostOnSubscribe runs once
 * per subscription, and outer leads back to the presenter.
 */
package com.pelbetra.base.presenters

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class PostSheetLoadPost(val outer: PostSheetLoadPostTransformer) :
        Function<PostSheetPresenter.Effect.LoadPost, Observable<PostSheetPresenter.Event>> {
    override fun apply(effect: PostSheetPresenter.Effect.LoadPost): Observable<PostSheetPresenter.Event> {
        return Observable.create(PostSheetLoadPostOnSubscribe(this, effect))
    }
}
