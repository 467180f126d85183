/*
 * Implements DevicesDao. Writes go through two cached adapters that bind a Device's five fields in
 * column order, and reads map cursor rows back through the five-argument Device constructor. The
 * two LiveData queries rerun whenever the devices table is invalidated. Insert and update each
 * wrap the whole varargs batch in one transaction. Blocking methods close their cursor and release
 * their pooled query before returning, while live queries keep their bound statement for as long
 * as the LiveData's callable lives.
 */
package com.callanix.weather.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.callanix.weather.data.entities.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DevicesDao_Impl implements DevicesDao {
  private final RoomDatabase __db;

  /**
   * Both adapters are reused across calls and bind fields in the same order: id, name, address,
   * isEnabled, deviceType.
   */
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  public DevicesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting an existing id deletes the old row and writes the new one, so
        // insert also acts as an upsert.
        return "INSERT OR REPLACE INTO `devices` (`id`,`name`,`address`,`isEnabled`,`deviceType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        final int _tmp;
        // isEnabled is stored as 1 for true and 0 for false, matching the isEnabled = 1 filter in
        // getAllEnabled.
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getDeviceType());
      }
    };
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // The row is found by the id bound at placeholder 6, and id is rewritten to the same
        // value, so update cannot rename a device. A Device whose id is not stored changes no row
        // and raises no error.
        return "UPDATE OR ABORT `devices` SET `id` = ?,`name` = ?,`address` = ?,`isEnabled` = ?,`deviceType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getDeviceType());
        // Placeholder 6 repeats the id for the WHERE clause; a null id becomes NULL and matches
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final Device... devices) {
    __db.assertNotSuspendingTransaction();
    // If any insert in the batch throws, setTransactionSuccessful is skipped and endTransaction
    // rolls all of them back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Device... devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per device inside the surrounding transaction; with OR
      // ABORT, a constraint failure on any device throws and undoes the whole batch.
      __updateAdapterOfDevice.handleMultiple(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Device findById(final String id) {
    final String _sql = "SELECT `devices`.`id` AS `id`, `devices`.`name` AS `name`, `devices`.`address` AS `address`, `devices`.`isEnabled` AS `isEnabled`, `devices`.`deviceType` AS `deviceType` FROM devices WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, which id = NULL never matches, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final Device _result;
      // At most one row can match because id is the primary key; no match returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        // The text columns are NOT NULL in the schema, so these reads give strings for the
        // constructor's non-null parameters.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        // Any non-zero stored value reads back as enabled.
        _tmpIsEnabled = _tmp != 0;
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result = new Device(_tmpId,_tmpName,_tmpAddress,_tmpIsEnabled,_tmpDeviceType);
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
  public List<Device> getAllEnabled() {
    final String _sql = "SELECT `devices`.`id` AS `id`, `devices`.`name` AS `name`, `devices`.`address` AS `address`, `devices`.`isEnabled` AS `isEnabled`, `devices`.`deviceType` AS `deviceType` FROM devices WHERE isEnabled = 1";
    // The query has no arguments, so the pooled query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      // The list is pre-sized to the row count; an empty result gives an empty list, never null.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once, in whatever order
      // SQLite returns them, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final Device _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp != 0;
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item = new Device(_tmpId,_tmpName,_tmpAddress,_tmpIsEnabled,_tmpDeviceType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Device>> liveDataAll() {
    final String _sql = "SELECT `devices`.`id` AS `id`, `devices`.`name` AS `name`, `devices`.`address` AS `address`, `devices`.`isEnabled` AS `isEnabled`, `devices`.`deviceType` AS `deviceType` FROM devices";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the devices table. While the LiveData is active, it reruns call() on a
    // background executor after each change and posts the fresh list. false means the query does
    // not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"devices"}, false, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // Each run opens a new cursor on the same bound statement and closes it in finally. The
        // statement is not released here because later reruns reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Device _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp != 0;
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            _item = new Device(_tmpId,_tmpName,_tmpAddress,_tmpIsEnabled,_tmpDeviceType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when the garbage collector finalizes the callable.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Device>> liveDataSearch(final String key) {
    final String _sql = "SELECT `devices`.`id` AS `id`, `devices`.`name` AS `name`, `devices`.`address` AS `address`, `devices`.`isEnabled` AS `isEnabled`, `devices`.`deviceType` AS `deviceType` FROM devices where name like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The pattern is bound once, when the LiveData is created, so every rerun searches with that
    // same key and a new key needs a new liveDataSearch call. A null key binds NULL, and name LIKE
    // NULL matches no row.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"devices"}, false, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // Mapping is the same as in liveDataAll; no match gives an empty list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Device _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp != 0;
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            _item = new Device(_tmpId,_tmpName,_tmpAddress,_tmpIsEnabled,_tmpDeviceType);
            _result.add(_item);
          }
          return _result;
        } finally {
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
