/*
 * Reads cached values out of DataStore. Each getter joins a section prefix and an id into a dotted
 * key, fetches the raw value with getKeyPath, decodes that string into a DataStoreItem envelope,
 * touches the item, logs the lookup, and then decodes the envelope's obj as the requested type.
 * Decoding happens twice because obj carries its own JSON. A missing or non-string entry gives
 * null for single values and an empty list for list values.
 */
package com.pelbetra.base.utils

import com.google.gson.reflect.TypeToken
import com.pelbetra.base.models.Group
import com.pelbetra.base.models.Post
import timber.log.Timber

class Selectors {

    companion object {

        /**
         * Reads the state section under key <prefix>.authorizedUser and returns null when no
         * string is stored there.
         */
        fun getCurrentUser(dataStore: DataStore): String? {
            val store = dataStore.state
            val key = listOf(store.prefix, "authorizedUser").joinToString(".")
            val existing = store.dataStore.map.getKeyPath(key)
            // The as? cast turns an absent or non-String value into null, which skips both the
            // touch and the second decode.
            val item = (existing as? String)?.let {
                store.dataStore.gson.fromJson<DataStore.DataStoreItem>(
                    it,
                    object : TypeToken<DataStore.DataStoreItem>() {}.type
                )
            }

            // The touch runs before obj is decoded, so an entry is still touched if decoding its
            // obj throws.
            item?.let { store.dataStore.touch(item) }

            // The log holds the raw stored string rather than the decoded value, and it runs
            // whether or not the key was found.
            Timber.d(
                "Get value. keyPath=${key} item=${existing}"
            )
            return item?.let {
                store.dataStore.gson.fromJson<String>(
                    it.obj,
                    object : TypeToken<String>() {}.type
                )
            }
        }

        fun getFeed(dataStore: DataStore, userId: String): List<String> {
            val users = dataStore.authorizedUsers
            // The user id becomes a middle segment, so prefix p and userId u give key p.u.feed.
            val key = listOf(users.prefix, "$userId.feed").joinToString(".")
            val existing = users.dataStore.map.getKeyPath(key)
            val item = (existing as? String)?.let {
                users.dataStore.gson.fromJson<DataStore.DataStoreItem>(
                    it,
                    object : TypeToken<DataStore.DataStoreItem>() {}.type
                )
            }

            item?.let { users.dataStore.touch(item) }

            Timber.d(
                "Get value. keyPath=${key} item=${existing}"
            )

            // An absent entry returns an empty list, so a missing feed looks the same as an empty
            // one.
            return item?.let {
                users.dataStore.gson.fromJson<List<String>>(
                    it.obj,
                    object : TypeToken<List<String>>() {}.type
                )
            } ?: emptyList()
        }

        /**
         * Same lookup as getFeed, but against the user's dismissedBanners key.
         */
        fun getDismissedBanners(dataStore: DataStore, userId: String): List<String> {
            val users = dataStore.authorizedUsers
            val key = listOf(users.prefix, "$userId.dismissedBanners").joinToString(".")
            val existing = users.dataStore.map.getKeyPath(key)
            val item = (existing as? String)?.let {
                users.dataStore.gson.fromJson<DataStore.DataStoreItem>(
                    it,
                    object : TypeToken<DataStore.DataStoreItem>() {}.type
                )
            }

            item?.let { users.dataStore.touch(item) }

            Timber.d(
                "Get value. keyPath=${key} item=${existing}"
            )

            return item?.let {
                users.dataStore.gson.fromJson<List<String>>(
                    it.obj,
                    object : TypeToken<List<String>>() {}.type
                )
            } ?: emptyList()
        }

        /**
         * Same lookup against the user's groups key, and it returns id strings that getGroups can
         * resolve.
         */
        fun getMyGroups(dataStore: DataStore, userId: String): List<String> {
            val users = dataStore.authorizedUsers
            val key = listOf(users.prefix, "$userId.groups").joinToString(".")
            val existing = users.dataStore.map.getKeyPath(key)
            val item = (existing as? String)?.let {
                users.dataStore.gson.fromJson<DataStore.DataStoreItem>(
                    it,
                    object : TypeToken<DataStore.DataStoreItem>() {}.type
                )
            }

            item?.let { users.dataStore.touch(item) }

            Timber.d(
                "Get value. keyPath=${key} item=${existing}"
            )

            return item?.let {
                users.dataStore.gson.fromJson<List<String>>(
                    it.obj,
                    object : TypeToken<List<String>>() {}.type
                )
            } ?: emptyList()
        }

        /**
         * The key is the posts prefix plus the id (p.id), and the method returns null when there
         * is no string entry.
         */
        fun getPost(dataStore: DataStore, postId: String): Post? {
            val posts = dataStore.posts
            val key = listOf(posts.prefix, postId).joinToString(".")
            val existing = posts.dataStore.map.getKeyPath(key)
            val item = (existing as? String)?.let {
                posts.dataStore.gson.fromJson<DataStore.DataStoreItem>(
                    it,
                    object : TypeToken<DataStore.DataStoreItem>() {}.type
                )
            }

            item?.let { posts.dataStore.touch(item) }

            Timber.d(
                "Get value. keyPath=${key} item=${existing}"
            )

            return item?.let {
                posts.dataStore.gson.fromJson<Post>(
                    it.obj,
                    object : TypeToken<Post>() {}.type
                )
            }
        }

        /**
         * The output keeps the order and size of postIds, with null wherever a post is missing,
         * and a repeated id is looked up and touched once per occurrence.
         */
        fun getPosts(dataStore: DataStore, postIds: List<String>): List<Post?> {
            return postIds.map { postId -> getPost(dataStore, postId) }
        }

        fun getGroup(dataStore: DataStore, groupId: String): Group? {
            val groups = dataStore.groups
            val key = listOf(groups.prefix, groupId).joinToString(".")
            val existing = groups.dataStore.map.getKeyPath(key)
            val item = (existing as? String)?.let {
                groups.dataStore.gson.fromJson<DataStore.DataStoreItem>(
                    it,
                    object : TypeToken<DataStore.DataStoreItem>() {}.type
                )
            }

            item?.let { groups.dataStore.touch(item) }

            Timber.d(
                "Get value. keyPath=${key} item=${existing}"
            )

            return item?.let {
                groups.dataStore.gson.fromJson<Group>(
                    it.obj,
                    object : TypeToken<Group>() {}.type
                )
            }
        }

        /**
         * Makes one getGroup call per id in input order, with null where a group is missing.
         */
        fun getGroups(dataStore: DataStore, groupIds: List<String>): List<Group?> {
            return groupIds.map { groupId -> getGroup(dataStore, groupId) }
        }
    }
}
