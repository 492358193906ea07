/*
 * Runs the live-stream presenters against in-memory post, chat and reaction services. The consumer
 * presenter loads a post, connects its chat and reloads the post when the stream finishes. The
 * chat listener and reaction callback record what they receive. Each test dispatches events and
 * polls, idling the main looper, until the rendered model or view shows the result. The streamer
 * and post-sheet presenters are checked for creating and loading posts and for the errors of
 * unknown ids.
 */
package com.pelbetra.base.presenters

import android.os.Looper
import com.pelbetra.base.models.Chat
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.User
import com.pelbetra.base.services.ChatService
import com.pelbetra.base.services.PostsService
import com.pelbetra.base.services.ReactionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LivePresentersTest {

    /**
     * A single post, p1, which is live and has a chat; the services look posts up in this list.
     */
    private val posts = PostsService(listOf(Post("p1", "Live", live = true, hasChat = true)))
    private val messages = mutableListOf<ChatMessage>()
    private var present = emptySet<User>()
    private val reactions = mutableListOf<String>()
    /**
     * Records the messages received and the latest presence set reported by the chat service.
     */
    private val chatService = ChatService(object : ChatService.Listener {
        override fun messageReceived(message: ChatMessage) { messages.add(message) }
        override fun presenceChanged(users: Set<User>) { present = users }
    })
    private val consumerView = object : LiveConsumerPresenter.View {
        var model = LiveConsumerPresenter.Model()
        var chat: Chat? = null
        override fun render(model: LiveConsumerPresenter.Model) { this.model = model }
        override fun chatLoaded(chat: Chat) { this.chat = chat }
    }
    /**
     * The reaction service's callback records each reaction it plays, here "heart" for p1.
     */
    private val consumer = LiveConsumerPresenter(consumerView, posts, chatService,
        ReactionService(mapOf("p1" to listOf("heart"))) { reactions.add(it) })

    /**
     * Polls for up to five seconds, idling the main looper between checks, then asserts the
     * condition once more so a timeout fails.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun viewerLoadsPostConnectsChatAndReloadsPostWhenStreamFinishes() {
        consumer.start()
        consumer.dispatch(LiveConsumerPresenter.Event.LoadPostRequested("p1"))
        await { consumerView.model.post != null }
        val post = consumerView.model.post!!
        val user = User("u1", "Ann")
        consumer.dispatch(LiveConsumerPresenter.Event.ConnectChatRequested(post, user))
        await { consumerView.chat != null }
        // The chat handed to the view equals the one the posts service holds for p1.
        assertEquals(posts.postChat("p1").blockingGet(), consumerView.chat)
        // Connecting produces an introduction message, marks the user present and plays the post's
        // reactions.
        assertEquals(listOf("introduction"), messages.map { it.type })
        assertEquals(setOf(user), present)
        assertEquals(listOf("heart"), reactions)

        // The like happens behind the presenter, so finishing the stream must reload p1 from the
        // service for liked to be true.
        posts.like("p1", true).blockingGet()
        consumer.dispatch(LiveConsumerPresenter.Event.FinishStreamRequested(post))
        await { consumerView.model.finished }
        assertTrue(consumerView.model.post!!.liked)
    }

    @Test
    fun chatConnectionErrorIsKeptAndLoopGoesOn() {
        consumer.start()
        // Post "nope" is unknown, so connecting fails; the error is kept in the model and no chat
        // reaches the view.
        consumer.dispatch(LiveConsumerPresenter.Event.ConnectChatRequested(Post("nope"), User("u1")))
        await { consumerView.model.error is NoSuchElementException }
        assertEquals(null, consumerView.chat)
        // The presenter still handles events after the error.
        consumer.dispatch(LiveConsumerPresenter.Event.LoadPostRequested("p1"))
        await { consumerView.model.post?.id == "p1" }
    }

    @Test
    fun chatArrivingAfterStopIsDropped() {
        consumer.start()
        consumer.dispatch(LiveConsumerPresenter.Event.ConnectChatRequested(posts.post("p1").blockingGet(), User("u1")))
        val end = System.currentTimeMillis() + 5000
        // Waits until the main looper has queued work, then stops before idling it, so the queued
        // chat result can only arrive after stop and is expected to be dropped.
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(10)
        consumer.stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, consumerView.chat)
        assertEquals(emptySet<User>(), present)
    }

    @Test
    fun streamerCreatesLivePostWithChatAndLoadsIt() {
        var shown = LiveStreamerPresenter.Model()
        val streamer = LiveStreamerPresenter(object : LiveStreamerPresenter.View {
            override fun render(model: LiveStreamerPresenter.Model) { shown = model }
        }, posts)
        streamer.start()
        // The last argument is true and the created post has chat, which the assertion below
        // checks.
        streamer.dispatch(LiveStreamerPresenter.Event.CreateStreamRequested("Now", "Hi", null, true))
        await { shown.post != null }
        val post = shown.post!!
        assertTrue(post.live && post.hasChat)

        // Liked only in the service, so the reload has to fetch p1's new state.
        posts.like(post.id, true).blockingGet()
        streamer.dispatch(LiveStreamerPresenter.Event.LoadPostRequested(post.id))
        await { shown.post!!.liked }
    }

    @Test
    fun postSheetLoadsPostAndUnknownIdGivesError() {
        var shown = PostSheetPresenter.Model()
        val sheet = PostSheetPresenter(object : PostSheetPresenter.View {
            override fun render(model: PostSheetPresenter.Model) { shown = model }
        }, posts)
        sheet.start()
        sheet.dispatch(PostSheetPresenter.Event.LoadPostRequested("p1"))
        await { shown.post?.id == "p1" }
        // An unknown id leaves the error in the model as a NoSuchElementException.
        sheet.dispatch(PostSheetPresenter.Event.LoadPostRequested("nope"))
        await { shown.error is NoSuchElementException }
    }
}
