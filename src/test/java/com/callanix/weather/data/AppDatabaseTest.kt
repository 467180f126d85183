/*
 * Checks rules kept by the Room DAOs and entity classes on the single appDb. Covered are the order
 * of the city list, value equality of a saved city and of a stored chime against unsaved copies,
 * which holiday rows count as expired, and how CacheUtils ages its entries. Every test clears all
 * tables first, so rows never leak from one test into another.
 */
package com.callanix.weather.data

import app.util.CacheUtils
import com.callanix.weather.data.entities.CacheEntity
import com.callanix.weather.data.entities.CityEntity
import com.callanix.weather.data.entities.CurTime
import com.callanix.weather.data.entities.HolidayBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /** appDb is one database for the whole test JVM, as it is for the app's process. */
    @Before
    fun setUp() {
        appDb.clearAllTables()
    }

    @Test
    fun cityListPutsLocatedCityFirstThenSortOrder() {
        val cityDao = appDb.cityDao
        cityDao.insert(CityEntity(cityId = "b", sortOrder = 2))
        cityDao.insert(CityEntity(cityId = "loc", sortOrder = 9, isLocal = true))
        cityDao.insert(CityEntity(cityId = "a", sortOrder = 1))

        // The local city comes first despite its sortOrder of 9, and the others follow in
        // ascending sortOrder.
        assertEquals(listOf("loc", "a", "b"), cityDao.getAll().map { it.cityId })
        assertEquals("loc", cityDao.findLocalCity()!!.cityId)
    }

    @Test
    fun savedCityAndItsUnsavedCopyAreEqualAndHashAlike() {
        appDb.cityDao.insert(CityEntity(cityId = "101010100", city = "北京"))
        val saved = appDb.cityDao.findByCityId("101010100")
        val copy = CityEntity(cityId = "101010100", city = "北京")

        // A row read back both equals and hashes like a newly built entity with the same fields,
        // so either one works as a map or set key.
        assertEquals(saved, copy)
        assertEquals(saved.hashCode(), copy.hashCode())
    }

    @Test
    fun expiredHolidaysAreThoseBeforeToday() {
        val holidayDao = appDb.holidayDao
        holidayDao.insert(HolidayBean("20240531", "2"), HolidayBean("20240601", "2"), HolidayBean("20240602", "2"))

        // Rows dated strictly before the given day are deleted; the given day and the day after
        // stay, which leaves a count of 2.
        holidayDao.deleteExpire("20240601")

        assertNull(holidayDao.findByDate("20240531"))
        assertEquals(2, holidayDao.getCount())
    }

    @Test
    fun aStoredChimeAndItsUnsavedEqualCopyAreOneSetKey() {
        appDb.curTimeDao.insert(CurTime(id = 8, time = "08:00", tts = "现在时间{{时间(24H)}}"))
        val stored = appDb.curTimeDao.findById(8)
        // The copy differs in id and isEnabled yet is found in the set, so equals and hashCode
        // leave both fields out.
        assertTrue(stored.copy(id = null, isEnabled = true) in hashSetOf(stored))
    }

    @Test
    fun cachedValueExpiresAfterMaxAge() {
        // CacheUtils keys the row as prefix plus city id, which is why the DAO read below uses
        // "now_101010100".
        CacheUtils.put("101010100", "now_", arrayListOf("晴", "25"))
        assertEquals(arrayListOf("晴", "25"), CacheUtils.get("101010100", "now_", 7200000L))

        val old = appDb.cacheDao.get("now_101010100")
        // Setting saveTime one millisecond beyond the 7200000 ms maximum age makes the entry stale
        // for any read bounded by that age.
        old.saveTime = System.currentTimeMillis() - 7200001L
        appDb.cacheDao.insert(old)

        assertNull(CacheUtils.get("101010100", "now_", 7200000L))
        // Without a maximum age the stale value is still returned, so expiry applies only when the
        // caller passes an age.
        assertEquals(arrayListOf("晴", "25"), CacheUtils.get("101010100", "now_"))
    }
}
