/*
 * Builds spoken-style weather sentences for today, tomorrow and any warnings for the stored local
 * city, and hands them to a caller's WeatherTtsCallback. getWeatherTTS runs inside a coroutine. It
 * formats from the cached daily list when asked to, or when that list is present and non-empty.
 * Otherwise it asks LocationHelper for a position and fetches forecast and warnings by
 * coordinates, falling back to the city id when locating fails. Each branch ends by passing a
 * WeatherDetail to onResult: real sentences, the fixed default sentences, or an empty or partly
 * filled detail when data is missing.
 */
package app.weather.location

import android.content.Context
import coroutine.Coroutine
import app.util.AppLogger
import app.util.CacheUtils
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.CityEntity
import com.callanix.weather.data.entities.weather.CityLocation
import com.callanix.weather.repository.InspectionRemoteDataSource
import com.callanix.weather.repository.model.WeatherDaily

object WeatherUtils {
    private const val TAG = "WeatherUtils"
    private const val API_KEY = "YOUR_API_KEY"
    /**
     * Cache key prefix, paired with the city id in every CacheUtils lookup here.
     */
    private const val WEATHER_DAILY_KEY = "3day_"
    /**
     * Passed as the max-age argument only in getWeatherTTS's freshness check; getWeatherTtsCached
     * reads the same key without it.
     */
    private const val WEATHER_DAILY_MAX_ALIVE = 7200000L

    interface WeatherTtsCallback{
        fun onResult(weatherDetail: WeatherDetail)
    }

    /**
     * Lazy, so the helper is built only on the first remote fetch.
     */
    private val locationHelper:LocationHelper by lazy { LocationHelper() }

    /**
     * useCache is nullable, and only true goes straight to the cache. Both null and false first
     * check whether the cached list is usable.
     */
    fun getWeatherTTS(context: Context,weatherTtsCallBack: WeatherTtsCallback,useCache:Boolean?) {
        AppLogger.debug(TAG,"getWeatherTTS,useCache=${useCache} ")
        Coroutine.async {
            if(useCache==true){
                getWeatherTtsCached(weatherTtsCallBack)
            }else{
                //use local city to check
                val cityEntity = appDb.cityDao.findLocalCity()
                // Without a local city this path returns an empty WeatherDetail, not the default
                // sentences that getWeatherTtsCached gives in the same case.
                if(cityEntity==null){
                    //no local city, empty result
                    weatherTtsCallBack.onResult(WeatherDetail())
                }else{
                    //check 3day weather
                    val cached3Day = CacheUtils.get(cityEntity.cityId, WEATHER_DAILY_KEY,WEATHER_DAILY_MAX_ALIVE) as List<WeatherDaily>?
                    if(cached3Day.isNullOrEmpty()){
                        //request from server
                        getWeatherTtsFromRemote(context,cityEntity,weatherTtsCallBack)
                    }else{
                        //cached
                        getWeatherTtsCached(weatherTtsCallBack)
                    }
                }
            }
        }
    }

