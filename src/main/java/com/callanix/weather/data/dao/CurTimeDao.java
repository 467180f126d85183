/*
 * Declares the Room reads, searches and writes that the app performs on cur_time rows, for which
 * Room supplies the implementation. The time column is compared as text, so the range queries
 * depend on its values sorting as zero-padded HH:MM strings.
 */
package com.callanix.weather.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.callanix.weather.data.entities.CurTime;

import java.util.List;

@Dao
public interface CurTimeDao {
    @Query("SELECT * FROM cur_time")
    public List<CurTime> getAll();

    @Query("select count(*) from cur_time")
    public int getCount();

    @Query("select count(*) from cur_time WHERE isEnabled = 1")
    public int getEnabledCount();

    @Query("SELECT * FROM cur_time WHERE id = :id")
    public CurTime findById(long id);

    @Query("SELECT * FROM cur_time WHERE id = :id AND isEnabled = 1 ")
    public CurTime findEnabledById(long id);

    @Query("SELECT * FROM cur_time WHERE time = :time")
    public CurTime findByTime(String time);

    @Query("SELECT * FROM cur_time WHERE time = :time AND isEnabled = 1 ")
    public CurTime findEnabledByTime(String time);

    @Query("SELECT * FROM cur_time ORDER BY time ASC")
    public LiveData<List<CurTime>> liveDataAll();

    @Query("SELECT * FROM cur_time WHERE isEnabled = 1 ")
    public List<CurTime> getAllEnabled();

    /**
     * The bounds compare as text, so '05:30' is included while '05:45' and '5:00' fall outside.
     * The four range queries cover 00:00–05:30, 06:00–11:30, 12:00–17:30 and 18:00–23:30.
     */
    @Query("SELECT * FROM cur_time WHERE time >= '00:00' AND time <= '05:30' ORDER BY time ASC")
    public List<CurTime> getAllLingChen();

    /**
     * key reaches LIKE unchanged, so the caller supplies any % or _ wildcards: '%0%' matches every
     * time containing a 0, while a bare '06:00' matches only that exact time.
     */
    @Query("SELECT * FROM cur_time where  time like :key  ")
    public LiveData<List<CurTime>> liveDataSearch(String key);
    @Query("SELECT * FROM cur_time WHERE time >= '06:00' AND time <= '11:30' ORDER BY time ASC")
    public List<CurTime> getAllShangWu();

    @Query("SELECT * FROM cur_time WHERE time >= '12:00' AND time <= '17:30' ORDER BY time ASC")
    public List<CurTime> getAllXiaWu();

    @Query("SELECT * FROM cur_time WHERE time >= '18:00' AND time <= '23:30' ORDER BY time ASC")
    public List<CurTime> getAllWanShang();

    @Query("SELECT * FROM cur_time WHERE id in (:ids)")
    public List<CurTime> findByIds(long... ids);

    /**
     * REPLACE swaps out a conflicting existing row, and the returned list holds one row ID for
     * each argument, in argument order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public List<Long> insert(CurTime... curTimes);

    @Update
    public void update(CurTime... curTimes);

    @Delete
    public void delete(CurTime... curTimes);
}
