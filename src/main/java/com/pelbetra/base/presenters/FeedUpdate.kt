/*
 * Mobius update function for the feed: it takes the model and an event and returns a changed
 * model, effects to run, or both. Without a current user nothing happens. Loading events drive the
 * paging fields (refreshing, loadingMore, canLoadMore, pageId) and request API loads. The first
 * successful load asks for the feed to be actualized against stored posts, and later loads insert
 * posts. Post and interaction events only dispatch effects and leave the model unchanged.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.presenters.FeedPresenter.Effect
import com.pelbetra.base.presenters.FeedPresenter.Event.APIPostsErrored
import com.pelbetra.base.presenters.FeedPresenter.Event.APIPostsLoaded
import com.pelbetra.base.presenters.FeedPresenter.Event.APIPostsRequested
import com.pelbetra.base.presenters.FeedPresenter.Event.CachedPostsLoaded
import com.pelbetra.base.presenters.FeedPresenter.Event.ChatIndicatorUpdated
import com.pelbetra.base.presenters.FeedPresenter.Event.FeedBannerDismissed
import com.pelbetra.base.presenters.FeedPresenter.Event.PermissionSetChanged
import com.pelbetra.base.presenters.FeedPresenter.Event.PostCreated
import com.pelbetra.base.presenters.FeedPresenter.Event.PostDestroyed
import com.pelbetra.base.presenters.FeedPresenter.Event.PostInteractionRequested
import com.pelbetra.base.presenters.FeedPresenter.Event.PostUpdated
import com.pelbetra.base.presenters.FeedPresenter.Interaction
import com.spotify.mobius.Next
import com.spotify.mobius.Update

internal object FeedUpdate : Update<FeedPresenter.Model, FeedPresenter.Event, FeedPresenter.Effect> {
    override fun update(model: FeedPresenter.Model, event: FeedPresenter.Event): Next<FeedPresenter.Model, FeedPresenter.Effect> {
        // All field changes below are made on newModel, which is the model handed to Next.next.
        val newModel = model.copy()
        // With no current user, every event returns noChange, so events that arrive before the
        // user is set are dropped.
        val currentUserId = newModel.currentUser?.id ?: return Next.noChange()
        return when (event) {
            is APIPostsRequested -> {
                // do not continue if we can't load more
                if (!newModel.canLoadMore && !event.refresh) return Next.noChange()
                // loadingMore is set on both refresh and paging requests; refreshing is true only
                // for a refresh.
                newModel.refreshing = event.refresh
                newModel.loadingMore = true
                val effects = mutableSetOf<Effect>()
                // A refresh restarts paging from an empty page id and also reloads the banner.
                // Paging continues from pageId, or from an empty id if pageId is null.
                if (event.refresh) {
                    effects.add(FeedPresenter.Effect.LoadAPIPosts(""))
                    effects.add(FeedPresenter.Effect.LoadFeedBanner(currentUserId))
                } else {
                    effects.add(FeedPresenter.Effect.LoadAPIPosts(newModel.pageId ?: ""))
                }
                Next.next(newModel, effects)
            }
            is APIPostsLoaded -> {
                newModel.refreshing = false
                newModel.errored = false
                newModel.loadingMore = false
                // An empty page ends paging. Otherwise the last post's id becomes the cursor:
                // posts [a, b, c] give pageId c and canLoadMore true.
                newModel.canLoadMore = event.posts.isNotEmpty()
                newModel.pageId = if (newModel.canLoadMore) {
                    event.posts[event.posts.size - 1].id
                } else {
                    null
                }
                // If this is the first load
                // we'll make sure we structure the feed here
                if (newModel.isFirstLoad) {
                    // The flag is cleared before returning, so only the first load goes through
                    // ActualizeFeed. ActualizeFeedFlatMapper then either updates posts in place or
                    // emits APIPostsLoaded again with refresh true. That second event takes the
                    // InsertPosts path below.
                    newModel.isFirstLoad = false
                    return Next.next(newModel, setOf(FeedPresenter.Effect.ActualizeFeed(event.posts, currentUserId)))
                }
                Next.next(newModel, setOf(FeedPresenter.Effect.InsertPosts(event.posts, event.isRefresh, currentUserId)))
            }
            is APIPostsErrored -> {
                // canLoadMore and pageId are kept, so a later paging request asks for the same
                // page again.
                newModel.refreshing = false
                newModel.errored = true
                Next.next(newModel)
            }
            is CachedPostsLoaded -> {
                newModel.refreshing = false
                newModel.errored = false
                // Cached posts are followed by an API load from the first page, and its result
                // arrives as APIPostsLoaded.
                Next.next(newModel, setOf(FeedPresenter.Effect.LoadAPIPosts("")))
            }
            is PostCreated -> Next.dispatch(setOf(FeedPresenter.Effect.InsertPost(event.post, currentUserId)))
            is PostUpdated -> Next.dispatch(setOf(FeedPresenter.Effect.UpdatePost(event.post)))
            is PostDestroyed -> Next.dispatch(setOf(FeedPresenter.Effect.RemovePost(event.post, currentUserId)))
            is PostInteractionRequested -> {
                // This when has no else branch, so every Interaction subtype must map to an effect
                // here for the code to compile.
                val effect = when (val interaction = event.interaction) {
                    is Interaction.Like -> FeedPresenter.Effect.LikePost(interaction.postId, interaction.like)
                    is Interaction.Flag -> FeedPresenter.Effect.FlagPost(interaction.post)
                    is Interaction.Feature -> FeedPresenter.Effect.FeaturePost(interaction.post)
                    is Interaction.Delete -> FeedPresenter.Effect.DeletePost(interaction.post)
                    is Interaction.Subscription -> FeedPresenter.Effect.ChangePostSubscription(
                            interaction.post, interaction.subscribed)
                }
                Next.dispatch(setOf(effect))
            }
            is FeedBannerDismissed -> Next.dispatch(setOf(FeedPresenter.Effect.DismissFeedBanner(
                    currentUserId, event.feedBanner)))
            is PermissionSetChanged -> Next.dispatch(setOf(FeedPresenter.Effect.RefreshFeed(currentUserId)))
            is ChatIndicatorUpdated -> {
                // Only the count changes; no effect is dispatched.
                newModel.chatIndicatorCount = event.count
                Next.next(newModel)
            }
        }
    }
}
