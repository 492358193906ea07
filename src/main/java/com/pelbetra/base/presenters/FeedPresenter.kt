/*
 * Runs the feed screen through a Mobius loop: the view dispatches events, FeedUpdate turns them
 * into a new Model and effects, and effectHandler carries the effects out against postsService and
 * the shared dataStore, sending service replies back as events. dataStore holds posts by id and,
 * for each user, an ordered list of feed ids and the ids of dismissed banners; consumers write it
 * and call the View directly. Call start(), then dispatch, then stop().
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.models.FeedBanner
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.User
import com.pelbetra.base.services.PostsService
import com.pelbetra.base.utils.DataStore
import com.pelbetra.base.utils.Reducers
import com.pelbetra.base.utils.Selectors
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.rx2.RxMobius
import com.spotify.mobius.runners.WorkRunners
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Drives the feed of [currentUser]: a Mobius loop whose update is [FeedUpdate] and whose effects
 * are handled here. Both runners are immediate, so the loop runs on the thread that dispatches
 * (the main thread); service calls run on io and come back on the main thread.
 */
class FeedPresenter(
    private val view: View,
    val dataStore: DataStore,
    val postsService: PostsService,
    private val currentUser: User?
) : HoneycommbPresenter<FeedPresenter.View>() {

    /**
     * start() fills only currentUser, so a new loop begins with canLoadMore and isFirstLoad true,
     * the other flags false, pageId null and chatIndicatorCount 0.
     */
    data class Model(
        var currentUser: User? = null,
        var canLoadMore: Boolean = true,
        var refreshing: Boolean = false,
        var loadingMore: Boolean = false,
        var pageId: String? = null,
        var errored: Boolean = false,
        var isFirstLoad: Boolean = true,
        var chatIndicatorCount: Int = 0
    )

    /**
     * The view sends these through dispatch; handlers in effectHandler send back APIPostsLoaded,
     * APIPostsErrored, PostUpdated and PostDestroyed.
     */
    sealed class Event {
        object APIPostsErrored : Event()
        data class APIPostsLoaded(val posts: List<Post>, val isRefresh: Boolean) : Event()
        data class APIPostsRequested(val refresh: Boolean) : Event()
        object CachedPostsLoaded : Event()
        data class ChatIndicatorUpdated(val count: Int) : Event()
        data class FeedBannerDismissed(val feedBanner: FeedBanner) : Event()
        object PermissionSetChanged : Event()
        data class PostCreated(val post: Post) : Event()
        data class PostUpdated(val post: Post) : Event()
        data class PostDestroyed(val post: Post) : Event()
        data class PostInteractionRequested(val interaction: Interaction) : Event()
    }

    /**
     * Each class is routed to exactly one handler in effectHandler; userId picks whose feed or
     * dismissed banners in dataStore that handler uses.
     */
    sealed class Effect {
        data class LoadAPIPosts(val pageId: String) : Effect()
        data class LoadFeedBanner(val userId: String) : Effect()
        data class ActualizeFeed(val posts: List<Post>, val userId: String) : Effect()
        data class InsertPosts(val posts: List<Post>, val refresh: Boolean, val userId: String) : Effect()
        data class InsertPost(val post: Post, val userId: String) : Effect()
        data class UpdatePost(val post: Post) : Effect()
        data class RemovePost(val post: Post, val userId: String) : Effect()
        data class LikePost(val postId: String, val like: Boolean) : Effect()
        data class FlagPost(val post: Post) : Effect()
        data class FeaturePost(val post: Post) : Effect()
        data class DeletePost(val post: Post) : Effect()
        data class ChangePostSubscription(val post: Post, val subscribed: Boolean) : Effect()
        data class DismissFeedBanner(val userId: String, val feedBanner: FeedBanner) : Effect()
        data class RefreshFeed(val userId: String) : Effect()
    }

    sealed class Interaction {
        data class Like(val postId: String, val like: Boolean) : Interaction()
        data class Flag(val post: Post) : Interaction()
        data class Feature(val post: Post) : Interaction()
        data class Delete(val post: Post) : Interaction()
        data class Subscription(val post: Post, val subscribed: Boolean) : Interaction()
    }

    /**
     * Called on the main thread.
     */
    interface View {
        fun render(model: Model)
        /** Posts of a page: they replace the shown feed when refresh is set, else follow it. */
        fun postsLoaded(posts: List<Post>, refresh: Boolean)
        fun postInserted(post: Post)
        fun postUpdated(post: Post)
        fun postRemoved(post: Post)
        fun feedBannerLoaded(feedBanner: FeedBanner)
    }

    /**
     * Replaced by each start(); stop() disposes the one in use.
     */
    private lateinit var loop: MobiusLoop<Model, Event, Effect>

    /**
     * Starts the loop from a model holding the current user. A feed stored for the user is shown
     * first and CachedPostsLoaded dispatched.
     */
    fun start() {
        // With immediate runners, dispatchEvent runs FeedUpdate and hands out its effects before
        // it returns, so consumers update dataStore and the view on the dispatching thread.
        loop = RxMobius.loop(FeedUpdate, effectHandler())
            .eventRunner { WorkRunners.immediate() }
            .effectRunner { WorkRunners.immediate() }
            .startFrom(Model(currentUser))
        // observe calls render at once with the starting model, then again after every model
        // change.
        loop.observe { view.render(it) }
        // A null user, or a user with no stored feed, gives an empty list: nothing is shown and no
        // event is dispatched.
        val feed = currentUser?.let { Selectors.getFeed(dataStore, it.id) } ?: emptyList()
        if (feed.isNotEmpty()) {
            // Feed ids that have no stored post come back as nulls and are dropped; true makes the
            // view replace what it shows.
            view.postsLoaded(Selectors.getPosts(dataStore, feed).filterNotNull(), true)
            loop.dispatchEvent(Event.CachedPostsLoaded)
        }
    }

    /**
     * Called on the main thread, between start() and stop().
     */
    fun dispatch(event: Event) {
        // Throws UninitializedPropertyAccessException if start() has not run.
        loop.dispatchEvent(event)
    }

    fun stop() {
        // Disposing the loop also ends the effect handler's subscriptions, so replies still in
        // flight are not delivered.
        loop.dispose()
    }

    /**
     * Transformers turn effects into events fed back to the loop, while consumers only touch
     * dataStore and the view. flatMapSingle lets calls for one effect class overlap, so their
     * events arrive in completion order, not request order. LoadAPIPosts with an empty pageId is
     * the first page: LoadAPIPosts("") yields APIPostsLoaded(posts, true), any other pageId yields
     * false, and any failure becomes APIPostsErrored. LoadFeedBanner yields no event at all; a
     * banner reaches the view only if its id is not in the user's dismissed list.
     */
    private fun effectHandler(): ObservableTransformer<Effect, Event> =
        RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.LoadAPIPosts::class.java) { effects ->
                effects.flatMapSingle { effect ->
                    onMain(postsService.feed(effect.pageId))
                        .map<Event> { Event.APIPostsLoaded(it, effect.pageId.isEmpty()) }
                        .onErrorReturnItem(Event.APIPostsErrored)
                }
            }
            .addTransformer(Effect.ActualizeFeed::class.java, ActualizeFeedTransformer(this))
            .addConsumer(Effect.InsertPosts::class.java) { effect ->
                val ids = effect.posts.map { it.id }
                // With a stored feed of [a, b, c] and a page of [c, d], a refresh stores [c, d],
                // while a following page stores [a, b, c, d], with c kept in its first place.
                Reducers.setPosts(dataStore, effect.posts)
                // distinct: a page may repeat ids of a cached feed that was longer than the page.
                Reducers.setFeed(dataStore, effect.userId, if (effect.refresh) ids else
                    (Selectors.getFeed(dataStore, effect.userId) + ids).distinct())
                // The view gets the page exactly as sent, repeats included, while the stored feed
                // holds each id once.
                view.postsLoaded(effect.posts, effect.refresh)
            }
            .addConsumer(Effect.InsertPost::class.java) { effect ->
                Reducers.setPost(dataStore, effect.post)
                // Puts the new id at the front of the user's feed; if the id is already present,
                // its earlier entry stays as well.
                Reducers.setFeed(dataStore, effect.userId,
                    listOf(effect.post.id) + Selectors.getFeed(dataStore, effect.userId))
                view.postInserted(effect.post)
            }
            .addConsumer(Effect.UpdatePost::class.java) { effect ->
                Reducers.setPost(dataStore, effect.post)
                // Replaces only the stored post; the order of the feed is unchanged.
                view.postUpdated(effect.post)
            }
            .addConsumer(Effect.RemovePost::class.java) { effect ->
                Reducers.setFeed(dataStore, effect.userId,
                    Selectors.getFeed(dataStore, effect.userId) - effect.post.id)
                // By now `-` has removed the first occurrence of the post's id from the user's
                // feed; the stored post itself stays in dataStore.
                view.postRemoved(effect.post)
            }
            .addTransformer(Effect.LikePost::class.java,
                postCall({ postsService.like(it.postId, it.like) }, { Event.PostUpdated(it) }))
            .addTransformer(Effect.FlagPost::class.java,
                postCall({ postsService.flag(it.post) }, { Event.PostUpdated(it) }))
            .addTransformer(Effect.FeaturePost::class.java,
                postCall({ postsService.feature(it.post) }, { Event.PostUpdated(it) }))
            .addTransformer(Effect.ChangePostSubscription::class.java,
                postCall({ postsService.changeSubscription(it.post, it.subscribed) }, { Event.PostUpdated(it) }))
            .addTransformer(Effect.DeletePost::class.java,
                postCall({ postsService.delete(it.post) }, { Event.PostDestroyed(it) }))
            .addTransformer(Effect.LoadFeedBanner::class.java) { effects ->
                // No banner (an error from the service) shows nothing.
                effects.flatMapCompletable { effect ->
                    onMain(postsService.feedBanner())
                        .filter { it.id !in Selectors.getDismissedBanners(dataStore, effect.userId) }
                        .doOnSuccess { view.feedBannerLoaded(it) }
                        .ignoreElement()
                        .onErrorComplete()
                }.toObservable<Event>()
            }
            .addConsumer(Effect.DismissFeedBanner::class.java) { effect ->
                Reducers.setDismissedBanners(dataStore, effect.userId,
                    Selectors.getDismissedBanners(dataStore, effect.userId) + effect.feedBanner.id)
            }
            .addTransformer(Effect.RefreshFeed::class.java, RefreshFeedTransformer(this))
            .build()

    /**
     * Calls the service for each effect and turns the post it returns into an event.
     */
    private fun <F : Effect> postCall(call: (F) -> Single<Post>, event: (Post) -> Event) =
        ObservableTransformer<F, Event> { effects ->
            effects.flatMapSingle { effect -> onMain(call(effect)).map { event(it) } }
        }

    /**
     * subscribeOn(io) runs the service call off the main thread, and observeOn(mainThread)
     * delivers its result there, so view calls and events fed back to the loop happen on the main
     * thread.
     */
    private fun <T> onMain(single: Single<T>): Single<T> =
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
