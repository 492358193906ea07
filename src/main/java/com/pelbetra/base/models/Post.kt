package com.pelbetra.base.models

/**
 * A post of the feed, a live stream or a post sheet. Defaults let Gson build it from JSON.
 */
data class Post(
    var id: String = "",
    var title: String? = null,
    var body: String? = null,
    var groupId: String? = null,
    var liked: Boolean = false,
    var flagged: Boolean = false,
    var featured: Boolean = false,
    var subscribed: Boolean = false,
    var live: Boolean = false,
    var hasChat: Boolean = false
)
