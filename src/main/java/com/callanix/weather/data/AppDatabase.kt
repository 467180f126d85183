package com.callanix.weather.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import appcontext.AppContextHolder
import com.callanix.weather.data.dao.CacheDao
import com.callanix.weather.data.dao.CityDao
import com.callanix.weather.data.dao.CurTimeDao
import com.callanix.weather.data.dao.DevicesDao
import com.callanix.weather.data.dao.HolidayDao
import com.callanix.weather.data.dao.ZTimeDao
import com.callanix.weather.data.entities.CacheEntity
import com.callanix.weather.data.entities.CityEntity
import com.callanix.weather.data.entities.CurTime
import com.callanix.weather.data.entities.Device
import com.callanix.weather.data.entities.HolidayBean
import com.callanix.weather.data.entities.ZTime

val appDb: AppDatabase by lazy {
    Room.databaseBuilder(AppContextHolder.getAppContext(), AppDatabase::class.java, "weather_clock.db")
        .fallbackToDestructiveMigration()
        .allowMainThreadQueries()
        .build()
}

@Database(
    entities = [CityEntity::class, CurTime::class, ZTime::class, HolidayBean::class, Device::class, CacheEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract val cityDao: CityDao
    abstract val curTimeDao: CurTimeDao
    abstract val zTimeDao: ZTimeDao
    abstract val holidayDao: HolidayDao
    abstract val devicesDao: DevicesDao
    abstract val cacheDao: CacheDao
}
