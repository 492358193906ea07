/*
 * Exercises the community DAO against a fresh in-memory Room database for each test. The tests
 * write rows, read them back through the DAO's Rx types and check round trips, affected-row
 * counts, empty lookups and the current-community flag. The last test polls a live query until its
 * emission after a change arrives.
 */
package com.pelbetra.base.dao

import androidx.room.EmptyResultSetException
import androidx.room.Room
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.CommunitySetting
import com.pelbetra.base.models.CustomField
import com.pelbetra.base.models.Customer
import com.pelbetra.base.models.DiscoverPage
import com.pelbetra.base.models.MediaAsset
import com.pelbetra.base.models.MenuItem
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommunityDaoTest {
    /**
     * The database is in memory, so each test starts empty; main-thread queries are allowed so the
     * blocking calls can run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.communityDao()

    /**
     * Runs after every test, so each test's database is closed.
     */
    @After
    fun close() = db.close()

    /**
     * Gives each row a unique slug built from its id.
     */
    private fun community(id: String) = Community(id, slug = "s$id")

    @Test
    fun everyColumnRoundTrips() {
        val page = DiscoverPage().apply { key = "k"; position = 2; hidden = true }
        val c = Community(
            "c1", "n", "d", "#fff", MediaAsset("u"), mapOf("en" to mapOf("a" to "b")),
            mapOf("logo" to MediaAsset("l")), DateTime(1000L), true, true, true, true,
            mapOf("s" to "1"), mapOf("i" to "2"), mapOf("r" to "3"), listOf(MenuItem("m", "u")),
            listOf(page), "app", true, true, true, true, true, "h", "mk", "dom", "slug", "a/b", 2,
            mapOf("x" to "y"), Customer("cu"), CommunitySetting("p"), listOf(CustomField("f", "F")),
            "v1", true
        )
        dao.insert(c)
        val read = dao.findById("c1").blockingGet()
        // Every other column, each through its converter, must equal what went in; the discover
        // pages are checked field by field below instead.
        assertEquals(c.copy(discoverPages = null), read.copy(discoverPages = null))
        read.discoverPages!!.single().run { assertEquals(listOf("k", 2, true), listOf(key, position, hidden)) }
        // Null columns, termsUpdatedAt included, read back as null.
        dao.insert(Community("c2"))
        // A community built from its id alone must read back equal, so every unset column survives
        // as null.
        assertEquals(Community("c2"), dao.findById("c2").blockingGet())
    }

    @Test
    fun updateAndDeletesCountRows() {
        dao.insertAll(listOf(community("a"), community("b"), community("c"), community("d")))
        // update and delete return the number of rows they changed: 1 for a stored id, and 0 for
        // "x", which was never inserted.
        assertEquals(1, dao.update(community("a").apply { name = "A" }))
        assertEquals("A", dao.findById("a").blockingGet().name)
        assertEquals(0, dao.update(community("x")))
        assertEquals(1, dao.delete(community("a")))
        // Of b, c and x, only the two stored rows are deleted, so the count is 2.
        assertEquals(2, dao.deleteAll(listOf(community("b"), community("c"), community("x"))))
        assertEquals(1, dao.delete("d"))
        assertEquals(0, dao.delete("d"))
        // After deletion the lookup completes with no value rather than failing.
        dao.findById("d").test().assertNoValues().assertComplete()
    }

    @Test
    fun missingLookups() {
        dao.insert(community("a"))
        dao.findBySlug("none").test().assertNoValues().assertComplete()
        // Unlike findBySlug, the current-community lookup fails with EmptyResultSetException when
        // no row is current.
        dao.getCurrentCommunity().test().assertError(EmptyResultSetException::class.java)
    }

    @Test
    fun setCurrentCommunityLeavesOneCurrentAndListEmitsAgain() {
        dao.insertAll(listOf(community("a"), community("b")))
        // The live list emits the current rows right away (none yet) and again after writes.
        val list = dao.getCurrentCommunityAsList().map { l -> l.map { it.id } }.test()
        list.awaitCount(1)
        dao.setCurrentCommunity(community("a"))
        dao.setCurrentCommunity(community("b"))
        assertEquals("b", dao.getCurrentCommunity().blockingGet().id)
        assertFalse(dao.findById("a").blockingGet().isCurrent)
        val end = System.currentTimeMillis() + 5000
        // The live query re-emits asynchronously, so this polls for up to five seconds until the
        // latest emission is ["b"].
        while (list.values().last() != listOf("b") && System.currentTimeMillis() < end) Thread.sleep(10)
        // Only the first and last emissions are compared, because the number of emissions in
        // between is not fixed.
        assertEquals(listOf(emptyList(), listOf("b")), list.values().let { listOf(it.first(), it.last()) })
        list.dispose()
    }
}
