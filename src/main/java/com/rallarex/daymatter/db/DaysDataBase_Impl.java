/*
 * Builds the Room open helper for a two-table schema. A RoomOpenHelper delegate creates, drops and
 * validates days_events and days_group, and handles the database being opened; the
 * SupportSQLiteOpenHelper made from config wraps that delegate. Once the database opens, onOpen
 * stores it in mDatabase and starts the invalidation tracker, which watches the same two tables.
 * clearAllTables empties both tables in one transaction, then checkpoints and vacuums. Each DAO is
 * built lazily, once, with double-checked locking on this instance, and the converter map ties
 * each DAO interface to what its implementation requires.
 */
package com.rallarex.daymatter.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.rallarex.daymatter.db.dao.DaysDao;
import com.rallarex.daymatter.db.dao.DaysGroupDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.dao.DaysDaoImpl;
import app.db.dao.DaysGroupDaoImpl;

/**
 * The implementation Room.databaseBuilder looks up by name for DaysDataBase: schema version 1 with
 * the days_events and days_group tables (every column NOT NULL, as the entities' Kotlin types
 * say), and the two DAOs.
 */
public final class DaysDataBase_Impl extends DaysDataBase {
  /**
   * Written once under the lock in daysDao; volatile so a thread taking the unsynchronised fast
   * path sees a fully built DaysDaoImpl.
   */
  private volatile DaysDao _daysDao;

  private volatile DaysGroupDao _daysGroupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) sets schema version 1; the hash passed twice after the delegate has to match the
    // one createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must agree with onValidateSchema; changing
        // one side only makes validation fail on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `days_events` (`event_uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `belong_date` TEXT NOT NULL, `bg_value` TEXT NOT NULL, `bg_type` INTEGER NOT NULL, `special_type` INTEGER NOT NULL, `recurrence_rule` INTEGER NOT NULL, `is_lunar` INTEGER NOT NULL, `group_uuid` TEXT NOT NULL, `alarms` TEXT NOT NULL, `date_format` INTEGER NOT NULL, `remark` TEXT NOT NULL, `create_time` TEXT NOT NULL, `update_time` TEXT NOT NULL, `fest_uuid` TEXT NOT NULL, `can_edit` INTEGER NOT NULL, PRIMARY KEY(`event_uuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `days_group` (`group_uuid` TEXT NOT NULL, `group_name` TEXT NOT NULL, `create_time` TEXT NOT NULL, `update_time` TEXT NOT NULL, PRIMARY KEY(`group_uuid`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Records the schema hash so later opens recognise the file; INSERT OR REPLACE overwrites
        // the row if the tables are created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec1beb943c0b85e469f7941c0dbb4fee')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `days_events`");
        db.execSQL("DROP TABLE IF EXISTS `days_group`");
        // Callbacks hear onDestructiveMigration only after both tables are dropped; the null check
        // covers the case where no callbacks were registered.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Set before the tracker starts and before callbacks run, so anything they trigger works
        // against this opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape of days_events: every column is not null with no default, and event_uuid
        // is the only primary key column (position 1, where 0 means not part of the key). If an
        // existing file had, say, title nullable, equals fails and the message shows both the
        // expected and the found table.
        final HashMap<String, TableInfo.Column> _columnsDaysEvents = new HashMap<String, TableInfo.Column>(16);
        _columnsDaysEvents.put("event_uuid", new TableInfo.Column("event_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("belong_date", new TableInfo.Column("belong_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("bg_value", new TableInfo.Column("bg_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("bg_type", new TableInfo.Column("bg_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("special_type", new TableInfo.Column("special_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("recurrence_rule", new TableInfo.Column("recurrence_rule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("is_lunar", new TableInfo.Column("is_lunar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("group_uuid", new TableInfo.Column("group_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("alarms", new TableInfo.Column("alarms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("date_format", new TableInfo.Column("date_format", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("create_time", new TableInfo.Column("create_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("update_time", new TableInfo.Column("update_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("fest_uuid", new TableInfo.Column("fest_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysEvents.put("can_edit", new TableInfo.Column("can_edit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDaysEvents = new TableInfo("days_events", _columnsDaysEvents, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the table as it exists in the file; the expected info lists no foreign keys and no
        // indices, so any present would also fail the comparison.
        final TableInfo _existingDaysEvents = TableInfo.read(db, "days_events");
        if (!_infoDaysEvents.equals(_existingDaysEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "days_events(com.rallarex.daymatter.db.tb.DaysTb).\n"
                  + " Expected:\n" + _infoDaysEvents + "\n"
                  + " Found:\n" + _existingDaysEvents);
        }
        // The same check for days_group, reached only after days_events has passed, so only the
        // first mismatch is reported.
        final HashMap<String, TableInfo.Column> _columnsDaysGroup = new HashMap<String, TableInfo.Column>(4);
        _columnsDaysGroup.put("group_uuid", new TableInfo.Column("group_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysGroup.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysGroup.put("create_time", new TableInfo.Column("create_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysGroup.put("update_time", new TableInfo.Column("update_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDaysGroup = new TableInfo("days_group", _columnsDaysGroup, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDaysGroup = TableInfo.read(db, "days_group");
        if (!_infoDaysGroup.equals(_existingDaysGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "days_group(com.rallarex.daymatter.db.tb.DaysGroupTb).\n"
                  + " Expected:\n" + _infoDaysGroup + "\n"
                  + " Found:\n" + _existingDaysGroup);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ec1beb943c0b85e469f7941c0dbb4fee", "ec1beb943c0b85e469f7941c0dbb4fee");
    // The database file name comes from config.name, and the factory in config chooses which
    // SQLite helper implementation is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so
    // invalidation is tracked by the two table names alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "days_events", "days_group");
  }

  /**
   * Empties both tables in one transaction; must not run on the main thread.
   */
  @Override
  public void clearAllTables() {
    // Called first, so a main-thread call throws before the writable database is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `days_events`");
      _db.execSQL("DELETE FROM `days_group`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a DELETE throws; without setTransactionSuccessful having been
      // reached, both deletes roll back together.
      super.endTransaction();
      // The full WAL checkpoint and the VACUUM come after the transaction ends because VACUUM
      // cannot run inside one; the inTransaction check skips VACUUM while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DaysDao.class, DaysDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DaysGroupDao.class, DaysGroupDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because this schema declares no auto-migrations, so there are no specs here and no
    // auto-migration steps below.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DaysDao daysDao() {
    // Fast path without locking; on first use the synchronized block checks again, so two racing
    // threads still create only one DaysDaoImpl.
    if (_daysDao != null) {
      return _daysDao;
    } else {
      synchronized(this) {
        if(_daysDao == null) {
          _daysDao = new DaysDaoImpl(this);
        }
        return _daysDao;
      }
    }
  }

  @Override
  public DaysGroupDao daysGroupDao() {
    // Same lazy pattern as daysDao, guarded by the same monitor, this instance, so the two DAOs
    // never build concurrently.
    if (_daysGroupDao != null) {
      return _daysGroupDao;
    } else {
      synchronized(this) {
        if(_daysGroupDao == null) {
          _daysGroupDao = new DaysGroupDaoImpl(this);
        }
        return _daysGroupDao;
      }
    }
  }
}