    /**
     * 根据城市id获取天气信息TTS,3天天气+预警
     */
    private fun getWeatherTtsByCityId(cityEntity: CityEntity, weatherTtsCallBack: WeatherTtsCallback) {
        AppLogger.instance.debug(TAG,"getWeatherTtsByCityId", true)
        // Created outside the async block so the onFinally handler can deliver it after the block
        // has filled its fields.
        var weatherDetail =  WeatherDetail()
        Coroutine.async {
            val city = cityEntity.city
            val weatherDailyBean = InspectionRemoteDataSource.getWeather15D(API_KEY, cityEntity.cityId)
            // A failed forecast returns early with weatherToday and weatherTom still empty, and
            // the callback still receives that empty detail.
            if (!weatherDailyBean.isSuccess) {
                AppLogger.debug(TAG,"getWeatherTtsByCityId error, code=${weatherDailyBean.code}")
                return@async
            }
            // Indexes 0 and 1 are read below, so at least two days are required.
            if (weatherDailyBean.daily.size <= 1) {
                AppLogger.debug(TAG,"getWeatherTtsByCityId error, size=${weatherDailyBean.daily.size}")
                return@async
            }
            val today = weatherDailyBean.daily[0]
            val tomorrow = weatherDailyBean.daily[1]
            // Example: city "北京", textDay "晴", min "25", max "30", wind "北风" and scale "1-2" give
            // "北京今天晴，25到30摄氏度，北风1-2级".
            val weatherToday = String.format(
                "%s今天%s，%s到%s摄氏度，%s%s级",
                city,today.textDay,today.tempMin,today.tempMax,today.windDirDay,today.windScaleDay
            )
            val weatherTom = String.format(
                "%s明天%s，%s到%s摄氏度，%s%s级",
                city,tomorrow.textDay,tomorrow.tempMin,tomorrow.tempMax,tomorrow.windDirDay,tomorrow.windScaleDay
            )
            weatherDetail.weatherToday = weatherToday
            weatherDetail.weatherTom = weatherTom

            // Warnings are fetched only after the forecast succeeded, and a warning failure keeps
            // the forecast sentences already set.
            val warningBean = InspectionRemoteDataSource.getWarning(API_KEY, cityEntity.cityId)
            if (warningBean.isSuccess) {
                if(!warningBean.warning.isNullOrEmpty()){
                    for (warning in warningBean.warning!!) {
                        // Each warning is appended after a "，" separator starting from the empty
                        // default, so warnings "A" and "B" give "，A，B".
                        weatherDetail.warnWeather = weatherDetail.warnWeather + "，" + warning.text
                    }
                }
            } else {
                AppLogger.debug(TAG,"getWarning error, code=${warningBean.code}")
            }
        }.onSuccess {
            AppLogger.debug(TAG,"getWeatherTtsByCityId onSuccess=${weatherDetail}")
        }.onError {
            AppLogger.debug(TAG,"getWeatherTtsByCityId onError=${it.localizedMessage}")
        }.onFinally {
            AppLogger.debug(TAG,"getWeatherTtsByCityId onFinally weatherStr=${weatherDetail}")
            // The callback sits in onFinally, so it fires after success, early return or error
            // alike, carrying whatever fields were set.
            weatherTtsCallBack.onResult(weatherDetail)
        }
    }


    /**
     * 根据经纬度获取天气信息TTS,3天天气+预警
     */
    private fun getWeatherByLocation(location: CityLocation, weatherTtsCallBack: WeatherTtsCallback) {
        AppLogger.instance.debug(TAG,"getWeatherByLocation", true)
        var weatherDetail =  WeatherDetail()
        Coroutine.async {
            // Stays empty when the geo lookup fails or finds nothing. The forecast still proceeds,
            // and the sentences then start directly with the weather condition.
            var cityName = ""
            val lon = location.lon
            val lat = location.lat
            // Longitude first, then latitude, joined by a comma; e.g. lon 116.4 and lat 39.9 give
            // "116.4,39.9". The same string is used for the lookup, the forecast and the warnings.
            val locationCode = "$lon,$lat"
            val locationQuery = InspectionRemoteDataSource.getGeoCityLookup(API_KEY, locationCode)
            if (locationQuery.isSuccess) {
                if(locationQuery.location.isNotEmpty()){
                    // Only the first match supplies the name.
                    val geoLocation = locationQuery.location.first()
                    cityName = geoLocation.name
                    AppLogger.debug(TAG,"geoBean=${geoLocation.name}, id=${geoLocation.id}")
                }
            } else {
                AppLogger.debug(TAG,"getGeoCityLookup error, code=${locationQuery.code}")
            }

            val weatherDailyBean = InspectionRemoteDataSource.getWeather15D(API_KEY, locationCode)
            if (!weatherDailyBean.isSuccess) {
                AppLogger.debug(TAG,"getWeather15D error, code=${weatherDailyBean.code}")
                return@async
            }
            if (weatherDailyBean.daily.size <= 1) {
                AppLogger.debug(TAG,"getWeather15D error, size=${weatherDailyBean.daily.size}")
                return@async
            }
            val today = weatherDailyBean.daily[0]
            val tomorrow = weatherDailyBean.daily[1]
            val weatherToday = String.format(
                "%s今天%s，%s到%s摄氏度，%s%s级",
                cityName,today.textDay,today.tempMin,today.tempMax,today.windDirDay,today.windScaleDay
            )
            val weatherTom = String.format(
                "%s明天%s，%s到%s摄氏度，%s%s级",
                cityName,tomorrow.textDay,tomorrow.tempMin,tomorrow.tempMax,tomorrow.windDirDay,tomorrow.windScaleDay
            )
            weatherDetail.weatherToday = weatherToday
            weatherDetail.weatherTom = weatherTom

            val warningBean = InspectionRemoteDataSource.getWarning(API_KEY, locationCode)
            if (warningBean.isSuccess) {
                if(!warningBean.warning.isNullOrEmpty()){
                    for (warning in warningBean.warning!!) {
                        weatherDetail.warnWeather = weatherDetail.warnWeather + "，" + warning.text
                    }
                }
            } else {
                AppLogger.debug(TAG,"getWarning error, code=${warningBean.code}")
            }
        }.onSuccess {
            AppLogger.debug(TAG,"getWeatherDetail onSuccess=${weatherDetail}")
        }.onError {
            AppLogger.debug(TAG,"getWeatherDetail onError=${it.localizedMessage}")
        }.onFinally {
            AppLogger.debug(TAG,"getWeatherDetail onFinally weatherStr=${weatherDetail}")
            // As in the city-id path, the result is delivered from onFinally whether or not the
            // fetches succeeded.
            weatherTtsCallBack.onResult(weatherDetail)
        }
    }

