/*
 * Stores Community objects in a SQLite table named communities through Room, flattening each
 * object into 35 columns on write and rebuilding it from a cursor on read. Nested values such as
 * the icon, translations, string maps, menu items, billing data and custom fields go through
 * Converters to and from strings, booleans are stored as 1 or 0, and termsUpdatedAt is stored as a
 * long. Adapters and shared statements are built once in the constructor and reused. Writes run
 * synchronously on the caller's thread, each in its own transaction, while reads return RxJava
 * Maybe, Single or Flowable objects whose query runs when subscribed. The current column marks the
 * active community: clearCurrentCommunities sets it to 0 on every flagged row, and the two
 * current-community reads return the first row that still has it set.
 */
package com.pelbetra.base.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.room.Converters;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract CommunityDao and also passes the database up to it; every statement and
 * query in this class runs against that single RoomDatabase instance.
 */
public final class CommunityDao_Impl extends CommunityDao {
  /**
   * Database that every adapter, shared statement and query below is bound to; it also supplies
   * the begin, mark-successful and end calls that wrap each write method.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Community row with INSERT OR REPLACE; insert and insertAll both go through it,
   * so they share one compiled statement.
   */
  private final EntityInsertionAdapter<Community> __insertionAdapterOfCommunity;

  /**
   * Deletes by the object's id alone; no other field of the passed Community affects which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<Community> __deletionAdapterOfCommunity;

  /**
   * Rewrites every column of the row whose id matches the passed Community; update is its only
   * user.
   */
  private final EntityDeletionOrUpdateAdapter<Community> __updateAdapterOfCommunity;

