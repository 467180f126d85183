/*
 * Device table access: lookup by id, REPLACE insert, update by id, the list of enabled devices,
 * and live lists of all devices or of those whose name matches a LIKE pattern.
 */
package com.callanix.weather.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.callanix.weather.data.entities.Device;

import java.util.List;

@Dao
public interface DevicesDao {

    @Query("SELECT * FROM devices WHERE id = :id")
    Device findById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Device... devices);

    @Update
    void update(Device... devices);

    @Query("SELECT * FROM devices WHERE isEnabled = 1")
    List<Device> getAllEnabled();

    @Query("SELECT * FROM devices")
    LiveData<List<Device>> liveDataAll();

    /**
     * key is used as the LIKE pattern exactly as given, so the caller supplies any % or _
     * wildcards.
     */
    @Query("SELECT * FROM devices where name like :key")
    LiveData<List<Device>> liveDataSearch(String key);
}
