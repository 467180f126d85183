/*
 * Exposes weather, air, warning, index and location lookups as LiveData; each method runs its
 * remote data source call inside launchRequest and maps the response with toResult, so callers
 * observe an HttpResult. Only the yesterday query builds an argument first.
 */
package repository

import androidx.lifecycle.LiveData
import com.callanix.weather.repository.model.HttpResult
import com.callanix.weather.repository.model.toResult
import com.callanix.weather.repository.InspectionRemoteDataSource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * As an object, one instance serves every caller and holds no fields of its own.
 */
object InspectionRepository : BaseRepository() {

    fun getAirNow(key: String, location: String): LiveData<HttpResult> = launchRequest { toResult(InspectionRemoteDataSource.getAirNow(key, location)) }

    fun getExactLocation(postStr: String): LiveData<HttpResult> = launchRequest { toResult(InspectionRemoteDataSource.getExactLocation(postStr)) }

    fun getGeoCityLookup(key: String, location: String): LiveData<HttpResult> = launchRequest { toResult(InspectionRemoteDataSource.getGeoCityLookup(key, location)) }

    fun getIndices1D(key: String, location: String): LiveData<HttpResult> = launchRequest { toResult(InspectionRemoteDataSource.getIndices1D(key, location)) }

    fun getWarning(key: String, location: String): LiveData<HttpResult> = launchRequest { toResult(InspectionRemoteDataSource.getWarning(key, location)) }

    fun getWeather15D(key: String, location: String): LiveData<HttpResult> = launchRequest { toResult(InspectionRemoteDataSource.getWeather15D(key, location)) }

    fun getWeather24Hourly(key: String, location: String): LiveData<HttpResult> = launchRequest { toResult(InspectionRemoteDataSource.getWeather24Hourly(key, location)) }

    fun getWeatherNow(key: String, location: String): LiveData<HttpResult> = launchRequest { toResult(InspectionRemoteDataSource.getWeatherNow(key, location)) }

    fun getWeatherYesterday(key: String, location: String): LiveData<HttpResult> =
        launchRequest {
            val calendar = Calendar.getInstance()
            // Subtracting a day rolls across month and year boundaries, so on a month's first day
            // it yields the prior month's last day.
            calendar.add(Calendar.DATE, -1)
            // The pattern gives eight digits with no separators and uses the default time zone,
            // like the Calendar above, so the date is the device's local yesterday.
            val formatter = SimpleDateFormat("yyyyMMdd")
            val date = formatter.format(Date(calendar.timeInMillis))
            toResult(InspectionRemoteDataSource.getWeatherYesterday(key, location, date))
        }

}
