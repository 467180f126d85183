/*
 * Maps CurTime objects to and from rows of the SQLite table cur_time through Room, for both writes
 * and queries. Writes go through three statement adapters built once in the constructor, and each
 * call wraps its whole batch in one transaction. Reads acquire a pooled query, bind arguments, map
 * every cursor row into a CurTime by column name, then close the cursor and release the query in
 * that order. The only shared state is the database handle and the three adapters. The two
 * LiveData methods keep their query alive and re-run it whenever cur_time is written. Several
 * queries select rows by comparing the time column as text.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.callanix.weather.data.entities.CurTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every synchronous method calls the suspending-transaction guard before touching the database.
 * The two LiveData methods defer their query to a callable instead. No field changes after the
 * constructor finishes.
 */
public final class CurTimeDao_Impl implements CurTimeDao {
  /**
   * Every statement, cursor and transaction in this class runs against this database. The three
   * adapters are bound to it in the constructor, so they share its connection and transaction
   * state with the query methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole CurTime objects with INSERT OR REPLACE. A row that collides on a key or unique
   * constraint is replaced rather than making the insert fail.
   */
  private final EntityInsertionAdapter<CurTime> __insertionAdapterOfCurTime;

  /**
   * Removes rows by id only; the other fields of the passed object are never read.
   */
  private final EntityDeletionOrUpdateAdapter<CurTime> __deletionAdapterOfCurTime;

  /**
   * Rewrites all nine columns of the row whose id matches, including the id column itself.
   */
  private final EntityDeletionOrUpdateAdapter<CurTime> __updateAdapterOfCurTime;

