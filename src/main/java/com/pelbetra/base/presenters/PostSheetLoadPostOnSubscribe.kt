/*
 * Fetches the post for the post sheet by the effect's id on the IO scheduler and passes it to the
 * success or error handler on the main thread.
 */
package com.pelbetra.base.presenters

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class PostSheetLoadPostOnSubscribe (
    private val outer: PostSheetLoadPost,
    private val effect: PostSheetPresenter.Effect.LoadPost
) : ObservableOnSubscribe<PostSheetPresenter.Event> {

    override fun subscribe(emitter: ObservableEmitter<PostSheetPresenter.Event>) {
        // Both handlers get this object and the emitter, and disposing the emitter cancels the
        // request.
        emitter.setDisposable(outer.outer.outer.postsService.post(effect.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PostSheetLoadPostSuccess(this, emitter),
                PostSheetLoadPostError(this, emitter)
            ))
    }

}
