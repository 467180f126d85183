package datasource

import app.util.GsonHolder
import com.callanix.weather.repository.InspectionRemoteDataSource
import com.callanix.weather.repository.model.HolidayData
import com.callanix.weather.repository.model.HttpResult
import http.HttpRequests
import java.util.Calendar

/**
 * Holiday source: this year's and next year's days off, {code, data:{list:[{date: "yyyyMMdd", workday: "2"}]}},
 * from GET /holidays?year=YYYY under the web services' base URL (the local stand-in server by
 * default). Both sources read that list.
 */
object DataRepositorySourceExt {

    suspend fun getHolidaysFromApiHubs(): HolidayResult = getHolidays()

    suspend fun getHolidaysFromOss(): HolidayResult = getHolidays()

    private suspend fun getHolidays(): HolidayResult = runCatching {
        val year = Calendar.getInstance()[Calendar.YEAR]
        val (thisYear, nextYear) = listOf(year, year + 1).map {
            val url = InspectionRemoteDataSource.baseUrl + "/holidays?year=" + it
            GsonHolder.getGsonHolder().fromJson(HttpRequests.get(url).asText().await(), HolidayResult::class.java)
        }
        thisYear.apply { data.list.addAll(nextYear.data.list) }
    }.getOrElse { e -> HolidayResult().apply { message = e.message } }
}

class HolidayResult(val data: HolidayData = HolidayData(mutableListOf())) : HttpResult()