  /**
   * The SQL text and the binding order of all three write adapters are fixed here. insert, delete
   * and update only hand objects to these adapters.
   */
  public CurTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurTime = new EntityInsertionAdapter<CurTime>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 9 follow this column list. bind below must fill them in the
        // same order, or values land in the wrong columns with no error if the types happen to
        // fit.
        return "INSERT OR REPLACE INTO `cur_time` (`id`,`time`,`tts`,`isTtsCustome`,`repeatType`,`repeat`,`isEnabled`,`ttsRepeat`,`remark`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Fills the nine placeholders from one object. Nullable text fields and the boxed id become
      // SQL NULL when null. The two flags and the two int fields are always bound as numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, CurTime value) {
        // The id is a boxed Long, and a null id binds NULL rather than 0. If id is the table's
        // integer primary key, SQLite then chooses the stored id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTime());
        }
        if (value.getTts() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTts());
        }
        final int _tmp;
        // Booleans are stored as integers, with true as 1 and false as 0. The enabled filters
        // further down compare against 1, so this mapping and those queries must change together.
        _tmp = value.isTtsCustome() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // getRepeatType and getTtsRepeat return primitives, so they are bound with no null branch.
        stmt.bindLong(5, value.getRepeatType());
        if (value.getRepeat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRepeat());
        }
        final int _tmp_1;
        _tmp_1 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getTtsRepeat());
        if (value.getRemark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemark());
        }
      }
    };
    this.__deletionAdapterOfCurTime = new EntityDeletionOrUpdateAdapter<CurTime>(__db) {
      @Override
      public String createQuery() {
        // Only the id column is matched, so the row removed is whichever one has the object's id,
        // whatever its other fields hold.
        return "DELETE FROM `cur_time` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurTime value) {
        // A null id binds NULL. Because NULL = NULL is never true in SQL, an object without an id
        // deletes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfCurTime = new EntityDeletionOrUpdateAdapter<CurTime>(__db) {
      @Override
      public String createQuery() {
        // There are ten placeholders: the first nine set the new values, and the tenth, in the
        // WHERE clause, picks the row. With OR ABORT, a constraint conflict fails the statement
        // with an exception, which update below turns into a rollback of the whole batch.
        return "UPDATE OR ABORT `cur_time` SET `id` = ?,`time` = ?,`tts` = ?,`isTtsCustome` = ?,`repeatType` = ?,`repeat` = ?,`isEnabled` = ?,`ttsRepeat` = ?,`remark` = ? WHERE `id` = ?";
      }

      // Binds the same nine values as the insert adapter in the same order, then binds the id
      // again at position 10 for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, CurTime value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTime());
        }
        if (value.getTts() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTts());
        }
        final int _tmp;
        _tmp = value.isTtsCustome() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getRepeatType());
        if (value.getRepeat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRepeat());
        }
        final int _tmp_1;
        _tmp_1 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getTtsRepeat());
        if (value.getRemark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemark());
        }
        // Because the id is bound at both 1 and 10, the SET id = ? part rewrites the id to its
        // current value. A null id matches no row, so that object's update does nothing.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
  }

  /**
   * Inserts all given objects in one transaction and returns their row ids in argument order. An
   * empty array writes nothing and returns an empty list.
   */
  @Override
  public List<Long> insert(final CurTime... curTimes) {
    // Room's guard throws if this blocking call runs while a suspending, coroutine-based
    // transaction is open on this database. Every synchronous method below performs the same check
    // first.
    __db.assertNotSuspendingTransaction();
    // The order is begin, mark successful, end. If any object fails, the exception skips
    // setTransactionSuccessful, and endTransaction rolls back every object of the batch, so
    // callers see all of it or none.
    __db.beginTransaction();
    try {
      // Each entry is the row id SQLite reports for the corresponding object. A replacing insert
      // still reports the id of the row it wrote.
      List<Long> _result = __insertionAdapterOfCurTime.insertAndReturnIdsList(curTimes);
      // Once this runs, endTransaction commits. Code that can throw placed between this line and
      // the finally block would still leave the batch committed.
      __db.setTransactionSuccessful();
      // The list is returned from inside the try, and the finally block still ends the transaction
      // before the caller receives it.
      return _result;
    } finally {
      // This runs on both the normal and the exception path, so no transaction is left open on the
      // calling thread.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each object's row by id inside one transaction. Objects with no matching row are
   * passed over without error, and the number of rows removed is discarded.
   */
  @Override
  public void delete(final CurTime... curTimes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the delete statement once per object, in array order.
      __deletionAdapterOfCurTime.handleMultiple(curTimes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each object's row in one transaction. If a later object breaks a constraint, OR ABORT
   * throws, and the updates already made for earlier objects in the same call are rolled back as
   * well.
   */
  @Override
  public void update(final CurTime... curTimes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose id matches no row changes nothing and raises no error; the count of
      // changed rows is discarded.
      __updateAdapterOfCurTime.handleMultiple(curTimes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row of cur_time in no guaranteed order, since the query has no ORDER BY. An
   * empty table yields an empty list, never null.
   */
  @Override
  public List<CurTime> getAll() {
    final String _sql = "SELECT `cur_time`.`id` AS `id`, `cur_time`.`time` AS `time`, `cur_time`.`tts` AS `tts`, `cur_time`.`isTtsCustome` AS `isTtsCustome`, `cur_time`.`repeatType` AS `repeatType`, `cur_time`.`repeat` AS `repeat`, `cur_time`.`isEnabled` AS `isEnabled`, `cur_time`.`ttsRepeat` AS `ttsRepeat`, `cur_time`.`remark` AS `remark` FROM cur_time";
    // acquire takes a query object from Room's shared pool, sized here for zero arguments. The
    // release in the finally block returns it to the pool, so it must not be used after this
    // method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false asks for the cursor as it comes, without copying it, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than by position, so the select list can be reordered
      // freely. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      // The list is sized from the cursor's row count so that adding every row never makes it
      // grow.
      final List<CurTime> _result = new ArrayList<CurTime>(_cursor.getCount());
      // The cursor starts before the first row, so the first call lands on row one, and the loop
      // ends when moveToNext returns false after the last row.
      while (_cursor.moveToNext()) {
        final CurTime _item;
        final Long _tmpId;
        // The isNull check keeps a NULL id as null; without it, getLong would yield 0, which could
        // not be told apart from a stored id of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTime;
        // getString returns null for a NULL column, so the nullable text fields pass through
        // without a check.
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpTts;
        _tmpTts = _cursor.getString(_cursorIndexOfTts);
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        // Any non-zero stored value reads as true, for example 1 gives true and 0 gives false.
        _tmpIsTtsCustome = _tmp != 0;
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        // The arguments must stay in the order of CurTime's constructor: id, time, tts, the custom
        // flag, repeatType, repeat, the enabled flag, ttsRepeat, remark.
        _item = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, both on normal return and
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose id appears in ids, fetched with one IN query. Duplicate ids still yield
   * each row once, and rows come back in no guaranteed order.
   */
  @Override
  public List<CurTime> findByIds(final long... ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    // SELECT * works with the mapping below because columns are looked up by name; a table column
    // beyond the nine listed would simply not be read.
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM cur_time WHERE id in (");
    // With an empty array the SQL ends in "in ()". SQLite accepts this as an empty list that
    // matches nothing, so the method returns an empty list.
    final int _inputSize = ids.length;
    // Appends one placeholder per id, separated by commas. For ids {4, 7, 9} the SQL becomes "...
    // WHERE id in (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is exactly one bound argument per id and no others. Since each id is a host parameter,
    // SQLite's limit on bound parameters caps how many ids one call can pass.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound left to right from index 1. For {4, 7, 9}, 4 goes to slot 1, 7 to slot 2 and 9
    // to slot 3.
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final List<CurTime> _result = new ArrayList<CurTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The row variable is named _item_1 because _item already names the loop variable over ids
        // above.
        final CurTime _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpTts;
        _tmpTts = _cursor.getString(_cursorIndexOfTts);
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item_1 = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with this id, or null when none exists. Only the first row of the result is
   * read.
   */
  @Override
  public CurTime findById(final long id) {
    final String _sql = "SELECT `cur_time`.`id` AS `id`, `cur_time`.`time` AS `time`, `cur_time`.`tts` AS `tts`, `cur_time`.`isTtsCustome` AS `isTtsCustome`, `cur_time`.`repeatType` AS `repeatType`, `cur_time`.`repeat` AS `repeat`, `cur_time`.`isEnabled` AS `isEnabled`, `cur_time`.`ttsRepeat` AS `ttsRepeat`, `cur_time`.`remark` AS `remark` FROM cur_time WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive long, so unlike findByTime there is no null case to bind.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final CurTime _result;
      // moveToFirst is false on an empty result, and that is the only path by which this method
      // returns null.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpTts;
        _tmpTts = _cursor.getString(_cursorIndexOfTts);
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose time text equals the argument, or null. If several rows share a
   * time, which one is returned is not fixed, because the query has no ORDER BY.
   */
  @Override
  public CurTime findByTime(final String time) {
    // Equality is on exact text, so "8:00" does not find a row stored as "08:00".
    final String _sql = "SELECT `cur_time`.`id` AS `id`, `cur_time`.`time` AS `time`, `cur_time`.`tts` AS `tts`, `cur_time`.`isTtsCustome` AS `isTtsCustome`, `cur_time`.`repeatType` AS `repeatType`, `cur_time`.`repeat` AS `repeat`, `cur_time`.`isEnabled` AS `isEnabled`, `cur_time`.`ttsRepeat` AS `ttsRepeat`, `cur_time`.`remark` AS `remark` FROM cur_time WHERE time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null time binds NULL, and time = NULL matches no row, so the method then returns null.
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final CurTime _result;
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpTts;
        _tmpTts = _cursor.getString(_cursorIndexOfTts);
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose isEnabled column equals 1, which is how the write adapters store true.
   * The rows come in no fixed order.
   */
  @Override
  public List<CurTime> getAllEnabled() {
    final String _sql = "SELECT `cur_time`.`id` AS `id`, `cur_time`.`time` AS `time`, `cur_time`.`tts` AS `tts`, `cur_time`.`isTtsCustome` AS `isTtsCustome`, `cur_time`.`repeatType` AS `repeatType`, `cur_time`.`repeat` AS `repeat`, `cur_time`.`isEnabled` AS `isEnabled`, `cur_time`.`ttsRepeat` AS `ttsRepeat`, `cur_time`.`remark` AS `remark` FROM cur_time WHERE isEnabled = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final List<CurTime> _result = new ArrayList<CurTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CurTime _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpTts;
        _tmpTts = _cursor.getString(_cursorIndexOfTts);
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        // Every row here passed the isEnabled = 1 filter, so this flag reads true for each item
        // this method returns.
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like findById but also requires isEnabled = 1, so a disabled row with this id comes back
   * as null, as if it did not exist.
   */
  @Override
  public CurTime findEnabledById(final long id) {
    final String _sql = "SELECT `cur_time`.`id` AS `id`, `cur_time`.`time` AS `time`, `cur_time`.`tts` AS `tts`, `cur_time`.`isTtsCustome` AS `isTtsCustome`, `cur_time`.`repeatType` AS `repeatType`, `cur_time`.`repeat` AS `repeat`, `cur_time`.`isEnabled` AS `isEnabled`, `cur_time`.`ttsRepeat` AS `ttsRepeat`, `cur_time`.`remark` AS `remark` FROM cur_time WHERE id = ? AND isEnabled = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final CurTime _result;
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpTts;
        _tmpTts = _cursor.getString(_cursorIndexOfTts);
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
      } else {
        // null covers both a missing id and a disabled row; the caller cannot tell the two cases
        // apart from the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like findByTime with the enabled filter added. A null time, a missing time and a
   * disabled row all return null.
   */
  @Override
  public CurTime findEnabledByTime(final String time) {
    final String _sql = "SELECT `cur_time`.`id` AS `id`, `cur_time`.`time` AS `time`, `cur_time`.`tts` AS `tts`, `cur_time`.`isTtsCustome` AS `isTtsCustome`, `cur_time`.`repeatType` AS `repeatType`, `cur_time`.`repeat` AS `repeat`, `cur_time`.`isEnabled` AS `isEnabled`, `cur_time`.`ttsRepeat` AS `ttsRepeat`, `cur_time`.`remark` AS `remark` FROM cur_time WHERE time = ? AND isEnabled = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final CurTime _result;
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpTts;
        _tmpTts = _cursor.getString(_cursorIndexOfTts);
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with time text from '18:00' through '23:30' inclusive. The comparison is textual,
   * so it acts as a clock range only for zero-padded HH:mm values. For example, '19:05' falls
   * inside, while '23:45' and '23:30:00' do not; the latter is excluded because a longer string
   * with an equal prefix sorts after '23:30'.
   */
  @Override
  public List<CurTime> getAllWanShang() {
    // ORDER BY on the text gives clock order only when every value is zero-padded to the same
    // width.
    final String _sql = "SELECT `cur_time`.`id` AS `id`, `cur_time`.`time` AS `time`, `cur_time`.`tts` AS `tts`, `cur_time`.`isTtsCustome` AS `isTtsCustome`, `cur_time`.`repeatType` AS `repeatType`, `cur_time`.`repeat` AS `repeat`, `cur_time`.`isEnabled` AS `isEnabled`, `cur_time`.`ttsRepeat` AS `ttsRepeat`, `cur_time`.`remark` AS `remark` FROM cur_time WHERE time >= '18:00' AND time <= '23:30' ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final List<CurTime> _result = new ArrayList<CurTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CurTime _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpTts;
        _tmpTts = _cursor.getString(_cursorIndexOfTts);
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with time text from '12:00' through '17:30' inclusive, in ascending order. A
   * value such as '17:45' sorts after this range and before '18:00', so none of the four range
   * queries in this class returns it.
   */
  @Override
  public List<CurTime> getAllXiaWu() {
    final String _sql = "SELECT `cur_time`.`id` AS `id`, `cur_time`.`time` AS `time`, `cur_time`.`tts` AS `tts`, `cur_time`.`isTtsCustome` AS `isTtsCustome`, `cur_time`.`repeatType` AS `repeatType`, `cur_time`.`repeat` AS `repeat`, `cur_time`.`isEnabled` AS `isEnabled`, `cur_time`.`ttsRepeat` AS `ttsRepeat`, `cur_time`.`remark` AS `remark` FROM cur_time WHERE time >= '12:00' AND time <= '17:30' ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final List<CurTime> _result = new ArrayList<CurTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CurTime _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpTts;
        _tmpTts = _cursor.getString(_cursorIndexOfTts);
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with time text from '00:00' through '05:30' inclusive. '05:30' is included and
   * '05:45' is not. A NULL time fails every comparison, so such rows appear in none of the range
   * queries.
   */
  @Override
  public List<CurTime> getAllLingChen() {
    final String _sql = "SELECT `cur_time`.`id` AS `id`, `cur_time`.`time` AS `time`, `cur_time`.`tts` AS `tts`, `cur_time`.`isTtsCustome` AS `isTtsCustome`, `cur_time`.`repeatType` AS `repeatType`, `cur_time`.`repeat` AS `repeat`, `cur_time`.`isEnabled` AS `isEnabled`, `cur_time`.`ttsRepeat` AS `ttsRepeat`, `cur_time`.`remark` AS `remark` FROM cur_time WHERE time >= '00:00' AND time <= '05:30' ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final List<CurTime> _result = new ArrayList<CurTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CurTime _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpTts;
        _tmpTts = _cursor.getString(_cursorIndexOfTts);
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with time text from '06:00' through '11:30' inclusive. An unpadded '9:05' is
   * excluded, because its first character '9' sorts after '1' in '11:30', even though 9:05 lies
   * between 6:00 and 11:30 on a clock.
   */
  @Override
  public List<CurTime> getAllShangWu() {
    final String _sql = "SELECT `cur_time`.`id` AS `id`, `cur_time`.`time` AS `time`, `cur_time`.`tts` AS `tts`, `cur_time`.`isTtsCustome` AS `isTtsCustome`, `cur_time`.`repeatType` AS `repeatType`, `cur_time`.`repeat` AS `repeat`, `cur_time`.`isEnabled` AS `isEnabled`, `cur_time`.`ttsRepeat` AS `ttsRepeat`, `cur_time`.`remark` AS `remark` FROM cur_time WHERE time >= '06:00' AND time <= '11:30' ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final List<CurTime> _result = new ArrayList<CurTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CurTime _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpTts;
        _tmpTts = _cursor.getString(_cursorIndexOfTts);
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts all rows of cur_time. count(*) always yields exactly one row, so the else branch only
   * guards an empty cursor, and an empty table gives 0 through getInt.
   */
  @Override
  public int getCount() {
    final String _sql = "select count(*) from cur_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // The count is the result's only column, so it is read by position rather than by name.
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

  /**
   * Counts only rows stored with isEnabled = 1, using the same filter as getAllEnabled.
   */
  @Override
  public int getEnabledCount() {
    final String _sql = "select count(*) from cur_time WHERE isEnabled = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  /**
   * Returns a LiveData of all rows sorted by time text. No query runs here; the callable runs
   * while the LiveData is observed and again after each write to cur_time.
   */
  @Override
  public LiveData<List<CurTime>> liveDataAll() {
    final String _sql = "SELECT `cur_time`.`id` AS `id`, `cur_time`.`time` AS `time`, `cur_time`.`tts` AS `tts`, `cur_time`.`isTtsCustome` AS `isTtsCustome`, `cur_time`.`repeatType` AS `repeatType`, `cur_time`.`repeat` AS `repeat`, `cur_time`.`isEnabled` AS `isEnabled`, `cur_time`.`ttsRepeat` AS `ttsRepeat`, `cur_time`.`remark` AS `remark` FROM cur_time ORDER BY time ASC";
    // This query is acquired once and kept for the life of the LiveData, because the callable
    // below reuses it on every run. It is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker whose writes trigger a re-query. The
    // false argument means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cur_time"}, false, new Callable<List<CurTime>>() {
      @Override
      public List<CurTime> call() throws Exception {
        // The callable runs on Room's query executor rather than the caller's thread, which is why
        // this path has no suspending-transaction check.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
          final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final List<CurTime> _result = new ArrayList<CurTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CurTime _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final String _tmpTts;
            _tmpTts = _cursor.getString(_cursorIndexOfTts);
            final boolean _tmpIsTtsCustome;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
            _tmpIsTtsCustome = _tmp != 0;
            final int _tmpRepeatType;
            _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
            final String _tmpRepeat;
            _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
            final boolean _tmpIsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp_1 != 0;
            final int _tmpTtsRepeat;
            _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            _item = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; releasing the statement here would break the
          // next re-run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only when the garbage collector finalizes the callable, so
        // the moment of release cannot be predicted.
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData of rows whose time text matches the LIKE pattern key, in no fixed order.
   * The key is bound once here, so searching for another key needs a new call and a new LiveData.
   */
  @Override
  public LiveData<List<CurTime>> liveDataSearch(final String key) {
    // LIKE compares text, so the pattern is matched against the time strings exactly as they are
    // stored.
    final String _sql = "SELECT `cur_time`.`id` AS `id`, `cur_time`.`time` AS `time`, `cur_time`.`tts` AS `tts`, `cur_time`.`isTtsCustome` AS `isTtsCustome`, `cur_time`.`repeatType` AS `repeatType`, `cur_time`.`repeat` AS `repeat`, `cur_time`.`isEnabled` AS `isEnabled`, `cur_time`.`ttsRepeat` AS `ttsRepeat`, `cur_time`.`remark` AS `remark` FROM cur_time where  time like ?  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The key is used as the pattern itself, so any wildcards must come from the caller. '08%'
      // matches '08:00' and '08:30', while '08' alone matches only a time stored as '08'. A null
      // key binds NULL, and LIKE NULL matches no row.
      _statement.bindString(_argIndex, key);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"cur_time"}, false, new Callable<List<CurTime>>() {
      @Override
      public List<CurTime> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
          final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final List<CurTime> _result = new ArrayList<CurTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CurTime _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final String _tmpTts;
            _tmpTts = _cursor.getString(_cursorIndexOfTts);
            final boolean _tmpIsTtsCustome;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
            _tmpIsTtsCustome = _tmp != 0;
            final int _tmpRepeatType;
            _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
            final String _tmpRepeat;
            _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
            final boolean _tmpIsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp_1 != 0;
            final int _tmpTtsRepeat;
            _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            _item = new CurTime(_tmpId,_tmpTime,_tmpTts,_tmpIsTtsCustome,_tmpRepeatType,_tmpRepeat,_tmpIsEnabled,_tmpTtsRepeat,_tmpRemark);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
