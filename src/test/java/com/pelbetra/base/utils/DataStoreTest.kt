/*
 * Tests the DataStore over SharedPreferences by writing through Reducers and reading back through
 * Selectors. Both the same store and a fresh DataStore over the same prefs must see the values.
 * Missing keys and values of the wrong shape read as null or empty lists, and a stored string that
 * is not valid JSON makes the read throw. A test also checks that reading a group stamps touchedAt
 * on the stored item, and the last test covers ListUtils.shareStartingElements.
 */
package com.pelbetra.base.utils

import com.google.gson.JsonParseException
import com.pelbetra.base.models.Group
import com.pelbetra.base.models.Post
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStoreTest {
    /**
     * Robolectric gives each test a fresh application, so these prefs start empty; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("x", 0)
    private val store = DataStore(prefs)
    /**
     * liked is set so that a non-default field has to survive the JSON round trip through the
     * store.
     */
    private val post = Post("p1", title = "t", liked = true)

    private fun assertReadsBack(s: DataStore) {
        assertEquals("42", Selectors.getCurrentUser(s))
        assertEquals(listOf("p1", "p2"), Selectors.getFeed(s, "42"))
        assertEquals(listOf("b1"), Selectors.getDismissedBanners(s, "42"))
        assertEquals(listOf("g1"), Selectors.getMyGroups(s, "42"))
        assertEquals(post, Selectors.getPost(s, "p1"))
        // An id with no stored post keeps a null slot, so the result stays aligned with the ids
        // asked for.
        assertEquals(listOf(post, null), Selectors.getPosts(s, listOf("p1", "none")))
        assertEquals(listOf(Group("g1", "n")), Selectors.getGroups(s, listOf("g1")))
    }

    private fun setAll() {
        Reducers.setCurrentUser(store, "42")
        Reducers.setFeed(store, "42", listOf("p1", "p2"))
        Reducers.setDismissedBanners(store, "42", listOf("b1"))
        Reducers.setMyGroups(store, "42", listOf("g1"))
        Reducers.setPosts(store, listOf(post))
        Reducers.setGroups(store, listOf(Group("g1", "n")))
    }

    @Test
    fun valuesReadBackAsSetAndFoundItemIsTouched() {
        setAll()
        assertReadsBack(store)
        // Writes the group straight into the map as the JSON of a DataStoreItem whose touchedAt is
        // 0, so a later positive value can only come from the read below.
        store.map.setKeyPath("groups.g1", store.gson.toJson(DataStore.DataStoreItem("groups.g1", "{}", 0)))
        // The result is ignored because the call is made only for its effect on the stored item.
        Selectors.getGroup(store, "g1")
        val item = store.gson.fromJson(store.map.getKeyPath("groups.g1") as String, DataStore.DataStoreItem::class.java)
        assertTrue(item.touchedAt > 0)
    }

    @Test
    fun storeMadeAgainReadsWhatWasSaved() {
        setAll()
        // A second DataStore over the same prefs must see the values, so they cannot live only in
        // the first store's memory.
        assertReadsBack(DataStore(prefs))
    }

    @Test
    fun absentAndNonStringValuesReadAsNothing() {
        assertNull(Selectors.getCurrentUser(store))
        assertEquals(emptyList<String>(), Selectors.getFeed(store, "42"))
        assertEquals(emptyList<String>(), Selectors.getDismissedBanners(store, "42"))
        assertEquals(emptyList<String>(), Selectors.getMyGroups(store, "42"))
        assertNull(Selectors.getPost(store, "p1"))
        // Unlike getFeed, getGroups gives one null per unknown id rather than an empty list.
        assertEquals(listOf(null), Selectors.getGroups(store, listOf("g1")))
        // These raw writes bypass Reducers. A number sits where the current user is read, and a
        // value sits one level below the feed key, so feed is not a string. Both must read as
        // absent rather than fail.
        store.map.setKeyPath("state.authorizedUser", 5.0)
        store.map.setKeyPath("authorizedUsers.42.feed.x", "{}")
        assertNull(Selectors.getCurrentUser(store))
        assertEquals(emptyList<String>(), Selectors.getFeed(store, "42"))
    }

    @Test
    fun malformedStoredStringThrows() {
        // Stores text that is not valid JSON, and the selector lets the parse error through
        // instead of returning null.
        store.map.setKeyPath("posts.p1", "{\"obj\": }")
        assertThrows(JsonParseException::class.java) { Selectors.getPost(store, "p1") }
    }

    @Test
    fun shareStartingElements() {
        assertTrue(ListUtils.shareStartingElements(listOf("a", "b"), listOf("a", "b", "c")))
        assertFalse(ListUtils.shareStartingElements(listOf("b"), listOf("a", "b")))
        // An empty first list gives false, so an empty prefix does not count as shared.
        assertFalse(ListUtils.shareStartingElements(emptyList(), listOf("a")))
    }
}
