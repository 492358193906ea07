/*
 * Declares the community reads and writes that Room implements, plus setCurrentCommunity, which
 * joins the package-private clear and a replacing insert in one transaction, so afterwards the
 * current flag is set on the given row alone.
 */
package com.pelbetra.base.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Update;

import com.pelbetra.base.models.Community;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

/**
 * Room data access for the `communities` table; CommunityDao_Impl implements it. Written in Java
 * because clearCurrentCommunities is package-private, which Kotlin can't declare.
 */
@Dao
public abstract class CommunityDao {
  /**
   * The database this DAO runs on; setCurrentCommunity opens its transaction on it.
   */
  private final RoomDatabase database;

  /**
   * Room hands an abstract DAO class its database through this constructor.
   */
  public CommunityDao(RoomDatabase database) {
    this.database = database;
  }

  /**
   * REPLACE: a row with the same id is removed and this one written in its place; the result is
   * the new row id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract long insert(Community community);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract long[] insertAll(List<Community> communities);

  @Delete
  public abstract int delete(Community community);

  @Delete
  public abstract int deleteAll(Collection<Community> communities);

  @Update(onConflict = OnConflictStrategy.REPLACE)
  public abstract int update(Community community);

  /**
   * Returns how many rows were removed, 0 when the id is unknown.
   */
  @Query("DELETE FROM `communities` WHERE id = :id")
  public abstract int delete(String id);

  @Query("UPDATE `communities` SET current = 0 WHERE current = 1")
  abstract void clearCurrentCommunities();

  @Query("SELECT * FROM `communities` WHERE id = :id LIMIT 1")
  public abstract Maybe<Community> findById(String id);

  @Query("SELECT * FROM `communities` WHERE slug = :slug LIMIT 1")
  public abstract Maybe<Community> findBySlug(String slug);

  /**
   * The Single fails with an error, rather than emitting, when no row is current.
   */
  @Query("SELECT * FROM `communities` WHERE current = 1 LIMIT 1")
  public abstract Single<Community> getCurrentCommunity();

  /**
   * The same query as a Flowable list: it is empty when no row is current, and it is emitted again
   * after writes to communities.
   */
  @Query("SELECT * FROM `communities` WHERE current = 1 LIMIT 1")
  public abstract Flowable<List<Community>> getCurrentCommunityAsList();

  /**
   * Makes the community the only current one: in one transaction, clears the flag on every row,
   * then saves the community (all its columns) with current set.
   */
  public void setCurrentCommunity(final Community community) {
    // Both steps commit together; if insert throws, the cleared flags are rolled back.
    database.runInTransaction(new Runnable() {
      @Override
      public void run() {
        clearCurrentCommunities();
        // The flag is also set on the caller's object, before it is written.
        community.setCurrent(true);
        insert(community);
      }
    });
  }
}
