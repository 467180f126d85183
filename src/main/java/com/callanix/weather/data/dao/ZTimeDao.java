/*
 * Declares the queries that Room runs on the z_time table: lookups by id, filters that keep only
 * rows with isEnabled = 1, counts, and batch writes. The two LiveData queries re-emit whenever the
 * table changes.
 */
package com.callanix.weather.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.callanix.weather.data.entities.ZTime;

import java.util.List;

@Dao
public interface ZTimeDao {

    @Query("SELECT * FROM z_time")
    List<ZTime> getAll();

    @Query("SELECT * FROM z_time WHERE id in (:ids)")
    List<ZTime> findByIds(long... ids);

    @Query("SELECT * FROM z_time WHERE id = :id")
    ZTime findById(long id);

    @Query("SELECT * FROM z_time WHERE id = :id AND isEnabled = 1 ")
    ZTime findEnabledById(long id);

    /**
     * With REPLACE, a row that conflicts on a key is overwritten rather than failing. The returned
     * ids follow the order of the arguments.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(ZTime... bean);

    @Update
    void update(ZTime... beans);

    @Delete
    void delete(ZTime... beans);

    @Query("select count(*) from z_time")
    int getCount();

    @Query("select count(*) from z_time WHERE isEnabled = 1")
    int getEnabledCount();

    @Query("SELECT * FROM z_time WHERE isEnabled = 1 ")
    List<ZTime> getAllEnabled();

    @Query("SELECT * FROM z_time ORDER BY hour, min")
    LiveData<List<ZTime>> liveDataAll();

    /**
     * key is matched against hour with LIKE, so callers must add any % or _ wildcards themselves.
     */
    @Query("SELECT * FROM z_time where  hour like :key  ")
    LiveData<List<ZTime>> liveDataSearch(String key);

}
