/*
 * Stores and loads ZTime records in the z_time table of a Room database. On the way in, each
 * record's thirteen fields become statement arguments; on the way out, cursor columns are rebuilt
 * into ZTime objects. Writes go through three adapters built once in the constructor: one for
 * insert-or-replace, one for delete by id and one for update by id. Every write method wraps its
 * whole batch in one transaction, so a failure on any item rolls back the rest. Blocking reads
 * acquire a pooled query, map the cursor and release both in a finally block, while the two
 * LiveData reads keep their query alive and re-run it whenever z_time changes.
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

import com.callanix.weather.data.entities.ZTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ZTimeDao_Impl implements ZTimeDao {
  /**
   * The one database handle behind every transaction, query and invalidation-tracker lookup in
   * this class; each adapter below is bound to the same handle, so all reads and writes see one
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE. A record whose row clashes with a stored row on a unique or
   * primary key makes SQLite delete the stored row and write the new one, instead of raising a
   * constraint error.
   */
  private final EntityInsertionAdapter<ZTime> __insertionAdapterOfZTime;

  /**
   * Deletes by id alone. Only the id of the passed object is read, so its other fields may differ
   * from the stored row without changing what gets removed.
   */
  private final EntityDeletionOrUpdateAdapter<ZTime> __deletionAdapterOfZTime;

  /**
   * Rewrites all thirteen columns of the row whose id equals the record's id, aborting the
   * statement if any constraint is violated.
   */
  private final EntityDeletionOrUpdateAdapter<ZTime> __updateAdapterOfZTime;

  public ZTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The thirteen placeholders are filled in the same order as the INSERT column list. Bind index
    // n must stay paired with the n-th listed column when a column is added, removed or reordered,
    // or values will land in the wrong column without any error.
    this.__insertionAdapterOfZTime = new EntityInsertionAdapter<ZTime>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `z_time` (`id`,`hour`,`min`,`repeatType`,`repeat`,`tts`,`isTtsCustome`,`isEnabled`,`ttsRepeat`,`timeRepeat`,`timeRepeatDelay`,`excludeTimes`,`remark`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZTime value) {
        // A null id is bound as SQL NULL rather than unboxed, which would throw a
        // NullPointerException. Which value the row then gets is left to the table definition.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Hour, minute and repeat type are primitive ints, so they are bound directly with no null
        // handling.
        stmt.bindLong(2, value.getHour());
        stmt.bindLong(3, value.getMin());
        stmt.bindLong(4, value.getRepeatType());
        // Each nullable String column takes an explicit bindNull branch, so a null field is stored
        // as SQL NULL. The read paths check isNull on the same columns to turn it back into a Java
        // null.
        if (value.getRepeat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRepeat());
        }
        if (value.getTts() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTts());
        }
        // SQLite has no boolean column type, so the two flags are stored as 1 for true and 0 for
        // false. The read paths turn them back with a non-zero test.
        final int _tmp;
        _tmp = value.isTtsCustome() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.getTtsRepeat());
        stmt.bindLong(10, value.getTimeRepeat());
        // The delay is bound with bindLong like the other numbers. The read paths fetch it with
        // getLong into a long, while the other numeric columns are read with getInt.
        stmt.bindLong(11, value.getTimeRepeatDelay());
        if (value.getExcludeTimes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExcludeTimes());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRemark());
        }
      }
    };
    // Deletion binds only the id. With a null id the WHERE clause compares against NULL, which is
    // never true, so nothing is removed and no error is raised.
    this.__deletionAdapterOfZTime = new EntityDeletionOrUpdateAdapter<ZTime>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `z_time` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZTime value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT undoes just the current statement on a constraint clash and raises an error.
    // That error then makes update() skip setTransactionSuccessful, so the earlier records of the
    // same batch are rolled back too.
    this.__updateAdapterOfZTime = new EntityDeletionOrUpdateAdapter<ZTime>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `z_time` SET `id` = ?,`hour` = ?,`min` = ?,`repeatType` = ?,`repeat` = ?,`tts` = ?,`isTtsCustome` = ?,`isEnabled` = ?,`ttsRepeat` = ?,`timeRepeat` = ?,`timeRepeatDelay` = ?,`excludeTimes` = ?,`remark` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZTime value) {
        // The SET list binds the same thirteen columns in the same order as the insert adapter;
        // the bind code of the two adapters has to change together.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getHour());
        stmt.bindLong(3, value.getMin());
        stmt.bindLong(4, value.getRepeatType());
        if (value.getRepeat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRepeat());
        }
        if (value.getTts() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTts());
        }
        final int _tmp;
        _tmp = value.isTtsCustome() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.getTtsRepeat());
        stmt.bindLong(10, value.getTimeRepeat());
        stmt.bindLong(11, value.getTimeRepeatDelay());
        if (value.getExcludeTimes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExcludeTimes());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRemark());
        }
        // The id is bound twice, at index 1 for the SET list and at index 14 for the WHERE clause,
        // both from the same getter, so the row keeps its id. A record with a null id updates
        // nothing, because id = NULL never matches.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
  }

  /**
   * Inserts all given records in one transaction and returns one row id per record, in argument
   * order. Called with no records, it commits an empty transaction and returns an empty list.
   */
  @Override
  public List<Long> insert(final ZTime... time) {
    // Throws if the calling thread is inside a suspending Room transaction, so this blocking write
    // is not mixed into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any record fails, the exception skips setTransactionSuccessful. The endTransaction call
      // in the finally block then rolls back every insert of this call, not just the failing one.
      List<Long> _result = __insertionAdapterOfZTime.insertAndReturnIdsList(time);
      // Success must be marked before returning, because endTransaction commits only when it was.
      // Returning without this line would roll back the batch while still handing back ids.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given record by id within one transaction. A record with no matching row is
   * passed over without an error, and the affected-row count that handleMultiple computes is not
   * returned to the caller.
   */
  @Override
  public void delete(final ZTime... time) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete statement once per record, binding that record's id each
      // time.
      __deletionAdapterOfZTime.handleMultiple(time);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path: it commits if success was marked and rolls back otherwise, including
      // after an exception from the adapter.
      __db.endTransaction();
    }
  }

  /**
   * Updates each given record by id in one transaction. A record whose id has no row changes
   * nothing and raises no error, so this method cannot be used to create rows; insert does that.
   */
  @Override
  public void update(final ZTime... time) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If one record's update aborts, the exception leaves the loop early. Together with the
      // missing success mark, this rolls back the updates already made in this call.
      __updateAdapterOfZTime.handleMultiple(time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up one record by id on the calling thread and returns it, or null when no row has that
   * id.
   */
  @Override
  public ZTime findById(final long id) {
    final String _sql = "SELECT `z_time`.`id` AS `id`, `z_time`.`hour` AS `hour`, `z_time`.`min` AS `min`, `z_time`.`repeatType` AS `repeatType`, `z_time`.`repeat` AS `repeat`, `z_time`.`tts` AS `tts`, `z_time`.`isTtsCustome` AS `isTtsCustome`, `z_time`.`isEnabled` AS `isEnabled`, `z_time`.`ttsRepeat` AS `ttsRepeat`, `z_time`.`timeRepeat` AS `timeRepeat`, `z_time`.`timeRepeatDelay` AS `timeRepeatDelay`, `z_time`.`excludeTimes` AS `excludeTimes`, `z_time`.`remark` AS `remark` FROM z_time WHERE id = ?";
    // Pooled statement with one argument slot. It must go back to the pool once the read is done,
    // which the finally block below takes care of.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The query runs with no cancellation signal, so it cannot be stopped once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. A missing column
      // throws here rather than letting a later read pick up the wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfTimeRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeat");
      final int _cursorIndexOfTimeRepeatDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatDelay");
      final int _cursorIndexOfExcludeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeTimes");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final ZTime _result;
      // moveToFirst returns false on an empty result, which leads to the null return. Only the
      // first row is ever read.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // The id is tested for NULL before getLong, because what getLong returns for a NULL column
        // is left to the cursor implementation.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpHour;
        // Hour, minute and repeat type are read with no NULL test, unlike the String columns and
        // the id.
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpMin;
        _tmpMin = _cursor.getInt(_cursorIndexOfMin);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        if (_cursor.isNull(_cursorIndexOfRepeat)) {
          _tmpRepeat = null;
        } else {
          _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        }
        final String _tmpTts;
        if (_cursor.isNull(_cursorIndexOfTts)) {
          _tmpTts = null;
        } else {
          _tmpTts = _cursor.getString(_cursorIndexOfTts);
        }
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        // Any non-zero stored value reads as true, not only 1. Only 0 reads as false, matching the
        // 1/0 written by the adapters.
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final int _tmpTimeRepeat;
        _tmpTimeRepeat = _cursor.getInt(_cursorIndexOfTimeRepeat);
        final long _tmpTimeRepeatDelay;
        // The delay is the one numeric field fetched with getLong; the other number columns use
        // getInt.
        _tmpTimeRepeatDelay = _cursor.getLong(_cursorIndexOfTimeRepeatDelay);
        final String _tmpExcludeTimes;
        if (_cursor.isNull(_cursorIndexOfExcludeTimes)) {
          _tmpExcludeTimes = null;
        } else {
          _tmpExcludeTimes = _cursor.getString(_cursorIndexOfExcludeTimes);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        // Arguments follow the ZTime constructor's parameter order. Reordering them here or in the
        // constructor swaps fields of the same type without a compile error, for example hour and
        // min.
        _result = new ZTime(_tmpId,_tmpHour,_tmpMin,_tmpRepeatType,_tmpRepeat,_tmpTts,_tmpIsTtsCustome,_tmpIsEnabled,_tmpTtsRepeat,_tmpTimeRepeat,_tmpTimeRepeatDelay,_tmpExcludeTimes,_tmpRemark);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released. Both happen on the normal
      // path and on the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an observable list of records whose hour matches the given LIKE pattern, with the hour
   * value compared as text. For example, "7" matches only hour 7, while "1_" matches 10 to 19. A
   * null pattern is bound as NULL, and LIKE NULL is never true, so the list is then always empty.
   */
  @Override
  public LiveData<List<ZTime>> liveDataSearch(final String hour) {
    final String _sql = "SELECT `z_time`.`id` AS `id`, `z_time`.`hour` AS `hour`, `z_time`.`min` AS `min`, `z_time`.`repeatType` AS `repeatType`, `z_time`.`repeat` AS `repeat`, `z_time`.`tts` AS `tts`, `z_time`.`isTtsCustome` AS `isTtsCustome`, `z_time`.`isEnabled` AS `isEnabled`, `z_time`.`ttsRepeat` AS `ttsRepeat`, `z_time`.`timeRepeat` AS `timeRepeat`, `z_time`.`timeRepeatDelay` AS `timeRepeatDelay`, `z_time`.`excludeTimes` AS `excludeTimes`, `z_time`.`remark` AS `remark` FROM z_time where  hour like ?  ";
    // The statement is acquired once here and reused by every re-run of the query below, which is
    // why it is not released in a finally block inside this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hour == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hour);
    }
    // Room computes the list while the LiveData has active observers, and again whenever z_time is
    // invalidated by a write through this database. The false flag means each computation is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"z_time"}, false, new Callable<List<ZTime>>() {
      @Override
      public List<ZTime> call() throws Exception {
        // Each run opens a fresh cursor on the shared statement and closes it when the run ends,
        // so no cursor outlives a single computation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
          final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
          final int _cursorIndexOfTimeRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeat");
          final int _cursorIndexOfTimeRepeatDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatDelay");
          final int _cursorIndexOfExcludeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeTimes");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          // The list is presized to the cursor's row count. An empty match yields an empty list,
          // never null, so observers do not need a null check.
          final List<ZTime> _result = new ArrayList<ZTime>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one and
          // the loop stops after the last row.
          while(_cursor.moveToNext()) {
            final ZTime _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final int _tmpHour;
            _tmpHour = _cursor.getInt(_cursorIndexOfHour);
            final int _tmpMin;
            _tmpMin = _cursor.getInt(_cursorIndexOfMin);
            final int _tmpRepeatType;
            _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
            final String _tmpRepeat;
            if (_cursor.isNull(_cursorIndexOfRepeat)) {
              _tmpRepeat = null;
            } else {
              _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
            }
            final String _tmpTts;
            if (_cursor.isNull(_cursorIndexOfTts)) {
              _tmpTts = null;
            } else {
              _tmpTts = _cursor.getString(_cursorIndexOfTts);
            }
            final boolean _tmpIsTtsCustome;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
            _tmpIsTtsCustome = _tmp != 0;
            final boolean _tmpIsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp_1 != 0;
            final int _tmpTtsRepeat;
            _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
            final int _tmpTimeRepeat;
            _tmpTimeRepeat = _cursor.getInt(_cursorIndexOfTimeRepeat);
            final long _tmpTimeRepeatDelay;
            _tmpTimeRepeatDelay = _cursor.getLong(_cursorIndexOfTimeRepeatDelay);
            final String _tmpExcludeTimes;
            if (_cursor.isNull(_cursorIndexOfExcludeTimes)) {
              _tmpExcludeTimes = null;
            } else {
              _tmpExcludeTimes = _cursor.getString(_cursorIndexOfExcludeTimes);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item = new ZTime(_tmpId,_tmpHour,_tmpMin,_tmpRepeatType,_tmpRepeat,_tmpTts,_tmpIsTtsCustome,_tmpIsEnabled,_tmpTtsRepeat,_tmpTimeRepeat,_tmpTimeRepeatDelay,_tmpExcludeTimes,_tmpRemark);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this callable is garbage-collected,
      // which ties its lifetime to the LiveData that holds the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable list of every record, sorted by hour and then by minute, so 9:05 comes before 9:30
   * and both come before 10:00. Like liveDataSearch, it refreshes whenever z_time changes.
   */
  @Override
  public LiveData<List<ZTime>> liveDataAll() {
    final String _sql = "SELECT `z_time`.`id` AS `id`, `z_time`.`hour` AS `hour`, `z_time`.`min` AS `min`, `z_time`.`repeatType` AS `repeatType`, `z_time`.`repeat` AS `repeat`, `z_time`.`tts` AS `tts`, `z_time`.`isTtsCustome` AS `isTtsCustome`, `z_time`.`isEnabled` AS `isEnabled`, `z_time`.`ttsRepeat` AS `ttsRepeat`, `z_time`.`timeRepeat` AS `timeRepeat`, `z_time`.`timeRepeatDelay` AS `timeRepeatDelay`, `z_time`.`excludeTimes` AS `excludeTimes`, `z_time`.`remark` AS `remark` FROM z_time ORDER BY hour, min";
    // Zero argument slots, since this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"z_time"}, false, new Callable<List<ZTime>>() {
      @Override
      public List<ZTime> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
          final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
          final int _cursorIndexOfTimeRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeat");
          final int _cursorIndexOfTimeRepeatDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatDelay");
          final int _cursorIndexOfExcludeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeTimes");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          // Rows arrive already sorted by the ORDER BY clause, and appending them in cursor order
          // keeps that order in the list.
          final List<ZTime> _result = new ArrayList<ZTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ZTime _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final int _tmpHour;
            _tmpHour = _cursor.getInt(_cursorIndexOfHour);
            final int _tmpMin;
            _tmpMin = _cursor.getInt(_cursorIndexOfMin);
            final int _tmpRepeatType;
            _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
            final String _tmpRepeat;
            if (_cursor.isNull(_cursorIndexOfRepeat)) {
              _tmpRepeat = null;
            } else {
              _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
            }
            final String _tmpTts;
            if (_cursor.isNull(_cursorIndexOfTts)) {
              _tmpTts = null;
            } else {
              _tmpTts = _cursor.getString(_cursorIndexOfTts);
            }
            final boolean _tmpIsTtsCustome;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
            _tmpIsTtsCustome = _tmp != 0;
            final boolean _tmpIsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp_1 != 0;
            final int _tmpTtsRepeat;
            _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
            final int _tmpTimeRepeat;
            _tmpTimeRepeat = _cursor.getInt(_cursorIndexOfTimeRepeat);
            final long _tmpTimeRepeatDelay;
            _tmpTimeRepeatDelay = _cursor.getLong(_cursorIndexOfTimeRepeatDelay);
            final String _tmpExcludeTimes;
            if (_cursor.isNull(_cursorIndexOfExcludeTimes)) {
              _tmpExcludeTimes = null;
            } else {
              _tmpExcludeTimes = _cursor.getString(_cursorIndexOfExcludeTimes);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item = new ZTime(_tmpId,_tmpHour,_tmpMin,_tmpRepeatType,_tmpRepeat,_tmpTts,_tmpIsTtsCustome,_tmpIsEnabled,_tmpTtsRepeat,_tmpTimeRepeat,_tmpTimeRepeatDelay,_tmpExcludeTimes,_tmpRemark);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as in liveDataSearch. The statement stays acquired for as long as
      // this callable is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of every record. With no ORDER BY, the row order is whatever SQLite returns, so
   * callers must not rely on it; liveDataAll gives a sorted view.
   */
  @Override
  public List<ZTime> getAll() {
    final String _sql = "SELECT `z_time`.`id` AS `id`, `z_time`.`hour` AS `hour`, `z_time`.`min` AS `min`, `z_time`.`repeatType` AS `repeatType`, `z_time`.`repeat` AS `repeat`, `z_time`.`tts` AS `tts`, `z_time`.`isTtsCustome` AS `isTtsCustome`, `z_time`.`isEnabled` AS `isEnabled`, `z_time`.`ttsRepeat` AS `ttsRepeat`, `z_time`.`timeRepeat` AS `timeRepeat`, `z_time`.`timeRepeatDelay` AS `timeRepeatDelay`, `z_time`.`excludeTimes` AS `excludeTimes`, `z_time`.`remark` AS `remark` FROM z_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfTimeRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeat");
      final int _cursorIndexOfTimeRepeatDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatDelay");
      final int _cursorIndexOfExcludeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeTimes");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      // Presized to the row count; an empty table gives an empty list rather than null.
      final List<ZTime> _result = new ArrayList<ZTime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ZTime _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpMin;
        _tmpMin = _cursor.getInt(_cursorIndexOfMin);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        if (_cursor.isNull(_cursorIndexOfRepeat)) {
          _tmpRepeat = null;
        } else {
          _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        }
        final String _tmpTts;
        if (_cursor.isNull(_cursorIndexOfTts)) {
          _tmpTts = null;
        } else {
          _tmpTts = _cursor.getString(_cursorIndexOfTts);
        }
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final int _tmpTimeRepeat;
        _tmpTimeRepeat = _cursor.getInt(_cursorIndexOfTimeRepeat);
        final long _tmpTimeRepeatDelay;
        _tmpTimeRepeatDelay = _cursor.getLong(_cursorIndexOfTimeRepeatDelay);
        final String _tmpExcludeTimes;
        if (_cursor.isNull(_cursorIndexOfExcludeTimes)) {
          _tmpExcludeTimes = null;
        } else {
          _tmpExcludeTimes = _cursor.getString(_cursorIndexOfExcludeTimes);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item = new ZTime(_tmpId,_tmpHour,_tmpMin,_tmpRepeatType,_tmpRepeat,_tmpTts,_tmpIsTtsCustome,_tmpIsEnabled,_tmpTtsRepeat,_tmpTimeRepeat,_tmpTimeRepeatDelay,_tmpExcludeTimes,_tmpRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the records whose ids are among the given ones, with one placeholder per id. For ids 3
   * and 7, the SQL becomes SELECT * FROM z_time WHERE id in (?,?), with 3 bound at index 1 and 7
   * at index 2. An id with no row is simply absent from the result. A repeated id still yields its
   * row once, and the result order is not tied to the argument order.
   */
  @Override
  public List<ZTime> findByIds(final long... timeIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    // SELECT * depends on the table's real column names, since the mapping below finds columns by
    // name. A renamed column makes getColumnIndexOrThrow fail.
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM z_time WHERE id in (");
    final int _inputSize = timeIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    // No fixed arguments come before the ids, so the slot count equals the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The bind index starts at 1 and advances once per id, pairing each id with its placeholder
    // from left to right.
    for (long _item : timeIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfTimeRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeat");
      final int _cursorIndexOfTimeRepeatDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatDelay");
      final int _cursorIndexOfExcludeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeTimes");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      // Presized to the number of matched rows, which can be smaller than the number of ids passed
      // in.
      final List<ZTime> _result = new ArrayList<ZTime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ZTime _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpMin;
        _tmpMin = _cursor.getInt(_cursorIndexOfMin);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        if (_cursor.isNull(_cursorIndexOfRepeat)) {
          _tmpRepeat = null;
        } else {
          _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        }
        final String _tmpTts;
        if (_cursor.isNull(_cursorIndexOfTts)) {
          _tmpTts = null;
        } else {
          _tmpTts = _cursor.getString(_cursorIndexOfTts);
        }
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final int _tmpTimeRepeat;
        _tmpTimeRepeat = _cursor.getInt(_cursorIndexOfTimeRepeat);
        final long _tmpTimeRepeatDelay;
        _tmpTimeRepeatDelay = _cursor.getLong(_cursorIndexOfTimeRepeatDelay);
        final String _tmpExcludeTimes;
        if (_cursor.isNull(_cursorIndexOfExcludeTimes)) {
          _tmpExcludeTimes = null;
        } else {
          _tmpExcludeTimes = _cursor.getString(_cursorIndexOfExcludeTimes);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item_1 = new ZTime(_tmpId,_tmpHour,_tmpMin,_tmpRepeatType,_tmpRepeat,_tmpTts,_tmpIsTtsCustome,_tmpIsEnabled,_tmpTtsRepeat,_tmpTimeRepeat,_tmpTimeRepeatDelay,_tmpExcludeTimes,_tmpRemark);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of rows in z_time. count(*) always yields exactly one row, so the else
   * branch that returns 0 is only a fallback for an empty cursor.
   */
  @Override
  public int getCount() {
    final String _sql = "select count(*) from z_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The count is read by position 0, because the count(*) expression has no alias to look up
        // by name.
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
   * Counts rows whose flag column holds exactly 1. The adapters above write true as 1, so for rows
   * stored through them this equals the number of enabled records.
   */
  @Override
  public int getEnabledCount() {
    final String _sql = "select count(*) from z_time WHERE isEnabled = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Read by position, like getCount, since the count expression is unnamed.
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
   * Blocking, unordered read of every record whose isEnabled column is 1, so each returned ZTime
   * reports isEnabled true.
   */
  @Override
  public List<ZTime> getAllEnabled() {
    final String _sql = "SELECT `z_time`.`id` AS `id`, `z_time`.`hour` AS `hour`, `z_time`.`min` AS `min`, `z_time`.`repeatType` AS `repeatType`, `z_time`.`repeat` AS `repeat`, `z_time`.`tts` AS `tts`, `z_time`.`isTtsCustome` AS `isTtsCustome`, `z_time`.`isEnabled` AS `isEnabled`, `z_time`.`ttsRepeat` AS `ttsRepeat`, `z_time`.`timeRepeat` AS `timeRepeat`, `z_time`.`timeRepeatDelay` AS `timeRepeatDelay`, `z_time`.`excludeTimes` AS `excludeTimes`, `z_time`.`remark` AS `remark` FROM z_time WHERE isEnabled = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfTimeRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeat");
      final int _cursorIndexOfTimeRepeatDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatDelay");
      final int _cursorIndexOfExcludeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeTimes");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      // Presized list; when no record is enabled, the result is an empty list rather than null.
      final List<ZTime> _result = new ArrayList<ZTime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ZTime _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpMin;
        _tmpMin = _cursor.getInt(_cursorIndexOfMin);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        if (_cursor.isNull(_cursorIndexOfRepeat)) {
          _tmpRepeat = null;
        } else {
          _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        }
        final String _tmpTts;
        if (_cursor.isNull(_cursorIndexOfTts)) {
          _tmpTts = null;
        } else {
          _tmpTts = _cursor.getString(_cursorIndexOfTts);
        }
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final int _tmpTimeRepeat;
        _tmpTimeRepeat = _cursor.getInt(_cursorIndexOfTimeRepeat);
        final long _tmpTimeRepeatDelay;
        _tmpTimeRepeatDelay = _cursor.getLong(_cursorIndexOfTimeRepeatDelay);
        final String _tmpExcludeTimes;
        if (_cursor.isNull(_cursorIndexOfExcludeTimes)) {
          _tmpExcludeTimes = null;
        } else {
          _tmpExcludeTimes = _cursor.getString(_cursorIndexOfExcludeTimes);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item = new ZTime(_tmpId,_tmpHour,_tmpMin,_tmpRepeatType,_tmpRepeat,_tmpTts,_tmpIsTtsCustome,_tmpIsEnabled,_tmpTtsRepeat,_tmpTimeRepeat,_tmpTimeRepeatDelay,_tmpExcludeTimes,_tmpRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the record with this id only if it is enabled. A null result covers both a missing id
   * and a disabled record, so a caller that must tell these apart has to also call findById.
   */
  @Override
  public ZTime findEnabledById(final long id) {
    final String _sql = "SELECT `z_time`.`id` AS `id`, `z_time`.`hour` AS `hour`, `z_time`.`min` AS `min`, `z_time`.`repeatType` AS `repeatType`, `z_time`.`repeat` AS `repeat`, `z_time`.`tts` AS `tts`, `z_time`.`isTtsCustome` AS `isTtsCustome`, `z_time`.`isEnabled` AS `isEnabled`, `z_time`.`ttsRepeat` AS `ttsRepeat`, `z_time`.`timeRepeat` AS `timeRepeat`, `z_time`.`timeRepeatDelay` AS `timeRepeatDelay`, `z_time`.`excludeTimes` AS `excludeTimes`, `z_time`.`remark` AS `remark` FROM z_time WHERE id = ? AND isEnabled = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only the id is bound; the enabled test is a literal in the SQL.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfTts = CursorUtil.getColumnIndexOrThrow(_cursor, "tts");
      final int _cursorIndexOfIsTtsCustome = CursorUtil.getColumnIndexOrThrow(_cursor, "isTtsCustome");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfTtsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsRepeat");
      final int _cursorIndexOfTimeRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeat");
      final int _cursorIndexOfTimeRepeatDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatDelay");
      final int _cursorIndexOfExcludeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeTimes");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final ZTime _result;
      // An empty cursor, whether because the id is absent or because the record is disabled, leads
      // to the null result.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpMin;
        _tmpMin = _cursor.getInt(_cursorIndexOfMin);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final String _tmpRepeat;
        if (_cursor.isNull(_cursorIndexOfRepeat)) {
          _tmpRepeat = null;
        } else {
          _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        }
        final String _tmpTts;
        if (_cursor.isNull(_cursorIndexOfTts)) {
          _tmpTts = null;
        } else {
          _tmpTts = _cursor.getString(_cursorIndexOfTts);
        }
        final boolean _tmpIsTtsCustome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTtsCustome);
        _tmpIsTtsCustome = _tmp != 0;
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final int _tmpTtsRepeat;
        _tmpTtsRepeat = _cursor.getInt(_cursorIndexOfTtsRepeat);
        final int _tmpTimeRepeat;
        _tmpTimeRepeat = _cursor.getInt(_cursorIndexOfTimeRepeat);
        final long _tmpTimeRepeatDelay;
        _tmpTimeRepeatDelay = _cursor.getLong(_cursorIndexOfTimeRepeatDelay);
        final String _tmpExcludeTimes;
        if (_cursor.isNull(_cursorIndexOfExcludeTimes)) {
          _tmpExcludeTimes = null;
        } else {
          _tmpExcludeTimes = _cursor.getString(_cursorIndexOfExcludeTimes);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _result = new ZTime(_tmpId,_tmpHour,_tmpMin,_tmpRepeatType,_tmpRepeat,_tmpTts,_tmpIsTtsCustome,_tmpIsEnabled,_tmpTtsRepeat,_tmpTimeRepeat,_tmpTimeRepeatDelay,_tmpExcludeTimes,_tmpRemark);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup sits in a finally block, so the pooled statement is also returned when a column
      // lookup or the row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
