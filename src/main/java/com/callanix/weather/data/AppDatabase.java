/*
 * Declares the Room database over six entity tables at schema version 1. It exposes one DAO per
 * table through abstract getters, which AppDatabase_Impl implements with lazily created instances.
 */
package com.callanix.weather.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.callanix.weather.data.dao.CacheDao;
import com.callanix.weather.data.dao.CityDao;
import com.callanix.weather.data.dao.CurTimeDao;
import com.callanix.weather.data.dao.DevicesDao;
import com.callanix.weather.data.dao.HolidayDao;
import com.callanix.weather.data.dao.ZTimeDao;
import com.callanix.weather.data.entities.CacheEntity;
import com.callanix.weather.data.entities.CityEntity;
import com.callanix.weather.data.entities.CurTime;
import com.callanix.weather.data.entities.Device;
import com.callanix.weather.data.entities.HolidayBean;
import com.callanix.weather.data.entities.ZTime;

/**
 * Raising version without adding migrations triggers the destructive fallback set in
 * AppDatabase.kt, which drops and recreates every table and loses all stored rows.
 */
@Database(
        entities = {CityEntity.class, CurTime.class, ZTime.class, HolidayBean.class, Device.class, CacheEntity.class},
        version = 1,
        exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {
    public abstract CityDao getCityDao();

    public abstract CurTimeDao getCurTimeDao();

    public abstract ZTimeDao getZTimeDao();

    public abstract HolidayDao getHolidayDao();

    public abstract DevicesDao getDevicesDao();

    public abstract CacheDao getCacheDao();
}
