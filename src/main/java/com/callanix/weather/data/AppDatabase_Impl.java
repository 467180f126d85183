/*
 * Concrete AppDatabase: builds the SQLite open helper that creates, drops and opens the six
 * tables, registers them with the invalidation tracker that live queries observe, and hands out
 * one DAO per type. When opening, the helper runs createAllTables for a new file, or dropAllTables
 * then createAllTables when a destructive migration applies. It then runs onOpen, which stores the
 * connection and starts tracking before any user callback. Every DAO receives this database, so
 * all queries and transactions go through the same connection.
 */
package com.callanix.weather.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.callanix.weather.data.dao.CityDao;
import com.callanix.weather.data.dao.CityDao_Impl;
import com.callanix.weather.data.dao.CurTimeDao;
import com.callanix.weather.data.dao.CurTimeDao_Impl;
import com.callanix.weather.data.dao.ZTimeDao;
import com.callanix.weather.data.dao.ZTimeDao_Impl;
import com.callanix.weather.data.dao.HolidayDao;
import com.callanix.weather.data.dao.HolidayDao_Impl;
import com.callanix.weather.data.dao.DevicesDao;
import com.callanix.weather.data.dao.DevicesDao_Impl;
import com.callanix.weather.data.dao.CacheDao;
import com.callanix.weather.data.dao.CacheDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so the unlocked null check in its getter sees a fully built
  // instance published by another thread.
  private volatile CityDao _cityDao;

  private volatile CurTimeDao _curTimeDao;

  private volatile ZTimeDao _zTimeDao;

  private volatile HolidayDao _holidayDao;

  private volatile DevicesDao _devicesDao;

  private volatile CacheDao _cacheDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 must match the @Database version. The identity hash passed twice at the
    // end must equal the string written into room_master_table, because the helper compares the
    // stored hash with it when opening an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // NOT NULL columns reject nulls at insert; AUTOINCREMENT makes SQLite hand out ids that
        // are never reused after a row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cityId` TEXT NOT NULL, `city` TEXT NOT NULL, `cityName` TEXT NOT NULL, `province` TEXT NOT NULL, `country` TEXT NOT NULL, `isLocal` INTEGER NOT NULL, `address` TEXT NOT NULL, `road` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `image` TEXT NOT NULL, `lastImageUrl` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_city_id` ON `city` (`id`)");
        // Unlike city and z_time, cur_time's id is a plain INTEGER primary key with neither
        // AUTOINCREMENT nor NOT NULL. Inserting null lets SQLite pick a rowid, which may reuse the
        // id of a deleted highest row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cur_time` (`id` INTEGER, `time` TEXT NOT NULL, `tts` TEXT NOT NULL, `isTtsCustome` INTEGER NOT NULL, `repeatType` INTEGER NOT NULL, `repeat` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `ttsRepeat` INTEGER NOT NULL, `remark` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_cur_time_id` ON `cur_time` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `z_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `hour` INTEGER NOT NULL, `min` INTEGER NOT NULL, `repeatType` INTEGER NOT NULL, `repeat` TEXT NOT NULL, `tts` TEXT NOT NULL, `isTtsCustome` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `ttsRepeat` INTEGER NOT NULL, `timeRepeat` INTEGER NOT NULL, `timeRepeatDelay` INTEGER NOT NULL, `excludeTimes` TEXT NOT NULL, `remark` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_z_time_id` ON `z_time` (`id`)");
        // holiday is keyed by its date text, so there is one row per date, and REPLACE inserts in
        // HolidayDao overwrite the row for an existing date.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday` (`date` TEXT NOT NULL, `workday` TEXT NOT NULL, PRIMARY KEY(`date`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // data is the only nullable payload column; key is the primary key, so CacheDao.insert
        // with REPLACE overwrites an entry with the same key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`key` TEXT NOT NULL, `data` BLOB, `saveTime` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // room_master_table keeps a single row whose identity_hash records which schema created
        // the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'adc60d88e0b909c35a51b4ed52980758')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // No table declares foreign keys, so drop order does not matter; callbacks hear about the
        // destructive migration only after all six tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `city`");
        db.execSQL("DROP TABLE IF EXISTS `cur_time`");
        db.execSQL("DROP TABLE IF EXISTS `z_time`");
        db.execSQL("DROP TABLE IF EXISTS `holiday`");
        db.execSQL("DROP TABLE IF EXISTS `devices`");
        db.execSQL("DROP TABLE IF EXISTS `cache`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file is first created, after createAllTables, so callbacks see the
        // new empty tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection must be stored and the invalidation tracker initialised before callbacks
        // run, so a callback that queries or observes already works.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text sync triggers before a migration; none of the tables created here is a
        // full-text table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Accepts the opened schema without comparing its tables or columns to the entities.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "adc60d88e0b909c35a51b4ed52980758", "adc60d88e0b909c35a51b4ed52980758");
    // The open helper factory from the configuration picks the SQLite implementation; the file
    // name comes from the builder in AppDatabase.kt.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables, so only the six named base tables can invalidate live
    // queries such as DevicesDao.liveDataAll.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "city","cur_time","z_time","holiday","devices","cache");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `city`");
      _db.execSQL("DELETE FROM `cur_time`");
      _db.execSQL("DELETE FROM `z_time`");
      _db.execSQL("DELETE FROM `holiday`");
      _db.execSQL("DELETE FROM `devices`");
      _db.execSQL("DELETE FROM `cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends because VACUUM cannot run inside
      // one. If an outer transaction is still open, VACUUM is skipped and file space is not
      // reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, so no type converter has to be supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CityDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CurTimeDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZTimeDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HolidayDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DevicesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CacheDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs or auto-migrations, and the builder adds no manual ones,
    // so version changes fall to the destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CityDao getCityDao() {
    // Double-checked creation: the fast path returns the cached DAO without locking. Otherwise a
    // second check under the lock stops two threads that both saw null from each building one. The
    // other five getters use the same pattern.
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }

  @Override
  public CurTimeDao getCurTimeDao() {
    if (_curTimeDao != null) {
      return _curTimeDao;
    } else {
      synchronized(this) {
        if(_curTimeDao == null) {
          _curTimeDao = new CurTimeDao_Impl(this);
        }
        return _curTimeDao;
      }
    }
  }

  @Override
  public ZTimeDao getZTimeDao() {
    if (_zTimeDao != null) {
      return _zTimeDao;
    } else {
      synchronized(this) {
        if(_zTimeDao == null) {
          _zTimeDao = new ZTimeDao_Impl(this);
        }
        return _zTimeDao;
      }
    }
  }

  @Override
  public HolidayDao getHolidayDao() {
    if (_holidayDao != null) {
      return _holidayDao;
    } else {
      synchronized(this) {
        if(_holidayDao == null) {
          _holidayDao = new HolidayDao_Impl(this);
        }
        return _holidayDao;
      }
    }
  }

  @Override
  public DevicesDao getDevicesDao() {
    if (_devicesDao != null) {
      return _devicesDao;
    } else {
      synchronized(this) {
        if(_devicesDao == null) {
          _devicesDao = new DevicesDao_Impl(this);
        }
        return _devicesDao;
      }
    }
  }

  @Override
  public CacheDao getCacheDao() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }
}
