/*
 * Static helpers that write into a DataStore. User data lives in the authorizedUsers partition
 * under dotted keys, and posts and groups are keyed by their own id.
 */
package com.pelbetra.base.utils

import com.pelbetra.base.models.Group
import com.pelbetra.base.models.Post

/**
 * Helpers that write values into the partitions of a [DataStore].
 */
class Reducers {

    companion object {

        fun setCurrentUser(dataStore: DataStore, authId: String) {
            // The user id is kept under the fixed key "authorizedUser" in the state partition.
            dataStore.state.set("authorizedUser", authId)
        }

        fun setFeed(dataStore: DataStore, userId: String, feed: List<String>) {
            // The key joins the user id and field name, so userId "u1" writes "u1.feed"; the same
            // pattern is used for dismissed banners and groups.
            dataStore.authorizedUsers.set("$userId.feed", feed)
        }

        fun setDismissedBanners(
            dataStore: DataStore,
            userId: String, dismissedBanners: List<String>
        ) {
            dataStore.authorizedUsers.set("$userId.dismissedBanners", dismissedBanners)
        }

        fun setMyGroups(dataStore: DataStore, userId: String, groups: List<String>) {
            dataStore.authorizedUsers.set("$userId.groups", groups)
        }

        fun setPost(dataStore: DataStore, post: Post) {
            dataStore.posts.set(post.id, post)
        }

        fun setPosts(dataStore: DataStore, posts: List<Post>) {
            // Writes each post in list order; an empty list writes nothing, and a repeated id is
            // written again by the later entry.
            posts.forEach {
                setPost(dataStore, it)
            }
        }

        fun setGroup(dataStore: DataStore, group: Group) {
            dataStore.groups.set(group.id, group)
        }

        fun setGroups(dataStore: DataStore, groups: List<Group>) {
            // Writes directly to the groups partition, with the same effect per item as setGroup.
            groups.forEach {
                dataStore.groups.set(it.id, it)
            }
        }

    }

}
