/*
 * Holiday calendar access keyed by date text: REPLACE insert returning row ids, delete and update
 * by date, and pruning of dates before a given one. It also looks up rows by exact date and the
 * earliest row with workday 2 on or after a date.
 */
package com.callanix.weather.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.callanix.weather.data.entities.HolidayBean;

import java.util.List;

@Dao
public interface HolidayDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(HolidayBean... beans);

    @Delete
    void delete(HolidayBean... beans);

    @Update
    void update(HolidayBean... beans);

    /**
     * Date comparisons are text comparisons, so they follow calendar order only when the stored
     * strings sort that way, such as zero-padded year-first values.
     */
    @Query("DELETE FROM holiday WHERE date < :date")
    void deleteExpire(String date);

    @Query("SELECT * FROM holiday WHERE date = :date")
    HolidayBean findByDate(String date);

    /**
     * ORDER BY date with a single-row result returns the earliest matching date, or null when
     * there is none.
     */
    @Query("SELECT * FROM holiday WHERE workday=2 AND date >= :date ORDER BY date")
    HolidayBean findNextHoliday(String date);

    @Query("SELECT * FROM holiday")
    List<HolidayBean> getAll();

    @Query("select count(*) from holiday")
    int getCount();
}
