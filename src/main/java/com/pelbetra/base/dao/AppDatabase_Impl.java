/*
 * Implements AppDatabase for Room at run time: createOpenDelegate tells Room how to create the
 * communities table, how to drop it and how to check an existing table against the expected shape,
 * createInvalidationTracker names the table whose writes observers watch, and communityDao lazily
 * builds the single DAO. Room drives the delegate's callbacks as the file is created, migrated and
 * opened. The column list must agree in three places: the CREATE TABLE text, the identity hash and
 * the TableInfo map built in onValidateSchema.
 */
package com.pelbetra.base.dao;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppDatabase's implementation, written by hand the way Room 2.8.5 generates it (room-compiler
 * can't run here: it would write CommunityDao_Impl again over the given one). The identity hash
 * is the MD5 of the communities CREATE TABLE statement; change it with the schema.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile, so a thread that reads it as non-null in communityDao also sees a fully built
  // instance.
  private volatile CommunityDao _communityDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // 1 is the schema version and matches version = 1 on @Database; the two strings are the
    // identity hash and the legacy identity hash, both the same value that createAllTables writes
    // into room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "d1327ca09d69497df2e5d168332733d0", "d1327ca09d69497df2e5d168332733d0") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Non-null Kotlin Boolean and Int fields become INTEGER NOT NULL, nullable and converted
        // fields become nullable TEXT or INTEGER, and id is the primary key; IF NOT EXISTS keeps a
        // repeated call from failing.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `communities` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `accentColorHex` TEXT, `icon` TEXT, `translations` TEXT, `assets` TEXT, `termsUpdatedAt` INTEGER, `open` INTEGER NOT NULL, `multi` INTEGER NOT NULL, `hasMembership` INTEGER NOT NULL, `forcedTermsOfService` INTEGER NOT NULL, `settings` TEXT, `integrations` TEXT, `routes` TEXT, `menuItems` TEXT, `discoverPages` TEXT, `androidAppId` TEXT, `socialSharing` INTEGER NOT NULL, `newMemberNotifications` INTEGER NOT NULL, `allowVerifiedUsers` INTEGER NOT NULL, `brandless` INTEGER NOT NULL, `hasGroup` INTEGER NOT NULL, `helpCenterUrl` TEXT, `marketingUrl` TEXT, `domain` TEXT, `slug` TEXT, `ancestry` TEXT, `ancestryDepth` INTEGER NOT NULL, `saml` TEXT, `billingCustomer` TEXT, `billingCommunitySetting` TEXT, `customFields` TEXT, `customFieldsVersion` TEXT, `current` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; the hash stored in it is compared with the one passed to
        // RoomOpenDelegate when the file is opened again.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the fixed row, so the table holds exactly one hash, the
        // current one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1327ca09d69497df2e5d168332733d0')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity table is dropped; room_master_table is not touched here.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `communities`");
      }

      // No extra setup after the tables are first created.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Installs what the invalidation tracker needs to notice writes to communities, so
        // observable queries such as getCurrentCommunityAsList run again after a change.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes Room's full-text-search sync triggers before migrating; with no FTS entity in
        // this database there are none of its own to drop.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // Expected columns keyed by name, sized for the 35 in the CREATE TABLE. Each
        // TableInfo.Column takes the name, declared type, not-null flag, primary-key position (1
        // for id, 0 for every other column), default value (none) and where the expectation came
        // from.
        final Map<String, TableInfo.Column> _columnsCommunities = new HashMap<String, TableInfo.Column>(35);
        _columnsCommunities.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("accentColorHex", new TableInfo.Column("accentColorHex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("translations", new TableInfo.Column("translations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("assets", new TableInfo.Column("assets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // termsUpdatedAt is INTEGER but nullable, matching the bare INTEGER in the CREATE TABLE.
        _columnsCommunities.put("termsUpdatedAt", new TableInfo.Column("termsUpdatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here on the Boolean flags carry not-null true, matching their INTEGER NOT NULL
        // columns.
        _columnsCommunities.put("open", new TableInfo.Column("open", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("multi", new TableInfo.Column("multi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("hasMembership", new TableInfo.Column("hasMembership", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("forcedTermsOfService", new TableInfo.Column("forcedTermsOfService", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("settings", new TableInfo.Column("settings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("integrations", new TableInfo.Column("integrations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("routes", new TableInfo.Column("routes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("menuItems", new TableInfo.Column("menuItems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("discoverPages", new TableInfo.Column("discoverPages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("androidAppId", new TableInfo.Column("androidAppId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("socialSharing", new TableInfo.Column("socialSharing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("newMemberNotifications", new TableInfo.Column("newMemberNotifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("allowVerifiedUsers", new TableInfo.Column("allowVerifiedUsers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("brandless", new TableInfo.Column("brandless", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("hasGroup", new TableInfo.Column("hasGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("helpCenterUrl", new TableInfo.Column("helpCenterUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("marketingUrl", new TableInfo.Column("marketingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("ancestry", new TableInfo.Column("ancestry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An Int field, so INTEGER NOT NULL like the flags.
        _columnsCommunities.put("ancestryDepth", new TableInfo.Column("ancestryDepth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("saml", new TableInfo.Column("saml", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("billingCustomer", new TableInfo.Column("billingCustomer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("billingCommunitySetting", new TableInfo.Column("billingCommunitySetting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("customFields", new TableInfo.Column("customFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunities.put("customFieldsVersion", new TableInfo.Column("customFieldsVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The flag CommunityDao's queries test with current = 1 and reset to 0.
        _columnsCommunities.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The table declares no foreign keys and no indices, so both expected sets are empty.
        final Set<TableInfo.ForeignKey> _foreignKeysCommunities = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCommunities = new HashSet<TableInfo.Index>(0);
        // Bundled in the same shape TableInfo.read gives the live table, so the two can be
        // compared with equals.
        final TableInfo _infoCommunities = new TableInfo("communities", _columnsCommunities, _foreignKeysCommunities, _indicesCommunities);
        // Reads the live table's columns, foreign keys and indices through the open connection.
        final TableInfo _existingCommunities = TableInfo.read(connection, "communities");
        // A column with a different type, nullability or primary-key position, or one extra or
        // missing, makes the two unequal.
        if (!_infoCommunities.equals(_existingCommunities)) {
          // The message names the table and its entity and prints both descriptions, so the column
          // that differs can be found; Room refuses the open with it.
          return new RoomOpenDelegate.ValidationResult(false, "communities(com.pelbetra.base.models.Community).\n"
                  + " Expected:\n" + _infoCommunities + "\n"
                  + " Found:\n" + _existingCommunities);
        }
        // Valid, with no error text.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // communities is the only table observers can watch.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "communities");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of communities; false because the table declares no foreign keys.
    super.performClear(false, "communities");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, per DAO, the converter classes Room must be given instances of.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converters' methods are static, so CommunityDao needs no converter instance.
    _typeConvertersMap.put(CommunityDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There is nothing to migrate from at schema version 1, so this set and the auto-migration
    // list below are both empty.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CommunityDao communityDao() {
    // Fast path once the DAO exists, taken without locking.
    if (_communityDao != null) {
      return _communityDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock, so two threads that both passed the first check still
        // build only one CommunityDao_Impl.
        if(_communityDao == null) {
          _communityDao = new CommunityDao_Impl(this);
        }
        return _communityDao;
      }
    }
  }
}
