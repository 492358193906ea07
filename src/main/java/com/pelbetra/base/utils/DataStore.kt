/*
 * Persists app state as one JSON document in SharedPreferences. DataStorePartition.set places an
 * encoded item in the nested KeyPathMap and saves the whole store; touch changes only the map in
 * memory.
 */
package com.pelbetra.base.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.pelbetra.base.models.Group
import com.pelbetra.base.models.Post

/**
 * Key-path store of the app's state, kept in the preferences its caller hands in. Each value is
 * stored under "prefix.key" as a JSON-encoded [DataStoreItem] whose obj holds the value's JSON.
 * A store made again over the same preferences reads back what the last one saved.
 */
class DataStore(@Transient private val preferences: SharedPreferences) {
    @Transient
    val gson = Gson()
    val map = KeyPathMap()

    /**
     * Each partition points back at this store; keeping the partitions transient keeps that cycle
     * out of the JSON.
     */
    @Transient
    val state = DataStorePartition<String>("state", this)
    @Transient
    val authorizedUsers = DataStorePartition<List<String>>("authorizedUsers", this)
    @Transient
    val posts = DataStorePartition<Post>("posts", this)
    @Transient
    val groups = DataStorePartition<Group>("groups", this)

    init {
        preferences.getString(PREFERENCES_KEY, null)?.let {
            // Only map is taken from the parsed object; putAll copies its top-level entries into
            // the empty map.
            map.putAll(gson.fromJson<DataStore>(it, DataStoreTypeToken().type).map)
        }
    }

    /**
     * Records on the stored item that it was read; it is saved with the next write, so reads
     * don't write the whole store.
     */
    fun touch(item: DataStoreItem) {
        item.touchedAt = System.currentTimeMillis()
        // The item is re-encoded, so its new touchedAt replaces the stored JSON at the same path.
        map.setKeyPath(item.keyPath, gson.toJson(item))
    }

    private fun save() {
        // apply writes in the background, so the call returns before the data reaches disk.
        preferences.edit().putString(PREFERENCES_KEY, gson.toJson(this)).apply()
    }

    class DataStorePartition<T>(val prefix: String, val dataStore: DataStore) {
        fun set(key: String, value: T) {
            // A key with dots nests deeper: posts.set("a.b", p) lands at posts → a → b.
            val keyPath = "$prefix.$key"
            val item = DataStoreItem(keyPath, dataStore.gson.toJson(value), System.currentTimeMillis())
            // The value is encoded into obj, then the whole item is encoded again as the leaf
            // string.
            dataStore.map.setKeyPath(keyPath, dataStore.gson.toJson(item))
            dataStore.save()
        }
    }

    class DataStoreItem(val keyPath: String, val obj: String, var touchedAt: Long)

    /**
     * Nested maps addressed by dot-separated key paths.
     */
    class KeyPathMap : LinkedHashMap<String, Any?>() {
        fun getKeyPath(keyPath: String): Any? {
            var node: Any? = this
            for (key in keyPath.split(".")) {
                // Returns null at any step that is missing, null or not a map. For example,
                // "posts.7" gives null when posts holds a string.
                node = (node as? Map<*, *>)?.get(key) ?: return null
            }
            return node
        }

        @Suppress("UNCHECKED_CAST")
        fun setKeyPath(keyPath: String, value: Any?) {
            val keys = keyPath.split(".")
            var node: MutableMap<String, Any?> = this
            for (key in keys.dropLast(1)) {
                // A missing or non-map step is replaced by a new map, which drops whatever value
                // was there.
                node = node[key] as? MutableMap<String, Any?>
                    ?: LinkedHashMap<String, Any?>().also { node[key] = it }
            }
            node[keys.last()] = value
        }
    }

    companion object {
        private const val PREFERENCES_KEY = "dataStore"
    }
}
