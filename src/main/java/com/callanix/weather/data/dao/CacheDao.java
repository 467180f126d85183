/*
 * Key-value cache over the cache table: lookup by key, inserts that overwrite an existing key, and
 * clearing every entry.
 */
package com.callanix.weather.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.callanix.weather.data.entities.CacheEntity;

@Dao
public interface CacheDao {

    @Query("SELECT * FROM cache WHERE `key` = :key")
    CacheEntity get(String key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CacheEntity... caches);

    @Query("DELETE FROM cache")
    void deleteAll();
}
