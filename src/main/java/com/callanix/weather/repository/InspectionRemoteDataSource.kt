/*
 * Every public call builds its URL from the base URL plus a fixed path, adds its query pairs,
 * fetches the body as text and parses it with the shared Gson into the declared model type. The
 * base URL is read from settings again on each request, so a changed server setting applies from
 * the next call on. The weather and city calls all pass the caller's key and location, while the
 * geocoder call sends the key held in this object.
 */
package com.callanix.weather.repository

import app.util.ContextUtils
import app.util.GsonHolder
import appcontext.AppContextHolder
import com.callanix.weather.repository.model.AirNow
import com.callanix.weather.repository.model.ExactLocationBeam
import com.callanix.weather.repository.model.GeoBean
import com.callanix.weather.repository.model.IndicesBean
import com.callanix.weather.repository.model.IndicesType
import com.callanix.weather.repository.model.WarningBean
import com.callanix.weather.repository.model.WeatherDailyBean
import com.callanix.weather.repository.model.WeatherHourly
import com.callanix.weather.repository.model.WeatherNow
import com.callanix.weather.repository.model.WeatherYesterdayBean
import http.HttpRequests
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The weather, geo and reverse-geocoder web calls. All hosts sit under one base URL, the setting
 * "weatherServer" (default: the local stand-in server on 127.0.0.1).
 */
object InspectionRemoteDataSource {

    const val DEFAULT_BASE_URL = "http://127.0.0.1:8765"
    private const val GEOCODER_KEY = "YOUR_GEOCODER_KEY"

    @JvmStatic
    val baseUrl: String
        get() = ContextUtils.getString(AppContextHolder.getAppContext(), "weatherServer", null)
            ?.takeIf { it.isNotBlank() }?.trimEnd('/') ?: DEFAULT_BASE_URL

    /**
     * Built once from every IndicesType in declaration order, giving "1,2,3,5,6,8,9,10" as the
     * type parameter of the indices call.
     */
    private val indicesTypes = IndicesType.values().joinToString(",") { it.code }

    /**
     * Reified so that T::class.java can be handed to Gson; toHttpUrl throws
     * IllegalArgumentException when the base URL plus the path is not a valid http or https URL.
     */
    private suspend inline fun <reified T> get(path: String, vararg params: Pair<String, String>): T {
        val url = (baseUrl + path).toHttpUrl().newBuilder().apply {
            // addQueryParameter encodes each name and value, so callers pass raw strings.
            params.forEach { addQueryParameter(it.first, it.second) }
        }.build()
        val text = HttpRequests.get(url.toString()).asText().await()
        // Parses into T only; this method does not check the parsed code, so callers holding
        // HttpResult subclasses read isSuccess themselves.
        return GsonHolder.getGsonHolder().fromJson(text, T::class.java)
    }

    suspend fun getGeoCityLookup(key: String, location: String): GeoBean =
        get("/v2/city/lookup", "location" to location, "key" to key)

    suspend fun getWeatherNow(key: String, location: String): WeatherNow =
        get("/v7/weather/now", "location" to location, "key" to key)

    suspend fun getWeather24Hourly(key: String, location: String): WeatherHourly =
        get("/v7/weather/24h", "location" to location, "key" to key)

    suspend fun getWeather15D(key: String, location: String): WeatherDailyBean =
        get("/v7/weather/15d", "location" to location, "key" to key)

    suspend fun getAirNow(key: String, location: String): AirNow =
        get("/v7/air/now", "location" to location, "key" to key)

    suspend fun getWarning(key: String, location: String): WarningBean =
        get("/v7/warning/now", "location" to location, "key" to key)

    /**
     * Asks for all index types in one request through the precomputed type list.
     */
    suspend fun getIndices1D(key: String, location: String): IndicesBean =
        get("/v7/indices/1d", "type" to indicesTypes, "location" to location, "key" to key)

    /**
     * Uses the same key and location pattern, plus a date string passed through unchanged.
     */
    suspend fun getWeatherYesterday(key: String, location: String, date: String): WeatherYesterdayBean =
        get("/v7/historical/weather", "location" to location, "date" to date, "key" to key)

    /**
     * Sends the key held here as tk, with type fixed to geocode, instead of a caller-supplied key;
     * postStr is passed raw and encoded by the URL builder.
     */
    suspend fun getExactLocation(postStr: String): ExactLocationBeam =
        get("/geocoder", "postStr" to postStr, "type" to "geocode", "tk" to GEOCODER_KEY)
}
