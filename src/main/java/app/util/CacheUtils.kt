/*
 * Stores Java-serialized objects in the app database's cache table under the key prefix + id and
 * reads them back. Reads can reject entries older than a given age.
 */
package app.util

import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.CacheEntity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object CacheUtils {

    fun get(id: String, prefix: String, maxAliveMs: Long = Long.MAX_VALUE): Any? {
        val cache = appDb.cacheDao.get(prefix + id) ?: return null
        // Age is now minus saveTime; no Long exceeds Long.MAX_VALUE, so with the default
        // maxAliveMs no entry is too old.
        if (System.currentTimeMillis() - cache.saveTime > maxAliveMs) return null
        val data = cache.data ?: return null
        // use closes the stream after reading the one stored object.
        return ObjectInputStream(ByteArrayInputStream(data)).use { it.readObject() }
    }

    fun getCache(id: String, prefix: String): Any? = get(id, prefix)

    fun put(id: String, prefix: String, value: Any) {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        appDb.cacheDao.insert(CacheEntity().apply {
            key = prefix + id
            data = bytes.toByteArray()
        })
    }

    fun save(id: String, prefix: String, value: Any) = put(id, prefix, value)
}