  /**
   * Reusable compiled DELETE for a bare id string, used by delete(String) so a caller needs only
   * the key, not a whole Community.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable compiled UPDATE with no arguments that clears the current flag;
   * clearCurrentCommunities acquires, runs and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCurrentCommunities;

  /**
   * Builds the adapters and shared statements once per DAO. Their SQL text comes from createQuery
   * and is compiled when a statement is first acquired, not during construction.
   */
  public CommunityDao_Impl(RoomDatabase __db) {
    super(__db);
    this.__db = __db;
    // Insertion adapter whose createQuery and bind must stay in step: bind writes positions 1 to
    // 35 in exactly the column order named in the INSERT text.
    this.__insertionAdapterOfCommunity = new EntityInsertionAdapter<Community>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions: 35 placeholders, with id at position 1 and
        // current at position 35. On a conflict with an existing row, SQLite removes the
        // conflicting row and inserts this one, so inserting a Community whose id is already
        // stored overwrites all of its columns instead of failing.
        return "INSERT OR REPLACE INTO `communities` (`id`,`name`,`description`,`accentColorHex`,`icon`,`translations`,`assets`,`termsUpdatedAt`,`open`,`multi`,`hasMembership`,`forcedTermsOfService`,`settings`,`integrations`,`routes`,`menuItems`,`discoverPages`,`androidAppId`,`socialSharing`,`newMemberNotifications`,`allowVerifiedUsers`,`brandless`,`hasGroup`,`helpCenterUrl`,`marketingUrl`,`domain`,`slug`,`ancestry`,`ancestryDepth`,`saml`,`billingCustomer`,`billingCommunitySetting`,`customFields`,`customFieldsVersion`,`current`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one Community into the INSERT. Reference fields bind SQL NULL when null; booleans
      // bind as 1 or 0; converted fields bind whatever string the matching Converters method
      // returns, and a null result becomes SQL NULL. Adding a column means adding it here, in the
      // INSERT text, in the UPDATE adapter and in every cursor-reading block below.
      @Override
      public void bind(SupportSQLiteStatement stmt, Community value) {
        // The id is read from the public field, not a getter, and a null id binds SQL NULL instead
        // of throwing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getAccentColorHex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccentColorHex());
        }
        final String _tmp;
        // The icon is stored as the string fromMediaAsset produces; toMediaAsset turns it back
        // into an object when a row is read.
        _tmp = Converters.fromMediaAsset(value.getIcon());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        // Translations and, on the next step, assets are each flattened to one string column; a
        // null from the converter binds SQL NULL.
        _tmp_1 = Converters.fromTranslations(value.getTranslations());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromAssets(value.getAssets());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // Unlike the other converted fields, termsUpdatedAt has no null branch: the converter's
        // result goes straight to bindLong, and reads reverse it with getLong and
        // dateTimeFromLong.
        stmt.bindLong(8, Converters.longFromDateTime(value.getTermsUpdatedAt()));
        final int _tmp_4;
        // Booleans become integers: for example isOpen() true binds 1 and false binds 0; reads
        // treat any nonzero value as true.
        _tmp_4 = value.isOpen() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isMulti() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.hasMembership() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.hasForcedTermsOfService() ? 1 : 0;
        stmt.bindLong(12, _tmp_7);
        final String _tmp_8;
        // settings, integrations and routes, and saml at position 30, all use the same
        // fromStringMap converter, so the four columns share one string format.
        _tmp_8 = Converters.fromStringMap(value.getSettings());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = Converters.fromStringMap(value.getIntegrations());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = Converters.fromStringMap(value.getRoutes());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_10);
        }
        final String _tmp_11;
        // Menu items and, on the following step, discover pages each use their own converter to
        // become a single string column.
        _tmp_11 = Converters.fromMenuItems(value.getMenuItems());
        if (_tmp_11 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = Converters.fromDiscoverPages(value.getDiscoverPages());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        if (value.getAndroidAppId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAndroidAppId());
        }
        final int _tmp_13;
        // The boolean flags at positions 19 to 23 are read through getters named get, has or is;
        // each is bound as 1 or 0.
        _tmp_13 = value.getSocialSharing() ? 1 : 0;
        stmt.bindLong(19, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.getNewMemberNotifications() ? 1 : 0;
        stmt.bindLong(20, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.getAllowVerifiedUsers() ? 1 : 0;
        stmt.bindLong(21, _tmp_15);
        final int _tmp_16;
        _tmp_16 = value.isBrandless() ? 1 : 0;
        stmt.bindLong(22, _tmp_16);
        final int _tmp_17;
        _tmp_17 = value.getHasGroup() ? 1 : 0;
        stmt.bindLong(23, _tmp_17);
        if (value.getHelpCenterUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHelpCenterUrl());
        }
        if (value.getMarketingUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMarketingUrl());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDomain());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSlug());
        }
        if (value.getAncestry() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAncestry());
        }
        // ancestryDepth is bound as a long with no null check and is read back with getInt.
        stmt.bindLong(29, value.getAncestryDepth());
        final String _tmp_18;
        _tmp_18 = Converters.fromStringMap(value.getSaml());
        if (_tmp_18 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_18);
        }
        final String _tmp_19;
        // Billing customer, billing community setting and custom fields are stored as
        // converter-produced strings at positions 31, 32 and 33.
        _tmp_19 = Converters.fromCustomer(value.getBillingCustomer());
        if (_tmp_19 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_19);
        }
        final String _tmp_20;
        _tmp_20 = Converters.fromCommunitySetting(value.getBillingCommunitySetting());
        if (_tmp_20 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_20);
        }
        final String _tmp_21;
        _tmp_21 = Converters.fromCustomField(value.getCustomFields());
        if (_tmp_21 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_21);
        }
        if (value.getCustomFieldsVersion() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCustomFieldsVersion());
        }
        final int _tmp_22;
        _tmp_22 = value.isCurrent() ? 1 : 0;
        // current, at the last position, is the flag that clearCurrentCommunities resets and that
        // both current-community queries filter on.
        stmt.bindLong(35, _tmp_22);
      }
    };
    // Deletion adapter: its bind fills a single placeholder with the id, so handle deletes at most
    // the rows carrying that id.
    this.__deletionAdapterOfCommunity = new EntityDeletionOrUpdateAdapter<Community>(__db) {
      @Override
      public String createQuery() {
        // A Community whose id is null binds NULL here; id = NULL is never true in SQL, so no row
        // is deleted and handle returns 0.
        return "DELETE FROM `communities` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Community value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    // Update adapter: binds the same 35 values as the insertion adapter, then binds the id once
    // more for the WHERE clause.
    this.__updateAdapterOfCommunity = new EntityDeletionOrUpdateAdapter<Community>(__db) {
      @Override
      public String createQuery() {
        // 36 placeholders: the first 35 set every column, id included, and the 36th is the WHERE
        // id that picks the existing row. Both come from value.id, so the id is written back
        // unchanged. OR REPLACE means that if the new values collide with another row under a
        // uniqueness constraint, SQLite deletes that other row instead of failing the update.
        return "UPDATE OR REPLACE `communities` SET `id` = ?,`name` = ?,`description` = ?,`accentColorHex` = ?,`icon` = ?,`translations` = ?,`assets` = ?,`termsUpdatedAt` = ?,`open` = ?,`multi` = ?,`hasMembership` = ?,`forcedTermsOfService` = ?,`settings` = ?,`integrations` = ?,`routes` = ?,`menuItems` = ?,`discoverPages` = ?,`androidAppId` = ?,`socialSharing` = ?,`newMemberNotifications` = ?,`allowVerifiedUsers` = ?,`brandless` = ?,`hasGroup` = ?,`helpCenterUrl` = ?,`marketingUrl` = ?,`domain` = ?,`slug` = ?,`ancestry` = ?,`ancestryDepth` = ?,`saml` = ?,`billingCustomer` = ?,`billingCommunitySetting` = ?,`customFields` = ?,`customFieldsVersion` = ?,`current` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Community value) {
        // Positions 1 to 35 follow the same order and null handling as the insertion adapter's
        // bind; keep the two identical when a column changes.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getAccentColorHex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccentColorHex());
        }
        final String _tmp;
        _tmp = Converters.fromMediaAsset(value.getIcon());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromTranslations(value.getTranslations());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromAssets(value.getAssets());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        stmt.bindLong(8, Converters.longFromDateTime(value.getTermsUpdatedAt()));
        final int _tmp_4;
        _tmp_4 = value.isOpen() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isMulti() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.hasMembership() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.hasForcedTermsOfService() ? 1 : 0;
        stmt.bindLong(12, _tmp_7);
        final String _tmp_8;
        _tmp_8 = Converters.fromStringMap(value.getSettings());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = Converters.fromStringMap(value.getIntegrations());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = Converters.fromStringMap(value.getRoutes());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = Converters.fromMenuItems(value.getMenuItems());
        if (_tmp_11 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = Converters.fromDiscoverPages(value.getDiscoverPages());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        if (value.getAndroidAppId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAndroidAppId());
        }
        final int _tmp_13;
        _tmp_13 = value.getSocialSharing() ? 1 : 0;
        stmt.bindLong(19, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.getNewMemberNotifications() ? 1 : 0;
        stmt.bindLong(20, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.getAllowVerifiedUsers() ? 1 : 0;
        stmt.bindLong(21, _tmp_15);
        final int _tmp_16;
        _tmp_16 = value.isBrandless() ? 1 : 0;
        stmt.bindLong(22, _tmp_16);
        final int _tmp_17;
        _tmp_17 = value.getHasGroup() ? 1 : 0;
        stmt.bindLong(23, _tmp_17);
        if (value.getHelpCenterUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHelpCenterUrl());
        }
        if (value.getMarketingUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMarketingUrl());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDomain());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSlug());
        }
        if (value.getAncestry() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAncestry());
        }
        stmt.bindLong(29, value.getAncestryDepth());
        final String _tmp_18;
        _tmp_18 = Converters.fromStringMap(value.getSaml());
        if (_tmp_18 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_18);
        }
        final String _tmp_19;
        _tmp_19 = Converters.fromCustomer(value.getBillingCustomer());
        if (_tmp_19 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_19);
        }
        final String _tmp_20;
        _tmp_20 = Converters.fromCommunitySetting(value.getBillingCommunitySetting());
        if (_tmp_20 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_20);
        }
        final String _tmp_21;
        _tmp_21 = Converters.fromCustomField(value.getCustomFields());
        if (_tmp_21 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_21);
        }
        if (value.getCustomFieldsVersion() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCustomFieldsVersion());
        }
        final int _tmp_22;
        _tmp_22 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(35, _tmp_22);
        // Position 36 feeds WHERE id = ?; with a null id no row matches and update returns 0.
        if (value.id == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.id);
        }
      }
    };
    // Same deletion as the deletion adapter, written against a bare id string; acquire reuses one
    // compiled instance while it is not in use.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `communities` WHERE id = ?";
      }
    };
    // Clears the flag on every flagged row; since the SQL has no placeholders, the acquired
    // statement can be run without binding.
    this.__preparedStmtOfClearCurrentCommunities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE `communities` SET current = 0 WHERE current = 1";
      }
    };
  }

  /**
   * Inserts or replaces one community and returns the SQLite row id of the written row, all inside
   * a single transaction.
   */
  @Override
  public long insert(Community community) {
    // Fails if called from a context that inherited a suspending Room transaction without being
    // inside it; every write method below starts with the same check.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns normally; if it throws, the
    // finally block still ends the transaction and the write is rolled back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCommunity.insertAndReturnId(community);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<Community> communities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfCommunity.insertAndReturnIdsArray(communities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Community community) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The total starts at 0 and adds the adapter's count, so a delete that matches nothing
      // returns 0 and does not throw.
      _total += __deletionAdapterOfCommunity.handle(community);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(Collection<Community> communities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfCommunity.handleMultiple(communities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Community community) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfCommunity.handle(community);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(String id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it is bound before the transaction starts, and it
    // must be released in the finally block so later calls can reuse it even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed, which becomes this
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the statement is not handed to another
      // caller while this one may still be using it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Package-private, so only code in com.pelbetra.base.dao can call it.
   */
  @Override
  void clearCurrentCommunities() {
    // Afterwards no row is flagged current, so getCurrentCommunity fails with
    // EmptyResultSetException and getCurrentCommunityAsList emits an empty list until some row is
    // written with current set. The count of changed rows is discarded.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCurrentCommunities.acquire();
    __db.beginTransaction();
    try {
      // Runs as an update so the number of affected rows is computed, although nothing here uses
      // it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCurrentCommunities.release(_stmt);
    }
  }

  @Override
  public Maybe<Community> findById(String id) {
    final String _sql = "SELECT * FROM `communities` WHERE id = ? LIMIT 1";
    // Takes a pooled query object sized for one argument. The id is bound now, when findById is
    // called, so every subscription to the returned Maybe reruns the same query with the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; id = NULL never matches, so the Maybe completes empty instead of
    // failing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Maybe.fromCallable runs call() on each subscription, on whatever thread the subscriber uses;
    // a null return makes the Maybe complete without a value instead of signalling an error.
    return Maybe.fromCallable(new Callable<Community>() {
      @Override
      public Community call() throws Exception {
        // DBUtil.query runs the statement on the database; false asks for the cursor as it is, not
        // copied, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read, so the reading
          // code does not depend on the column order SELECT * returns; a missing column throws at
          // this point.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccentColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "accentColorHex");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfTermsUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "termsUpdatedAt");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfMulti = CursorUtil.getColumnIndexOrThrow(_cursor, "multi");
          final int _cursorIndexOfHasMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMembership");
          final int _cursorIndexOfForcedTermsOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedTermsOfService");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfIntegrations = CursorUtil.getColumnIndexOrThrow(_cursor, "integrations");
          final int _cursorIndexOfRoutes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes");
          final int _cursorIndexOfMenuItems = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItems");
          final int _cursorIndexOfDiscoverPages = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverPages");
          final int _cursorIndexOfAndroidAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidAppId");
          final int _cursorIndexOfSocialSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "socialSharing");
          final int _cursorIndexOfNewMemberNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "newMemberNotifications");
          final int _cursorIndexOfAllowVerifiedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "allowVerifiedUsers");
          final int _cursorIndexOfBrandless = CursorUtil.getColumnIndexOrThrow(_cursor, "brandless");
          final int _cursorIndexOfHasGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroup");
          final int _cursorIndexOfHelpCenterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "helpCenterUrl");
          final int _cursorIndexOfMarketingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingUrl");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfAncestry = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestry");
          final int _cursorIndexOfAncestryDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestryDepth");
          final int _cursorIndexOfSaml = CursorUtil.getColumnIndexOrThrow(_cursor, "saml");
          final int _cursorIndexOfBillingCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCustomer");
          final int _cursorIndexOfBillingCommunitySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCommunitySetting");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfCustomFieldsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldsVersion");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final Community _result;
          // moveToFirst is false when the query found nothing, which leads to the null result and
          // so to an empty Maybe.
          if(_cursor.moveToFirst()) {
            _result = new Community();
            // The id goes into the public field directly; every other column goes through a
            // setter.
            _result.id = _cursor.getString(_cursorIndexOfId);
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setAccentColorHex(_cursor.getString(_cursorIndexOfAccentColorHex));
            // Each stored string is turned back into its object by the Converters method matching
            // the one used when binding, for example toMediaAsset for the icon.
            _result.setIcon(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon)));
            _result.setTranslations(Converters.toTranslations(_cursor.getString(_cursorIndexOfTranslations)));
            _result.setAssets(Converters.toAssets(_cursor.getString(_cursorIndexOfAssets)));
            // termsUpdatedAt is read as a long and converted back by dateTimeFromLong, mirroring
            // longFromDateTime on write.
            _result.setTermsUpdatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfTermsUpdatedAt)));
            // Any nonzero integer reads as true, for example 1 gives true and 0 gives false.
            _result.setOpen(_cursor.getInt(_cursorIndexOfOpen) != 0);
            _result.setMulti(_cursor.getInt(_cursorIndexOfMulti) != 0);
            _result.setHasMembership(_cursor.getInt(_cursorIndexOfHasMembership) != 0);
            _result.setForcedTermsOfService(_cursor.getInt(_cursorIndexOfForcedTermsOfService) != 0);
            _result.setSettings(Converters.toStringMap(_cursor.getString(_cursorIndexOfSettings)));
            _result.setIntegrations(Converters.toStringMap(_cursor.getString(_cursorIndexOfIntegrations)));
            _result.setRoutes(Converters.toStringMap(_cursor.getString(_cursorIndexOfRoutes)));
            _result.setMenuItems(Converters.toMenuItems(_cursor.getString(_cursorIndexOfMenuItems)));
            _result.setDiscoverPages(Converters.toDiscoverPages(_cursor.getString(_cursorIndexOfDiscoverPages)));
            _result.setAndroidAppId(_cursor.getString(_cursorIndexOfAndroidAppId));
            _result.setSocialSharing(_cursor.getInt(_cursorIndexOfSocialSharing) != 0);
            _result.setNewMemberNotifications(_cursor.getInt(_cursorIndexOfNewMemberNotifications) != 0);
            _result.setAllowVerifiedUsers(_cursor.getInt(_cursorIndexOfAllowVerifiedUsers) != 0);
            _result.setBrandless(_cursor.getInt(_cursorIndexOfBrandless) != 0);
            _result.setHasGroup(_cursor.getInt(_cursorIndexOfHasGroup) != 0);
            _result.setHelpCenterUrl(_cursor.getString(_cursorIndexOfHelpCenterUrl));
            _result.setMarketingUrl(_cursor.getString(_cursorIndexOfMarketingUrl));
            _result.setDomain(_cursor.getString(_cursorIndexOfDomain));
            _result.setSlug(_cursor.getString(_cursorIndexOfSlug));
            _result.setAncestry(_cursor.getString(_cursorIndexOfAncestry));
            // ancestryDepth is read with getInt, although it is bound with bindLong on write.
            _result.setAncestryDepth(_cursor.getInt(_cursorIndexOfAncestryDepth));
            _result.setSaml(Converters.toStringMap(_cursor.getString(_cursorIndexOfSaml)));
            _result.setBillingCustomer(Converters.toCustomer(_cursor.getString(_cursorIndexOfBillingCustomer)));
            _result.setBillingCommunitySetting(Converters.toCommunitySetting(_cursor.getString(_cursorIndexOfBillingCommunitySetting)));
            _result.setCustomFields(Converters.toCustomField(_cursor.getString(_cursorIndexOfCustomFields)));
            _result.setCustomFieldsVersion(_cursor.getString(_cursorIndexOfCustomFieldsVersion));
            _result.setCurrent(_cursor.getInt(_cursorIndexOfCurrent) != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when a converter throws while
          // the row is being built.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Community> findBySlug(String slug) {
    final String _sql = "SELECT * FROM `communities` WHERE slug = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null slug binds NULL; slug = NULL never matches, so the Maybe completes empty.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // As in findById, a null from call() becomes an empty completion and the query reruns on each
    // subscription.
    return Maybe.fromCallable(new Callable<Community>() {
      @Override
      public Community call() throws Exception {
        // The query runs without copying the cursor and with no cancellation signal, the same as
        // findById.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run; a missing column throws before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccentColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "accentColorHex");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfTermsUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "termsUpdatedAt");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfMulti = CursorUtil.getColumnIndexOrThrow(_cursor, "multi");
          final int _cursorIndexOfHasMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMembership");
          final int _cursorIndexOfForcedTermsOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedTermsOfService");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfIntegrations = CursorUtil.getColumnIndexOrThrow(_cursor, "integrations");
          final int _cursorIndexOfRoutes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes");
          final int _cursorIndexOfMenuItems = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItems");
          final int _cursorIndexOfDiscoverPages = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverPages");
          final int _cursorIndexOfAndroidAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidAppId");
          final int _cursorIndexOfSocialSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "socialSharing");
          final int _cursorIndexOfNewMemberNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "newMemberNotifications");
          final int _cursorIndexOfAllowVerifiedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "allowVerifiedUsers");
          final int _cursorIndexOfBrandless = CursorUtil.getColumnIndexOrThrow(_cursor, "brandless");
          final int _cursorIndexOfHasGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroup");
          final int _cursorIndexOfHelpCenterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "helpCenterUrl");
          final int _cursorIndexOfMarketingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingUrl");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfAncestry = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestry");
          final int _cursorIndexOfAncestryDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestryDepth");
          final int _cursorIndexOfSaml = CursorUtil.getColumnIndexOrThrow(_cursor, "saml");
          final int _cursorIndexOfBillingCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCustomer");
          final int _cursorIndexOfBillingCommunitySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCommunitySetting");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfCustomFieldsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldsVersion");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final Community _result;
          // No matching row leaves the result null, so the Maybe completes with no value.
          if(_cursor.moveToFirst()) {
            _result = new Community();
            _result.id = _cursor.getString(_cursorIndexOfId);
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setAccentColorHex(_cursor.getString(_cursorIndexOfAccentColorHex));
            _result.setIcon(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon)));
            _result.setTranslations(Converters.toTranslations(_cursor.getString(_cursorIndexOfTranslations)));
            _result.setAssets(Converters.toAssets(_cursor.getString(_cursorIndexOfAssets)));
            // The date conversion and the nonzero-means-true boolean rule are the same as in
            // findById.
            _result.setTermsUpdatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfTermsUpdatedAt)));
            _result.setOpen(_cursor.getInt(_cursorIndexOfOpen) != 0);
            _result.setMulti(_cursor.getInt(_cursorIndexOfMulti) != 0);
            _result.setHasMembership(_cursor.getInt(_cursorIndexOfHasMembership) != 0);
            _result.setForcedTermsOfService(_cursor.getInt(_cursorIndexOfForcedTermsOfService) != 0);
            _result.setSettings(Converters.toStringMap(_cursor.getString(_cursorIndexOfSettings)));
            _result.setIntegrations(Converters.toStringMap(_cursor.getString(_cursorIndexOfIntegrations)));
            _result.setRoutes(Converters.toStringMap(_cursor.getString(_cursorIndexOfRoutes)));
            _result.setMenuItems(Converters.toMenuItems(_cursor.getString(_cursorIndexOfMenuItems)));
            _result.setDiscoverPages(Converters.toDiscoverPages(_cursor.getString(_cursorIndexOfDiscoverPages)));
            _result.setAndroidAppId(_cursor.getString(_cursorIndexOfAndroidAppId));
            _result.setSocialSharing(_cursor.getInt(_cursorIndexOfSocialSharing) != 0);
            _result.setNewMemberNotifications(_cursor.getInt(_cursorIndexOfNewMemberNotifications) != 0);
            _result.setAllowVerifiedUsers(_cursor.getInt(_cursorIndexOfAllowVerifiedUsers) != 0);
            _result.setBrandless(_cursor.getInt(_cursorIndexOfBrandless) != 0);
            _result.setHasGroup(_cursor.getInt(_cursorIndexOfHasGroup) != 0);
            _result.setHelpCenterUrl(_cursor.getString(_cursorIndexOfHelpCenterUrl));
            _result.setMarketingUrl(_cursor.getString(_cursorIndexOfMarketingUrl));
            _result.setDomain(_cursor.getString(_cursorIndexOfDomain));
            _result.setSlug(_cursor.getString(_cursorIndexOfSlug));
            _result.setAncestry(_cursor.getString(_cursorIndexOfAncestry));
            _result.setAncestryDepth(_cursor.getInt(_cursorIndexOfAncestryDepth));
            _result.setSaml(Converters.toStringMap(_cursor.getString(_cursorIndexOfSaml)));
            _result.setBillingCustomer(Converters.toCustomer(_cursor.getString(_cursorIndexOfBillingCustomer)));
            _result.setBillingCommunitySetting(Converters.toCommunitySetting(_cursor.getString(_cursorIndexOfBillingCommunitySetting)));
            _result.setCustomFields(Converters.toCustomField(_cursor.getString(_cursorIndexOfCustomFields)));
            _result.setCustomFieldsVersion(_cursor.getString(_cursorIndexOfCustomFieldsVersion));
            _result.setCurrent(_cursor.getInt(_cursorIndexOfCurrent) != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The finally block closes the cursor whether or not building the row threw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Community> getCurrentCommunity() {
    // With LIMIT 1 and no ORDER BY, if more than one row has current set, which one is returned is
    // not specified.
    final String _sql = "SELECT * FROM `communities` WHERE current = 1 LIMIT 1";
    // Takes a pooled query object with zero arguments, since the filter value is written into the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs call() when subscribed; the EmptyResultSetException thrown below
    // reaches the subscriber as onError.
    return RxRoom.createSingle(new Callable<Community>() {
      @Override
      public Community call() throws Exception {
        // The query runs without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before reading; a missing column throws
          // and reaches the subscriber as an error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccentColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "accentColorHex");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfTermsUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "termsUpdatedAt");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfMulti = CursorUtil.getColumnIndexOrThrow(_cursor, "multi");
          final int _cursorIndexOfHasMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMembership");
          final int _cursorIndexOfForcedTermsOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedTermsOfService");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfIntegrations = CursorUtil.getColumnIndexOrThrow(_cursor, "integrations");
          final int _cursorIndexOfRoutes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes");
          final int _cursorIndexOfMenuItems = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItems");
          final int _cursorIndexOfDiscoverPages = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverPages");
          final int _cursorIndexOfAndroidAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidAppId");
          final int _cursorIndexOfSocialSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "socialSharing");
          final int _cursorIndexOfNewMemberNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "newMemberNotifications");
          final int _cursorIndexOfAllowVerifiedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "allowVerifiedUsers");
          final int _cursorIndexOfBrandless = CursorUtil.getColumnIndexOrThrow(_cursor, "brandless");
          final int _cursorIndexOfHasGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroup");
          final int _cursorIndexOfHelpCenterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "helpCenterUrl");
          final int _cursorIndexOfMarketingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingUrl");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfAncestry = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestry");
          final int _cursorIndexOfAncestryDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestryDepth");
          final int _cursorIndexOfSaml = CursorUtil.getColumnIndexOrThrow(_cursor, "saml");
          final int _cursorIndexOfBillingCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCustomer");
          final int _cursorIndexOfBillingCommunitySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCommunitySetting");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfCustomFieldsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldsVersion");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final Community _result;
          // A flagged row is mapped field by field exactly as in the Maybe lookups.
          if(_cursor.moveToFirst()) {
            _result = new Community();
            _result.id = _cursor.getString(_cursorIndexOfId);
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setAccentColorHex(_cursor.getString(_cursorIndexOfAccentColorHex));
            _result.setIcon(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon)));
            _result.setTranslations(Converters.toTranslations(_cursor.getString(_cursorIndexOfTranslations)));
            _result.setAssets(Converters.toAssets(_cursor.getString(_cursorIndexOfAssets)));
            _result.setTermsUpdatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfTermsUpdatedAt)));
            _result.setOpen(_cursor.getInt(_cursorIndexOfOpen) != 0);
            _result.setMulti(_cursor.getInt(_cursorIndexOfMulti) != 0);
            _result.setHasMembership(_cursor.getInt(_cursorIndexOfHasMembership) != 0);
            _result.setForcedTermsOfService(_cursor.getInt(_cursorIndexOfForcedTermsOfService) != 0);
            _result.setSettings(Converters.toStringMap(_cursor.getString(_cursorIndexOfSettings)));
            _result.setIntegrations(Converters.toStringMap(_cursor.getString(_cursorIndexOfIntegrations)));
            _result.setRoutes(Converters.toStringMap(_cursor.getString(_cursorIndexOfRoutes)));
            _result.setMenuItems(Converters.toMenuItems(_cursor.getString(_cursorIndexOfMenuItems)));
            _result.setDiscoverPages(Converters.toDiscoverPages(_cursor.getString(_cursorIndexOfDiscoverPages)));
            _result.setAndroidAppId(_cursor.getString(_cursorIndexOfAndroidAppId));
            _result.setSocialSharing(_cursor.getInt(_cursorIndexOfSocialSharing) != 0);
            _result.setNewMemberNotifications(_cursor.getInt(_cursorIndexOfNewMemberNotifications) != 0);
            _result.setAllowVerifiedUsers(_cursor.getInt(_cursorIndexOfAllowVerifiedUsers) != 0);
            _result.setBrandless(_cursor.getInt(_cursorIndexOfBrandless) != 0);
            _result.setHasGroup(_cursor.getInt(_cursorIndexOfHasGroup) != 0);
            _result.setHelpCenterUrl(_cursor.getString(_cursorIndexOfHelpCenterUrl));
            _result.setMarketingUrl(_cursor.getString(_cursorIndexOfMarketingUrl));
            _result.setDomain(_cursor.getString(_cursorIndexOfDomain));
            _result.setSlug(_cursor.getString(_cursorIndexOfSlug));
            _result.setAncestry(_cursor.getString(_cursorIndexOfAncestry));
            _result.setAncestryDepth(_cursor.getInt(_cursorIndexOfAncestryDepth));
            _result.setSaml(Converters.toStringMap(_cursor.getString(_cursorIndexOfSaml)));
            _result.setBillingCustomer(Converters.toCustomer(_cursor.getString(_cursorIndexOfBillingCustomer)));
            _result.setBillingCommunitySetting(Converters.toCommunitySetting(_cursor.getString(_cursorIndexOfBillingCommunitySetting)));
            _result.setCustomFields(Converters.toCustomField(_cursor.getString(_cursorIndexOfCustomFields)));
            _result.setCustomFieldsVersion(_cursor.getString(_cursorIndexOfCustomFieldsVersion));
            _result.setCurrent(_cursor.getInt(_cursorIndexOfCurrent) != 0);
          } else {
            _result = null;
          }
          // Turns "no current community" into EmptyResultSetException, whose message includes the
          // SQL text, so a Single never completes with null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even on the exception path, because the throw happens inside the
          // try.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Community>> getCurrentCommunityAsList() {
    final String _sql = "SELECT * FROM `communities` WHERE current = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument marks the query as not run in a transaction; the table array lists
    // communities as the table to watch. Any write to that table through this database, including
    // clearCurrentCommunities, makes the Flowable rerun the query and emit a fresh list, even when
    // a changed row was not the current one and the list is unchanged.
    return RxRoom.createFlowable(__db, false, new String[]{"communities"}, new Callable<List<Community>>() {
      @Override
      public List<Community> call() throws Exception {
        // Each rerun gets a new cursor from the same bound statement, without copying it and with
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up again on every rerun, before the loop reads any row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccentColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "accentColorHex");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfTermsUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "termsUpdatedAt");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfMulti = CursorUtil.getColumnIndexOrThrow(_cursor, "multi");
          final int _cursorIndexOfHasMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMembership");
          final int _cursorIndexOfForcedTermsOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedTermsOfService");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfIntegrations = CursorUtil.getColumnIndexOrThrow(_cursor, "integrations");
          final int _cursorIndexOfRoutes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes");
          final int _cursorIndexOfMenuItems = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItems");
          final int _cursorIndexOfDiscoverPages = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverPages");
          final int _cursorIndexOfAndroidAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidAppId");
          final int _cursorIndexOfSocialSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "socialSharing");
          final int _cursorIndexOfNewMemberNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "newMemberNotifications");
          final int _cursorIndexOfAllowVerifiedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "allowVerifiedUsers");
          final int _cursorIndexOfBrandless = CursorUtil.getColumnIndexOrThrow(_cursor, "brandless");
          final int _cursorIndexOfHasGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroup");
          final int _cursorIndexOfHelpCenterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "helpCenterUrl");
          final int _cursorIndexOfMarketingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingUrl");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfAncestry = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestry");
          final int _cursorIndexOfAncestryDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestryDepth");
          final int _cursorIndexOfSaml = CursorUtil.getColumnIndexOrThrow(_cursor, "saml");
          final int _cursorIndexOfBillingCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCustomer");
          final int _cursorIndexOfBillingCommunitySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCommunitySetting");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfCustomFieldsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldsVersion");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          // Sized from the cursor's row count, which LIMIT 1 holds to 0 or 1.
          final List<Community> _result = new ArrayList<Community>(_cursor.getCount());
          // moveToNext starts from before the first row, so with LIMIT 1 the loop body runs at
          // most once; with no rows it never runs and the list stays empty.
          while(_cursor.moveToNext()) {
            final Community _item;
            _item = new Community();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setAccentColorHex(_cursor.getString(_cursorIndexOfAccentColorHex));
            _item.setIcon(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon)));
            _item.setTranslations(Converters.toTranslations(_cursor.getString(_cursorIndexOfTranslations)));
            _item.setAssets(Converters.toAssets(_cursor.getString(_cursorIndexOfAssets)));
            // termsUpdatedAt is rebuilt from the stored long, as in the single-row reads.
            _item.setTermsUpdatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfTermsUpdatedAt)));
            _item.setOpen(_cursor.getInt(_cursorIndexOfOpen) != 0);
            _item.setMulti(_cursor.getInt(_cursorIndexOfMulti) != 0);
            _item.setHasMembership(_cursor.getInt(_cursorIndexOfHasMembership) != 0);
            _item.setForcedTermsOfService(_cursor.getInt(_cursorIndexOfForcedTermsOfService) != 0);
            _item.setSettings(Converters.toStringMap(_cursor.getString(_cursorIndexOfSettings)));
            _item.setIntegrations(Converters.toStringMap(_cursor.getString(_cursorIndexOfIntegrations)));
            _item.setRoutes(Converters.toStringMap(_cursor.getString(_cursorIndexOfRoutes)));
            _item.setMenuItems(Converters.toMenuItems(_cursor.getString(_cursorIndexOfMenuItems)));
            _item.setDiscoverPages(Converters.toDiscoverPages(_cursor.getString(_cursorIndexOfDiscoverPages)));
            _item.setAndroidAppId(_cursor.getString(_cursorIndexOfAndroidAppId));
            // The temporary holds the same nonzero-means-true result the other flags compute
            // inline; the effect is identical.
            final boolean _tmpSocialSharing;
            _tmpSocialSharing = _cursor.getInt(_cursorIndexOfSocialSharing) != 0;
            _item.setSocialSharing(_tmpSocialSharing);
            _item.setNewMemberNotifications(_cursor.getInt(_cursorIndexOfNewMemberNotifications) != 0);
            _item.setAllowVerifiedUsers(_cursor.getInt(_cursorIndexOfAllowVerifiedUsers) != 0);
            _item.setBrandless(_cursor.getInt(_cursorIndexOfBrandless) != 0);
            _item.setHasGroup(_cursor.getInt(_cursorIndexOfHasGroup) != 0);
            _item.setHelpCenterUrl(_cursor.getString(_cursorIndexOfHelpCenterUrl));
            _item.setMarketingUrl(_cursor.getString(_cursorIndexOfMarketingUrl));
            _item.setDomain(_cursor.getString(_cursorIndexOfDomain));
            _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
            _item.setAncestry(_cursor.getString(_cursorIndexOfAncestry));
            _item.setAncestryDepth(_cursor.getInt(_cursorIndexOfAncestryDepth));
            _item.setSaml(Converters.toStringMap(_cursor.getString(_cursorIndexOfSaml)));
            _item.setBillingCustomer(Converters.toCustomer(_cursor.getString(_cursorIndexOfBillingCustomer)));
            _item.setBillingCommunitySetting(Converters.toCommunitySetting(_cursor.getString(_cursorIndexOfBillingCommunitySetting)));
            _item.setCustomFields(Converters.toCustomField(_cursor.getString(_cursorIndexOfCustomFields)));
            _item.setCustomFieldsVersion(_cursor.getString(_cursorIndexOfCustomFieldsVersion));
            // current is read back too, so each listed item reports the flag this query filtered
            // on.
            final boolean _tmpCurrent;
            _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent) != 0;
            _item.setCurrent(_tmpCurrent);
            _result.add(_item);
          }
          // An empty list, not an error, is what subscribers see while no row is flagged current,
          // for example right after clearCurrentCommunities.
          return _result;
        } finally {
          // Closing the cursor in finally releases it after every rerun, including a failed one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
