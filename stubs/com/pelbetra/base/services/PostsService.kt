// Stand-in for the app's backend posts API (REST), which can't be had here: an in-memory set of
// posts that pages by cursor and changes posts the way the API answers.
package com.pelbetra.base.services

import com.pelbetra.base.models.Chat
import com.pelbetra.base.models.FeedBanner
import com.pelbetra.base.models.Post
import io.reactivex.Single
import java.util.UUID

class PostsService(
    posts: List<Post> = emptyList(),
    private val feedBanner: FeedBanner? = null,
    private val pageSize: Int = 10
) {
    private val posts = posts.map { it.copy() }.toMutableList()
    private val chats = mutableMapOf<String, Chat>()

    /**
     * The page of posts after the one with id pageId; an empty pageId gives the first page.
     */
    fun feed(pageId: String): Single<List<Post>> = Single.fromCallable {
        val start = if (pageId.isEmpty()) 0 else indexOf(pageId) + 1
        synchronized(posts) { posts.drop(start).take(pageSize).map { it.copy() } }
    }

    /**
     * The posts with the given ids, in that order; ids it doesn't know are left out.
     */
    fun posts(ids: List<String>): Single<List<Post>> = Single.fromCallable {
        synchronized(posts) { ids.mapNotNull { id -> posts.find { it.id == id }?.copy() } }
    }

    fun post(id: String): Single<Post> = change(id) {}

    fun like(postId: String, like: Boolean): Single<Post> = change(postId) { it.liked = like }

    fun flag(post: Post): Single<Post> = change(post.id) { it.flagged = true }

    fun feature(post: Post): Single<Post> = change(post.id) { it.featured = !it.featured }

    fun changeSubscription(post: Post, subscribed: Boolean): Single<Post> =
        change(post.id) { it.subscribed = subscribed }

    fun delete(post: Post): Single<Post> = change(post.id) { posts.remove(it) }

    fun feedBanner(): Single<FeedBanner> = Single.fromCallable {
        feedBanner ?: throw NoSuchElementException("No feed banner")
    }

    /**
     * The post's chat, made on the first call.
     */
    fun postChat(postId: String): Single<Chat> = change(postId) {}.map { post ->
        synchronized(chats) { chats.getOrPut(post.id) { Chat(UUID.randomUUID().toString(), post.id) } }
    }

    fun createLivePost(title: String, body: String, groupId: String?, hasChat: Boolean): Single<Post> =
        Single.fromCallable {
            val post = Post(UUID.randomUUID().toString(), title, body, groupId, live = true, hasChat = hasChat)
            synchronized(posts) { posts.add(0, post) }
            if (hasChat) postChat(post.id).blockingGet()
            post.copy()
        }

    private fun indexOf(id: String): Int {
        val index = synchronized(posts) { posts.indexOfFirst { it.id == id } }
        if (index < 0) throw NoSuchElementException("No post $id")
        return index
    }

    private fun change(id: String, block: (Post) -> Unit): Single<Post> = Single.fromCallable {
        synchronized(posts) {
            val post = posts[indexOf(id)]
            block(post)
            post.copy()
        }
    }
}
