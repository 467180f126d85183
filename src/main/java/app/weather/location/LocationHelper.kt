/*
 * Requests a single position through LocationManager and reports it as a CityLocation built from
 * longitude and latitude. All work is posted to the main handler, so the listener and the timeout
 * share the local done flag without locking. Only the GPS and network providers that are enabled
 * take part.
 */
package app.weather.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import app.util.MainHandler
import com.callanix.weather.data.entities.weather.CityLocation

/**
 * One location fix from Android's LocationManager (GPS or network), delivered on the main thread:
 * a recent last-known fix at once, else the first update, else an error after [TIMEOUT_MS].
 */
class LocationHelper {

    interface LocationCallback {
        fun onSuccess(location: CityLocation)
        fun onError(msg: String)
    }

    @SuppressLint("MissingPermission")
    fun requestLocation(context: Context, callback: LocationCallback) {
        MainHandler.handler.post {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { manager.isProviderEnabled(it) }
            // With neither provider enabled, the error is reported without asking for updates.
            if (providers.isEmpty()) {
                callback.onError("定位服务未开启")
                return@post
            }
            try {
                // Keeps the newest fix under ten minutes old from either provider.
                val last = providers.mapNotNull { manager.getLastKnownLocation(it) }
                    .filter { System.currentTimeMillis() - it.time < MAX_FIX_AGE_MS }
                    .maxByOrNull { it.time }
                if (last != null) {
                    callback.onSuccess(CityLocation(last.longitude, last.latitude))
                    return@post
                }
                // Set by whichever comes first, the first update or the timeout, so the callback
                // fires once.
                var done = false
                val listener = object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        if (done) return
                        done = true
                        // removeUpdates drops the listener from both providers at once.
                        manager.removeUpdates(this)
                        callback.onSuccess(CityLocation(location.longitude, location.latitude))
                    }

                    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
                    override fun onProviderEnabled(provider: String) {}
                    override fun onProviderDisabled(provider: String) {}
                }
                providers.forEach {
                    // Zero interval and zero distance ask for a fix as soon as any provider has
                    // one.
                    manager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper())
                }
                MainHandler.handler.postDelayed({
                    if (!done) {
                        done = true
                        manager.removeUpdates(listener)
                        callback.onError("定位超时")
                    }
                }, TIMEOUT_MS)
            } catch (e: SecurityException) {
                // Thrown when location permission is missing; the platform's message is used when
                // there is one.
                callback.onError(e.message ?: "没有定位权限")
            }
        }
    }

    companion object {
        private const val TIMEOUT_MS = 15_000L
        private const val MAX_FIX_AGE_MS = 10 * 60 * 1000L
    }
}
