/*
 * Checks FeedUpdate.update as a pure function from a model and an event to an optional new model
 * and a set of effects. No presenter or service runs here. The tests cover the no-user case,
 * paging requests, and how loaded pages turn into feed effects.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.models.Post
import com.pelbetra.base.models.User
import com.pelbetra.base.presenters.FeedPresenter.Effect
import com.pelbetra.base.presenters.FeedPresenter.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedUpdateTest {
    /**
     * Has a user but no page loaded yet.
     */
    private val model = FeedPresenter.Model(User("u"))
    private val posts = listOf(Post("p1"), Post("p9"))

    @Test
    fun withoutUserNothingChanges() {
        // A model without a user ignores requests: no new model and no effects.
        val next = FeedUpdate.update(FeedPresenter.Model(), Event.APIPostsRequested(true))
        assertFalse(next.hasModel() || next.hasEffects())
    }

    @Test
    fun requestsLoadTheFirstOrNextPageWhileTheyCan() {
        // canLoadMore false means paging has ended, so a non-refresh request is refused outright.
        val ended = model.copy(canLoadMore = false, pageId = "p9")
        val refused = FeedUpdate.update(ended, Event.APIPostsRequested(false))
        assertFalse(refused.hasModel() || refused.hasEffects())

        val refresh = FeedUpdate.update(ended, Event.APIPostsRequested(true))
        // A refresh loads even after paging ended: the page cursor is reset to "" and the user's
        // banner is requested too.
        assertEquals(setOf(Effect.LoadAPIPosts(""), Effect.LoadFeedBanner("u")), refresh.effects())
        assertTrue(refresh.modelUnsafe().refreshing)

        // Loading more uses the stored cursor, "p9", and sets loadingMore but not refreshing.
        val next = FeedUpdate.update(model.copy(pageId = "p9"), Event.APIPostsRequested(false))
        assertEquals(setOf(Effect.LoadAPIPosts("p9")), next.effects())
        assertTrue(next.modelUnsafe().loadingMore)
        assertFalse(next.modelUnsafe().refreshing)
    }

    @Test
    fun firstPageActualizesTheFeedLaterOnesAreInsertedAndAnEmptyOneEndsPaging() {
        val first = FeedUpdate.update(model, Event.APIPostsLoaded(posts, true))
        assertEquals(setOf(Effect.ActualizeFeed(posts, "u")), first.effects())
        // The cursor becomes the id of the page's last post: [p1, p9] gives "p9".
        assertEquals("p9", first.modelUnsafe().pageId)
        // The input model is left unchanged: update returns a new model instead.
        assertTrue(model.isFirstLoad)

        val later = FeedUpdate.update(first.modelUnsafe(), Event.APIPostsLoaded(posts, false))
        assertEquals(setOf(Effect.InsertPosts(posts, false, "u")), later.effects())

        // An empty page ends paging and clears the cursor.
        val empty = FeedUpdate.update(first.modelUnsafe(), Event.APIPostsLoaded(emptyList(), false))
        assertFalse(empty.modelUnsafe().canLoadMore)
        assertNull(empty.modelUnsafe().pageId)
    }
}
