/*
 * Holds the single app-wide database, built from the application context the first time appDb is
 * read.
 */
package com.callanix.weather.data

import androidx.room.Room
import appcontext.AppContextHolder

val appDb: AppDatabase by lazy {
    Room.databaseBuilder(AppContextHolder.getAppContext(), AppDatabase::class.java, "weather_clock.db")
        .fallbackToDestructiveMigration()
        .allowMainThreadQueries()
        .build()
}
