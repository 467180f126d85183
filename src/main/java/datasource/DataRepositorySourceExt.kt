package datasource

import app.util.ContextUtils
import app.util.GsonHolder
import appcontext.AppContextHolder
import com.callanix.weather.repository.model.HolidayData
import com.callanix.weather.repository.model.HttpResult
import http.HttpRequests

/**
 * Holiday source. Both calls read {code, data:{list:[{date: "yyyyMMdd", workday}]}} (workday "2" =
 * day off) from the holiday host, a setting that defaults to the local stand-in server:
 * GET /holidays (API), GET /oss/holidays.json (static copy).
 */
object DataRepositorySourceExt {

    private const val DEFAULT_HOST = "http://127.0.0.1:8090"

    private val host: String
        get() = ContextUtils.getString(AppContextHolder.getAppContext(), "holidayHost", DEFAULT_HOST)!!

    suspend fun getHolidaysFromApiHubs(): HolidayResult = getHolidays("$host/holidays")

    suspend fun getHolidaysFromOss(): HolidayResult = getHolidays("$host/oss/holidays.json")

    private suspend fun getHolidays(url: String): HolidayResult = runCatching {
        GsonHolder.getGsonHolder().fromJson(HttpRequests.get(url).asText().await(), HolidayResult::class.java)
    }.getOrElse { e -> HolidayResult().apply { message = e.message } }
}

class HolidayResult(val data: HolidayData = HolidayData(mutableListOf())) : HttpResult()