    /**
     * Runs synchronously on whatever thread calls it; getWeatherTTS calls it from inside its
     * coroutine, so the database read is off the caller's thread there.
     */
    private fun getWeatherTtsCached(weatherTtsCallBack: WeatherTtsCallback) {
        val cityEntity = appDb.cityDao.findLocalCity()
        if (cityEntity != null) {
            AppLogger.debug(TAG,"getWeatherCache id=${cityEntity.cityId}")
            // Read without the max-age argument, unlike the freshness check in getWeatherTTS.
            val daily3Day = CacheUtils.get(cityEntity.cityId, WEATHER_DAILY_KEY) as List<WeatherDaily>?
            if(daily3Day!=null){
                // Fewer than three cached days, e.g. a list of two, yields the default sentences
                // even though only the first two entries would be formatted.
                if(daily3Day.isNullOrEmpty() || daily3Day.size<3){
                    //not enough cached days, default weather
                    weatherTtsCallBack.onResult(WeatherDetail(defaultWeatherToday, defaultWeatherTomorrow))
                }else{
                    val today = daily3Day.first()
                    val tomorrow = daily3Day[1]
                    val weatherToday = String.format(
                        "%s今天%s，%s到%s摄氏度，%s%s级",
                        cityEntity.city,today.textDay,today.tempMin,today.tempMax,today.windDirDay,today.windScaleDay
                    )
                    val weatherTom = String.format(
                        "%s明天%s，%s到%s摄氏度，%s%s级",
                        cityEntity.city,tomorrow.textDay,tomorrow.tempMin,tomorrow.tempMax,tomorrow.windDirDay,tomorrow.windScaleDay
                    )
                    // The cached path never sets warnWeather, so it stays empty.
                    weatherTtsCallBack.onResult(WeatherDetail(weatherToday, weatherTom))
                }
            }else{
                //no cache, default weather
                weatherTtsCallBack.onResult(WeatherDetail(defaultWeatherToday, defaultWeatherTomorrow))
            }
        }else{
            AppLogger.debug(TAG,"getWeatherCache cannot find local city")
            weatherTtsCallBack.onResult(WeatherDetail(defaultWeatherToday, defaultWeatherTomorrow))
        }
    }

    /**
     * Requests the location and loads the weather for it; falls back to the city when locating fails.
     */
    private fun getWeatherTtsFromRemote(context: Context,cityEntity: CityEntity, weatherTtsCallBack: WeatherTtsCallback) {
        //request location
        AppLogger.debug(TAG,"getWeatherTtsFromRemote and request location")
        // Each callback branch starts its own coroutine for the network calls, so this method
        // returns before any result exists.
        locationHelper.requestLocation(context,object : LocationHelper.LocationCallback{
            override fun onSuccess(location: CityLocation) {
                AppLogger.debug(TAG,"getWeatherTtsFromRemote getLocation=${location.lon},${location.lat}")
                getWeatherByLocation(location,weatherTtsCallBack)
            }
            override fun onError(msg: String) {
                AppLogger.debug(TAG,"getWeatherTtsFromRemote getLocation failed")
                // Falling back to the stored city id means weather is still fetched when no
                // position can be obtained.
                getWeatherTtsByCityId(cityEntity,weatherTtsCallBack)
            }
        })
    }

    /**
     * Fields are vars because the remote paths fill them after construction. toString labels each
     * part on its own line for the debug logs.
     */
    data class WeatherDetail(var weatherToday:String="",var weatherTom:String="",var warnWeather:String="") {
        override fun toString(): String {
            return "\n今天天气：${weatherToday}\n明天天气：${weatherTom}\n天气预警：${warnWeather}"
        }
    }

    /**
     * Fixed fallback sentences built once with the same template as the real ones; they are used
     * whenever the cache or local city cannot supply data.
     */
    private val defaultWeatherToday = String.format("%s今天%s，%s到%s摄氏度，%s%s级","北京","晴","25","30","北风","1-2")
    private val defaultWeatherTomorrow = String.format("%s明天%s，%s到%s摄氏度，%s%s级","北京","晴","26","30","北风","1-2")
}
