/*
 * Reads and writes rows of the holiday table, where each row holds a date string and a workday
 * string, all through one RoomDatabase. The constructor builds three entity adapters and one
 * shared delete statement, and they are reused for every call. The write methods run these inside
 * a transaction that commits only when the whole batch succeeds. The read methods bind their date
 * argument to a pooled query, turn the cursor into HolidayBean objects, and close the cursor and
 * release the query in finally blocks.
 */
package com.callanix.weather.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.callanix.weather.data.entities.HolidayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the database and four statement helpers, and all of them are fixed at construction.
 */
public final class HolidayDao_Impl implements HolidayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HolidayBean> __insertionAdapterOfHolidayBean;

  private final EntityDeletionOrUpdateAdapter<HolidayBean> __deletionAdapterOfHolidayBean;

  private final EntityDeletionOrUpdateAdapter<HolidayBean> __updateAdapterOfHolidayBean;

  /**
   * Shared across deleteExpire calls, so every acquire must be matched by a release before the
   * next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpire;

  public HolidayDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Because the insert uses OR REPLACE, a bean that clashes with a stored row on a unique key
    // replaces that row instead of failing.
    this.__insertionAdapterOfHolidayBean = new EntityInsertionAdapter<HolidayBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `holiday` (`date`,`workday`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolidayBean value) {
        // A null field is bound as SQL NULL, because bindString rejects a null value.
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        if (value.getWorkday() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWorkday());
        }
      }
    };
    // Matches rows on date alone, so the bean's workday value plays no part in which row is
    // deleted.
    this.__deletionAdapterOfHolidayBean = new EntityDeletionOrUpdateAdapter<HolidayBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `holiday` WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolidayBean value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
      }
    };
    // Writes both columns and finds the row by the same date, so the date itself never changes. OR
    // ABORT makes a constraint violation fail the statement and throw.
    this.__updateAdapterOfHolidayBean = new EntityDeletionOrUpdateAdapter<HolidayBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `holiday` SET `date` = ?,`workday` = ? WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolidayBean value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        if (value.getWorkday() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWorkday());
        }
        // This third slot repeats the date for the WHERE clause. A null date matches no row,
        // because date = NULL is never true in SQL.
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
      }
    };
    this.__preparedStmtOfDeleteExpire = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM holiday WHERE date < ?";
        return _query;
      }
    };
  }

  @Override
  public void delete(final HolidayBean... beans) {
    // If setTransactionSuccessful is never reached, for example after an exception mid-batch,
    // endTransaction rolls back every delete already made in the batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once for each bean. An empty array deletes nothing and still commits.
      __deletionAdapterOfHolidayBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpire(final String date) {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally block, so it returns to the shared slot even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpire.acquire();
    int _argIndex = 1;
    // With a null argument nothing is deleted, since date < NULL is never true in SQL.
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpire.release(_stmt);
    }
  }

  /**
   * Returns the first matching row, or null if none matches. A null date binds NULL, and because
   * date = NULL never matches, the result is also null.
   */
  @Override
  public HolidayBean findByDate(final String date) {
    final String _sql = "SELECT `holiday`.`date` AS `date`, `holiday`.`workday` AS `workday` FROM holiday WHERE date = ?";
    // Takes a pooled query with one argument slot, and release() hands it back in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column lookup throws if the result lacks that column, before any row is read.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWorkday = CursorUtil.getColumnIndexOrThrow(_cursor, "workday");
      final HolidayBean _result;
      // Only the first row is read, so if several rows shared a date the rest would be ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpWorkday;
        _tmpWorkday = _cursor.getString(_cursorIndexOfWorkday);
        _result = new HolidayBean(_tmpDate,_tmpWorkday);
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
   * Only rows whose workday column equals 2 qualify, and the bound is inclusive. For example, if
   * qualifying dates sort as A < B < C and the argument equals B, the result is B; an argument
   * after C gives null.
   */
  @Override
  public HolidayBean findNextHoliday(final String date) {
    // Rows come in date order, so the first one read is the nearest holiday on or after date.
    final String _sql = "SELECT `holiday`.`date` AS `date`, `holiday`.`workday` AS `workday` FROM holiday WHERE workday=2 AND date >= ? ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWorkday = CursorUtil.getColumnIndexOrThrow(_cursor, "workday");
      final HolidayBean _result;
      if (_cursor.moveToFirst()) {
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpWorkday;
        _tmpWorkday = _cursor.getString(_cursorIndexOfWorkday);
        _result = new HolidayBean(_tmpDate,_tmpWorkday);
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
   * Returns every row in no fixed order, since the query has no ORDER BY. An empty table gives an
   * empty list, never null.
   */
  @Override
  public List<HolidayBean> getAll() {
    final String _sql = "SELECT `holiday`.`date` AS `date`, `holiday`.`workday` AS `workday` FROM holiday";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWorkday = CursorUtil.getColumnIndexOrThrow(_cursor, "workday");
      // Sizing the list to the cursor count up front means it never has to grow while it is
      // filled.
      final List<HolidayBean> _result = new ArrayList<HolidayBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HolidayBean _item;
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpWorkday;
        _tmpWorkday = _cursor.getString(_cursorIndexOfWorkday);
        _item = new HolidayBean(_tmpDate,_tmpWorkday);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "select count(*) from holiday";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the 0 branch is only a fallback.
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
   * Returns one row id per bean, in argument order. Because the batch runs in one transaction, a
   * failure part-way leaves none of the beans inserted.
   */
  @Override
  public List<Long> insert(final HolidayBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfHolidayBean.insertAndReturnIdsList(beans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A bean whose date matches no row changes nothing and raises no error, and all the updates
   * commit or roll back together.
   */
  @Override
  public void update(final HolidayBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHolidayBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
