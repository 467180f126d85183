/*
 * Implements CacheDao on the shared database. Inserts bind each entity into a reusable INSERT OR
 * REPLACE statement inside one transaction, deleteAll reuses a shared DELETE statement, and get
 * reads at most one row back into a CacheEntity.
 */
package com.callanix.weather.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.callanix.weather.data.entities.CacheEntity;

public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheEntity> __insertionAdapterOfCacheEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds key, data and saveTime, in that order, to placeholders 1 to 3. A null key or data is
    // bound as SQL NULL, which the NOT NULL key column then rejects.
    this.__insertionAdapterOfCacheEntity = new EntityInsertionAdapter<CacheEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache` (`key`,`data`,`saveTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheEntity value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getData());
        }
        stmt.bindLong(3, value.getSaveTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cache";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CacheEntity... caches) {
    __db.assertNotSuspendingTransaction();
    // Every entity in one varargs call is written inside one transaction, so a failure on any of
    // them rolls back the whole batch; an empty call writes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheEntity.insert(caches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed from the shared statement and returned in finally, after the
    // transaction ends, whether or not the delete succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public CacheEntity get(final String key) {
    final String _sql = "SELECT `cache`.`key` AS `key`, `cache`.`data` AS `data`, `cache`.`saveTime` AS `saveTime` FROM cache WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, and key = NULL is never true in SQL, so the lookup then returns
    // null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final CacheEntity _result;
      // Only the first row is read, and since key is the primary key there is at most one; no row
      // yields null rather than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new CacheEntity();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final byte[] _tmpData;
        // An entry stored without payload comes back with data null, while key and saveTime are
        // still filled.
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _result.setSaveTime(_tmpSaveTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
