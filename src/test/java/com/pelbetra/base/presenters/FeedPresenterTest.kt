/*
 * Drives FeedPresenter end to end against a paged PostsService holding five posts and a DataStore
 * over SharedPreferences. A RecordingView keeps the last rendered model and a text line for each
 * view callback. The tests dispatch events and poll until the expected line appears, while idling
 * the main looper so that posted results are delivered. Feed state is then checked through
 * Selectors, and cached feeds are prepared through Reducers before start.
 */
package com.pelbetra.base.presenters

import android.os.Looper
import com.pelbetra.base.models.FeedBanner
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.User
import com.pelbetra.base.presenters.FeedPresenter.Event
import com.pelbetra.base.presenters.FeedPresenter.Interaction
import com.pelbetra.base.services.PostsService
import com.pelbetra.base.utils.DataStore
import com.pelbetra.base.utils.Reducers
import com.pelbetra.base.utils.Selectors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedPresenterTest {
    private val banner = FeedBanner("b1", "Hi")
    /**
     * Five posts p1…p5 with titles t1…t5, served two per page, so a refresh gives p1, p2 and the
     * next page gives p3, p4.
     */
    private val service = PostsService((1..5).map { Post("p$it", "t$it") }, banner, pageSize = 2)
    /**
     * Every presenter started in a test shares this store, so later starts see the feed that
     * earlier ones wrote.
     */
    private val dataStore = DataStore(RuntimeEnvironment.getApplication().getSharedPreferences("x", 0))
    /**
     * Replaced on each start, so the recorded calls belong to the most recent presenter only.
     */
    private var view = RecordingView()

    class RecordingView : FeedPresenter.View {
        lateinit var model: FeedPresenter.Model
        val calls = mutableListOf<String>()
        override fun render(model: FeedPresenter.Model) { this.model = model }
        override fun postsLoaded(posts: List<Post>, refresh: Boolean) { calls += "loaded $refresh ${posts.map { it.id }}" }
        override fun postInserted(post: Post) { calls += "inserted ${post.id}" }
        override fun postUpdated(post: Post) { calls += "updated ${post.id} ${post.title} ${post.liked}" }
        override fun postRemoved(post: Post) { calls += "removed ${post.id}" }
        override fun feedBannerLoaded(feedBanner: FeedBanner) { calls += "banner ${feedBanner.id}" }
    }

    private fun start(): FeedPresenter {
        view = RecordingView()
        return FeedPresenter(view, dataStore, service, User("u")).also { it.start() }
    }

    /** Starts and loads the first page. */
    private fun refreshed() = start().also {
        it.dispatch(Event.APIPostsRequested(true))
        await { "loaded true [p1, p2]" in view.calls }
    }

    private fun feed() = Selectors.getFeed(dataStore, "u")

    /**
     * Polls for up to five seconds, idling the main looper between checks so posted work is
     * delivered, then asserts the condition once more so a timeout fails.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun refreshLoadsTheFirstPageAndARequestThePageAfterIt() {
        val presenter = refreshed()
        assertEquals(listOf("p1", "p2"), feed())
        assertEquals("t1", Selectors.getPost(dataStore, "p1")?.title)

        // false asks for the page after the last loaded id, p2.
        presenter.dispatch(Event.APIPostsRequested(false))
        await { "loaded false [p3, p4]" in view.calls }
        assertEquals(listOf("p1", "p2", "p3", "p4"), feed())
        assertFalse(view.model.loadingMore)
    }

    @Test
    fun cachedFeedIsShownThenUpdatedWhenThePageStartsLikeItElseRebuilt() {
        // The stored posts carry stale titles, and the cached feed [p1, p2, p3] is longer than one
        // page.
        Reducers.setPosts(dataStore, listOf(Post("p1", "old"), Post("p2", "old"), Post("p3"), Post("x")))
        Reducers.setFeed(dataStore, "u", listOf("p1", "p2", "p3"))
        val presenter = start()
        // The cached feed is shown as the first call, before any network page arrives.
        assertEquals("loaded true [p1, p2, p3]", view.calls[0])
        await { view.calls.size == 3 }
        // The fresh page [p1, p2] matches the start of the cached feed, so those rows are updated
        // in place with the new titles instead of being reloaded.
        assertEquals(listOf("updated p1 t1 false", "updated p2 t2 false"), view.calls.drop(1))
        assertEquals("t2", Selectors.getPost(dataStore, "p2")?.title)
        // The page after p2 repeats p3 of the longer cached feed: it is not stored twice.
        presenter.dispatch(Event.APIPostsRequested(false))
        await { "loaded false [p3, p4]" in view.calls }
        assertEquals(listOf("p1", "p2", "p3", "p4"), feed())

        // A cached feed of [x] does not start like [p1, p2], so the new presenter replaces the
        // feed with the page.
        Reducers.setFeed(dataStore, "u", listOf("x"))
        start()
        await { "loaded true [p1, p2]" in view.calls }
        assertEquals(listOf("p1", "p2"), feed())
    }

    @Test
    fun interactionsComeBackThroughTheServiceAndChangeTheFeed() {
        val presenter = refreshed()
        presenter.dispatch(Event.PostInteractionRequested(Interaction.Like("p1", true)))
        await { "updated p1 t1 true" in view.calls }
        assertTrue(Selectors.getPost(dataStore, "p1")!!.liked)

        presenter.dispatch(Event.PostInteractionRequested(Interaction.Delete(Post("p1"))))
        await { "removed p1" in view.calls }
        // After p1 is removed, the created post goes to the front: [n, p2].
        presenter.dispatch(Event.PostCreated(Post("n")))
        assertEquals(listOf("n", "p2"), feed())
    }

    @Test
    fun dismissedBannerIsNotShownAgain() {
        val presenter = refreshed()
        await { "banner b1" in view.calls }
        // Clearing the calls after the dismissal means only the effects of the next refresh are
        // recorded.
        presenter.dispatch(Event.FeedBannerDismissed(banner))
        view.calls.clear()
        presenter.dispatch(Event.APIPostsRequested(true))
        await { "loaded true [p1, p2]" in view.calls }
        // The extra wait gives a late banner time to arrive; none may, so the calls hold the
        // loaded page alone.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded true [p1, p2]"), view.calls)
    }

    @Test
    fun permissionChangeStoresTheRefreshedPosts() {
        val presenter = refreshed()
        // The like goes to the service directly, so only the permission-change reload can bring it
        // into the store.
        service.like("p2", true).blockingGet()
        presenter.dispatch(Event.PermissionSetChanged)
        await { "updated p2 t2 true" in view.calls }
        assertTrue(Selectors.getPost(dataStore, "p2")!!.liked)
    }

    @Test
    fun serviceErrorSetsErrored() {
        val presenter = refreshed()
        // p2 is the id the next page is requested from; with it deleted, the request fails and the
        // model must be marked errored.
        service.delete(Post("p2")).blockingGet()
        presenter.dispatch(Event.APIPostsRequested(false))
        await { view.model.errored }
    }
}
