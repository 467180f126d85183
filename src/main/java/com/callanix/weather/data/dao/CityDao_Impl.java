/*
 * Stores and reads CityEntity rows in the SQLite table city through the Room database passed to
 * the constructor. The constructor builds four reusable statement holders: an insert-or-replace
 * adapter, delete and update adapters keyed on id, and a shared delete-by-cityId statement. The
 * write methods run these inside a transaction, which is committed only when the statement returns
 * without throwing. The read methods bind their arguments into a pooled query and map each cursor
 * row, column by column, into a new CityEntity. They close the cursor and release the query in
 * finally blocks, while liveDataAll hands its query to the invalidation tracker so that it re-runs
 * when the city table changes.
 */
package com.callanix.weather.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.callanix.weather.data.entities.CityEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CityDao_Impl implements CityDao {
  /**
   * Database that every statement, query and transaction in this class runs against; each adapter
   * below is constructed with it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its binder; insert uses it to write one entity and
   * get back a row ID.
   */
  private final EntityInsertionAdapter<CityEntity> __insertionAdapterOfCityEntity;

  /**
   * Deletes by the entity's id column; delete is the only method in this class that uses it.
   */
  private final EntityDeletionOrUpdateAdapter<CityEntity> __deletionAdapterOfCityEntity;

  /**
   * Rewrites all twelve columns of the row whose id equals the entity's own id; used by update.
   */
  private final EntityDeletionOrUpdateAdapter<CityEntity> __updateAdapterOfCityEntity;

  /**
   * Compiled once and shared across calls to deleteById, which must acquire it before binding and
   * release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The binding positions must follow the column list in the query: 1 to 12 are id, cityId,
    // city, cityName, province, country, isLocal, address, road, sortOrder, image and
    // lastImageUrl. Reordering either side writes values into the wrong columns without any error.
    this.__insertionAdapterOfCityEntity = new EntityInsertionAdapter<CityEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row colliding with an existing one on a unique or primary key
        // constraint replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `city` (`id`,`cityId`,`city`,`cityName`,`province`,`country`,`isLocal`,`address`,`road`,`sortOrder`,`image`,`lastImageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityEntity value) {
        // Each nullable field is bound as SQL NULL when absent, because bindString and bindLong
        // take no null; a null id goes in as NULL, not as 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityId());
        }
        if (value.getCity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCity());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCityName());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProvince());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        final int _tmp;
        // The boolean is stored as integer 1 or 0, and the read methods turn it back into a
        // boolean with != 0.
        _tmp = value.isLocal() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        if (value.getRoad() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRoad());
        }
        // sortOrder is a primitive int, so it is always bound and is never NULL.
        stmt.bindLong(10, value.getSortOrder());
        if (value.getImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage());
        }
        if (value.getLastImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastImageUrl());
        }
      }
    };
    this.__deletionAdapterOfCityEntity = new EntityDeletionOrUpdateAdapter<CityEntity>(__db) {
      @Override
      public String createQuery() {
        // An entity whose id is null binds NULL here, and id = NULL matches no row, so that entity
        // is skipped without an error.
        return "DELETE FROM `city` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfCityEntity = new EntityDeletionOrUpdateAdapter<CityEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and throw; in update this
        // skips setTransactionSuccessful and rolls back every entity in that call.
        return "UPDATE OR ABORT `city` SET `id` = ?,`cityId` = ?,`city` = ?,`cityName` = ?,`province` = ?,`country` = ?,`isLocal` = ?,`address` = ?,`road` = ?,`sortOrder` = ?,`image` = ?,`lastImageUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityId());
        }
        if (value.getCity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCity());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCityName());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProvince());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        final int _tmp;
        _tmp = value.isLocal() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        if (value.getRoad() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRoad());
        }
        stmt.bindLong(10, value.getSortOrder());
        if (value.getImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage());
        }
        if (value.getLastImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastImageUrl());
        }
        // The 13th parameter feeds the WHERE clause and comes from the same getter as position 1,
        // so a row is matched by the id it already has; a null id updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on cityId rather than on the id column used by the delete adapter, so every row
        // with this cityId is removed.
        final String _query = "delete from city where cityId=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CityEntity city) {
    // Room's guard for blocking calls: it throws instead of running this write inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row ID that SQLite reports for the written row.
      final long _result = __insertionAdapterOfCityEntity.insertAndReturnId(city);
      // Reached only if the insert did not throw; without it, endTransaction in finally rolls the
      // insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CityEntity... cities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each entity inside this one transaction, so either
      // all deletions in the call commit or none do; an empty array deletes nothing.
      __deletionAdapterOfCityEntity.handleMultiple(cities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String cityId) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back in finally after
    // endTransaction, so it returns to the holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (cityId == null) {
      // A null cityId is bound as NULL, and cityId = NULL matches no row, so the call then deletes
      // nothing.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cityId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public CityEntity findLocalCity() {
    final String _sql = "SELECT `city`.`id` AS `id`, `city`.`cityId` AS `cityId`, `city`.`city` AS `city`, `city`.`cityName` AS `cityName`, `city`.`province` AS `province`, `city`.`country` AS `country`, `city`.`isLocal` AS `isLocal`, `city`.`address` AS `address`, `city`.`road` AS `road`, `city`.`sortOrder` AS `sortOrder`, `city`.`image` AS `image`, `city`.`lastImageUrl` AS `lastImageUrl` FROM city WHERE isLocal = 1";
    // acquire(sql, 0) takes a pooled query object sized for zero arguments; the finally block
    // releases it after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read; getColumnIndexOrThrow
      // throws if the result lacks a column, so renaming a column alias in the query without
      // changing it here fails at run time.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "road");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfLastImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lastImageUrl");
      final CityEntity _result;
      // Only the first row is mapped. If several rows have isLocal = 1, the rest are ignored, and
      // which one comes first is whatever SQLite returns, since there is no ORDER BY; with no
      // match the method returns null.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // id is read through isNull so that a NULL stays a null Long, where getLong would give 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpCityId;
        // getString returns null for a NULL column, so the text fields need no isNull check.
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        final String _tmpProvince;
        _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final boolean _tmpIsLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        // Any non-zero stored value reads as true: 1 and 2 both give true, and 0 gives false.
        _tmpIsLocal = _tmp != 0;
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpRoad;
        _tmpRoad = _cursor.getString(_cursorIndexOfRoad);
        final int _tmpSortOrder;
        // Read with getInt, which yields 0 if the stored value is NULL.
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpLastImageUrl;
        _tmpLastImageUrl = _cursor.getString(_cursorIndexOfLastImageUrl);
        _result = new CityEntity(_tmpId,_tmpCityId,_tmpCity,_tmpCityName,_tmpProvince,_tmpCountry,_tmpIsLocal,_tmpAddress,_tmpRoad,_tmpSortOrder,_tmpImage,_tmpLastImageUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to its pool, on every path including
      // exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CityEntity findByCityId(final String cityId) {
    final String _sql = "SELECT `city`.`id` AS `id`, `city`.`cityId` AS `cityId`, `city`.`city` AS `city`, `city`.`cityName` AS `cityName`, `city`.`province` AS `province`, `city`.`country` AS `country`, `city`.`isLocal` AS `isLocal`, `city`.`address` AS `address`, `city`.`road` AS `road`, `city`.`sortOrder` AS `sortOrder`, `city`.`image` AS `image`, `city`.`lastImageUrl` AS `lastImageUrl` FROM city WHERE cityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null cityId binds NULL, and cityId = NULL matches nothing, so a null argument always
    // yields a null result.
    if (cityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "road");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfLastImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lastImageUrl");
      final CityEntity _result;
      // Same mapping as findLocalCity: when several rows share this cityId only the first returned
      // is used, and no match yields null.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        final String _tmpProvince;
        _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final boolean _tmpIsLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        _tmpIsLocal = _tmp != 0;
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpRoad;
        _tmpRoad = _cursor.getString(_cursorIndexOfRoad);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpLastImageUrl;
        _tmpLastImageUrl = _cursor.getString(_cursorIndexOfLastImageUrl);
        _result = new CityEntity(_tmpId,_tmpCityId,_tmpCity,_tmpCityName,_tmpProvince,_tmpCountry,_tmpIsLocal,_tmpAddress,_tmpRoad,_tmpSortOrder,_tmpImage,_tmpLastImageUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CityEntity> getAll() {
    // isLocal DESC sorts 1 before 0, so local cities come first, and each group is then ordered by
    // sortOrder ascending. For example, rows (isLocal 0, sortOrder 1), (1, 5) and (0, 0) come back
    // as (1, 5), (0, 0), (0, 1).
    final String _sql = "SELECT `city`.`id` AS `id`, `city`.`cityId` AS `cityId`, `city`.`city` AS `city`, `city`.`cityName` AS `cityName`, `city`.`province` AS `province`, `city`.`country` AS `country`, `city`.`isLocal` AS `isLocal`, `city`.`address` AS `address`, `city`.`road` AS `road`, `city`.`sortOrder` AS `sortOrder`, `city`.`image` AS `image`, `city`.`lastImageUrl` AS `lastImageUrl` FROM city ORDER BY isLocal DESC, sortOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "road");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfLastImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lastImageUrl");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once and stops
      // after the last.
      while(_cursor.moveToNext()) {
        final CityEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        final String _tmpProvince;
        _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final boolean _tmpIsLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        _tmpIsLocal = _tmp != 0;
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpRoad;
        _tmpRoad = _cursor.getString(_cursorIndexOfRoad);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpLastImageUrl;
        _tmpLastImageUrl = _cursor.getString(_cursorIndexOfLastImageUrl);
        _item = new CityEntity(_tmpId,_tmpCityId,_tmpCity,_tmpCityName,_tmpProvince,_tmpCountry,_tmpIsLocal,_tmpAddress,_tmpRoad,_tmpSortOrder,_tmpImage,_tmpLastImageUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CityEntity>> liveDataAll() {
    // Same SQL and ordering as getAll, so both return the same list for the same table contents.
    final String _sql = "SELECT `city`.`id` AS `id`, `city`.`cityId` AS `cityId`, `city`.`city` AS `city`, `city`.`cityName` AS `cityName`, `city`.`province` AS `province`, `city`.`country` AS `country`, `city`.`isLocal` AS `isLocal`, `city`.`address` AS `address`, `city`.`road` AS `road`, `city`.`sortOrder` AS `sortOrder`, `city`.`image` AS `image`, `city`.`lastImageUrl` AS `lastImageUrl` FROM city ORDER BY isLocal DESC, sortOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the table city: while the LiveData is observed, a write touching that
    // table makes call() run again on a background thread and publish a fresh list. The false
    // argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"city"}, false, new Callable<List<CityEntity>>() {
      @Override
      public List<CityEntity> call() throws Exception {
        // The same _statement is reused on every re-run, so only the cursor is closed in finally,
        // and the statement is released in finalize below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "road");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfLastImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lastImageUrl");
          final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpCityId;
            _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpCityName;
            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final boolean _tmpIsLocal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
            _tmpIsLocal = _tmp != 0;
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpRoad;
            _tmpRoad = _cursor.getString(_cursorIndexOfRoad);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpLastImageUrl;
            _tmpLastImageUrl = _cursor.getString(_cursorIndexOfLastImageUrl);
            _item = new CityEntity(_tmpId,_tmpCityId,_tmpCity,_tmpCityName,_tmpProvince,_tmpCountry,_tmpIsLocal,_tmpAddress,_tmpRoad,_tmpSortOrder,_tmpImage,_tmpLastImageUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when the callable is garbage-collected, because the
        // LiveData may re-run it any number of times until then.
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    final String _sql = "select count(*) from city";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) gives a single row; the else branch returns 0 should the cursor hold no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final CityEntity... city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own id within one transaction; handleMultiple's count of
      // changed rows is discarded, so entities that match no row are passed over without any
      // signal.
      __updateAdapterOfCityEntity.handleMultiple(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
