package com.pelbetra.base.models

/**
 * The chat of a post, as the posts service returns it.
 */
data class Chat(var id: String = "", var postId: String = "")
