/*
 * City list access: a REPLACE insert returning the row id, delete and update matched by primary
 * key, and removal by cityId. Reads put the local city first, then sort by ascending sortOrder,
 * either as a plain list or as LiveData.
 */
package com.callanix.weather.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.callanix.weather.data.entities.CityEntity;

import java.util.List;

@Dao
public interface CityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CityEntity city);

    @Delete
    void delete(CityEntity... cities);

    @Update
    void update(CityEntity... city);

    @Query("delete from city where cityId=:cityId")
    void deleteById(String cityId);

    /**
     * If several rows have isLocal = 1, only the first row returned is used; if none has it, the
     * result is null.
     */
    @Query("SELECT * FROM city WHERE isLocal = 1")
    CityEntity findLocalCity();

    @Query("SELECT * FROM city WHERE cityId = :cityId")
    CityEntity findByCityId(String cityId);

    @Query("SELECT * FROM city ORDER BY isLocal DESC, sortOrder ASC")
    List<CityEntity> getAll();

    @Query("SELECT * FROM city ORDER BY isLocal DESC, sortOrder ASC")
    LiveData<List<CityEntity>> liveDataAll();

    @Query("select count(*) from city")
    int getCount();
}
