/*
 * Fetches weather for a widget by chaining location lookup, city lookup, database updates and
 * remote weather requests. The public getWeatherNowFromRemote either asks for a fresh location
 * (when expireTime is 0) or reuses the stored local city. A fresh location flows through
 * getCityInfoByLocation, then getExactLocation, then the private getWeatherNowFromRemote. Each
 * step reports failure through the same success callback and stops there. The shared state is the
 * local city row in appDb, which is read and rewritten along the way, and results are cached per
 * cityId under the "now_" and "3day_" prefixes.
 */
package app.weather.location

import android.content.Context
import app.util.CacheUtils
import com.callanix.weather.data.entities.CityEntity
import com.callanix.weather.data.entities.weather.CityLocation
import com.callanix.weather.data.appDb
import coroutine.Coroutine
import com.jeremyliao.liveeventbus.LiveEventBus
import com.callanix.weather.repository.InspectionRemoteDataSource
import app.util.AppLogger
import app.util.ContextUtils
import app.util.GsonHolder
import app.util.runOnUI

object WidgetWeatherUtils {

    private val TAG = "WidgetWeatherUtils"


    /**
     * Created on first use, so no helper exists until a fresh location is requested.
     */
    private val locationHelper by lazy { LocationHelper() }


    /**
     * 通过位置信息（经纬度）查询城市信息，如果成功则更新数据库中的城市信息
     * 如果失败就不更新数据库中对应的城市信息
     */
    private suspend fun getCityInfoByLocation(
        location: CityLocation,
        context: Context,
        success: (Boolean) -> Unit
    ) {
        AppLogger.debug(TAG, "getCityInfoByLocation")
        // Longitude comes first, so lon 116.4 and lat 39.9 give "116.4,39.9".
        val loc = "${location.lon},${location.lat}"
        val geoBean = InspectionRemoteDataSource.getGeoCityLookup("YOUR_WEATHER_API_KEY", loc)
        if (!geoBean.isSuccess) {
            AppLogger.debug(TAG, "error=${geoBean.code}, msg=${geoBean.message}")
            // The toast appears only when the failed response carries a message; the callback
            // receives false either way.
            geoBean.message?.let {
                ContextUtils.showToast(context, it)
            }
            success(false)
            return
        }

        // 获取到城市列表数据
        if (geoBean.location.isEmpty()) {
            success(false)
            return
        }
        // Only the first match is used, and any further matches are ignored.
        val firstData = geoBean.location.first()
        // 替换原来的城市
        val cityEntity = CityEntity(
            cityId = firstData.id,
            cityName = firstData.adm2,
            city = firstData.name,
            province = firstData.adm1,
            country = firstData.country,
            isLocal = true
        )
        // 定位的城市，就只存一个
        val localCity = appDb.cityDao.findLocalCity()
        // Reusing the old row's id and keeping its image and lastImageUrl preserves a single local
        // city and its picture across relocations.
        if (localCity != null) {
            // 如果原来有定位城市，直接替换
            appDb.cityDao.update(
                cityEntity.copy(
                    id = localCity.id,
                    image = localCity.image,
                    lastImageUrl = localCity.lastImageUrl
                )
            )
        } else {
            appDb.cityDao.insert(cityEntity)
        }
        AppLogger.debug(TAG, "geoBean=${firstData.name}, id=${firstData.id}")
        // 获取精确地址
        getExactLocation(context, firstData.id, location, success)
    }

    private suspend fun getExactLocation(
        context: Context,
        cityId: String,
        cityLocation: CityLocation,
        success: (Boolean) -> Unit
    ) {
        AppLogger.debug(TAG, "getExactLocation")
        // The local city is read again so that the row just written, with its database id, is the
        // one given the address.
        val localCity =
            appDb.cityDao.findLocalCity()
        if (localCity == null) {
            ContextUtils.showToast(context, "定位城市获取失败")
            success(false)
            return
        }
        // The CityLocation is serialized with Gson, and newlines and spaces are stripped before it
        // is sent as the location string.
        val locationStr = GsonHolder.getGsonHolder().toJson(cityLocation).replace("\n", "").replace(" ", "")
        val exactLocation = InspectionRemoteDataSource.getExactLocation(locationStr)
        if (exactLocation.isSuccess) {
            AppLogger.debug(TAG, exactLocation.result.addressComponent.toString())
            // Road and address are stored only when an address is present. A failed or
            // address-less lookup still goes on to fetch the weather.
            if (exactLocation.result.addressComponent.address != null) {
                val road = exactLocation.result.addressComponent.road
                val address = exactLocation.result.addressComponent.address
                // Inserts a copy of the local city that keeps its id and adds the new address and
                // road.
                appDb.cityDao
                    .insert(localCity.copy(address = address, road = road))
            }
        }
        // Posted whatever the exact-address result was, before the current weather is requested.
        LiveEventBus.get<Boolean>("refreshViewpager").post(true)
        getWeatherNowFromRemote(context, cityId, success)
    }


    // 获取15天天气信息
    fun getWeather15DayFromRemote(context: Context, cityId: String, expireTime: Long = 0L, success: (Boolean) -> Unit) {
        Coroutine.async {
            AppLogger.debug(TAG, "getWeather15DayFromRemote cityId = $cityId")
            // An expireTime of 0 skips the cache. A positive value reports success without a
            // request when CacheUtils.get finds a "3day_" entry for cityId within expireTime.
            if (expireTime > 0 && CacheUtils.get(cityId, "3day_", expireTime) != null) {
                runOnUI { success(true) }
                return@async
            }
            val weatherDaily = InspectionRemoteDataSource.getWeather15D("YOUR_WEATHER_API_KEY", cityId)
            if (!weatherDaily.isSuccess) {
                AppLogger.debug(TAG, "error=${weatherDaily.code}, msg=${weatherDaily.message}")
                ContextUtils.showToast(context, "${weatherDaily.code}:${weatherDaily.message}")
                runOnUI { success(false) }
                return@async
            }
            // Only the first three days are cached, and only when at least three are returned. A
            // shorter list still reports success but saves nothing.
            if (weatherDaily.daily.isNotEmpty()) {
                if (weatherDaily.daily.size >= 3) {
                    val threeDays = weatherDaily.daily.take(3)
                    CacheUtils.save(cityId, "3day_", threeDays)
                }
            }
            runOnUI { success(true) }
        }
    }


    private suspend fun getWeatherNowFromRemote(
        context: Context,
        cityId: String,
        success: (Boolean) -> Unit
    ) {
        AppLogger.debug(TAG, "getWeatherNow")
        val weatherNow = InspectionRemoteDataSource.getWeatherNow("YOUR_WEATHER_API_KEY", cityId)
        if (!weatherNow.isSuccess) {
            ContextUtils.showToast(context, "${weatherNow.code}:${weatherNow.message}")
            success(false)
            return
        }
        // 保存实时的天气信息
        CacheUtils.save(cityId, "now_", weatherNow.now)
        success(true)
    }


    /**
     * 获取当前天气
     * @param context 上下文
     * @param expireTime 为0时重新获取定位信息，否则使用已保存的定位城市，缓存未超过expireTime毫秒时不再请求
     * @param success 获取天气的结果回调
     */
    fun getWeatherNowFromRemote(context: Context, expireTime: Long, success: (Boolean) -> Unit) {
        AppLogger.debug(TAG, "getWeatherNowFromRemote expireTime=$expireTime")
        // A value of 0 forces a fresh location; any other value reuses the saved local city.
        if (expireTime == 0L) {
            // 重新获取定位信息
            locationHelper.requestLocation(context, object : LocationHelper.LocationCallback {
                override fun onSuccess(location: CityLocation) {
                    AppLogger.debug(TAG, "getLocation loc=${location.lon},${location.lat}")
                    // 获取到定位以后，刷新地址，拿到cityId
                    Coroutine.async {
                        getCityInfoByLocation(location, context, success)
                    }
                }

                override fun onError(msg: String) {
                    AppLogger.debug(TAG, "getLocation failed, msg=$msg")
                    ContextUtils.showToast(context, "定位失败")
                    // 定位失败复用之前的信息去获取天气
                    Coroutine.async {
                        val localCity = appDb.cityDao.findLocalCity()
                        if (localCity == null) {
                            success(false)
                        } else {
                            getWeatherNowFromRemote(context, localCity.cityId, success)
                        }
                    }

                }

            })
        } else {
            Coroutine.async {
                val localCity = appDb.cityDao.findLocalCity()
                if (localCity == null) {
                    success(false)
                } else if (CacheUtils.get(localCity.cityId, "now_", expireTime) != null) {
                    success(true)
                } else {
                    getWeatherNowFromRemote(context, localCity.cityId, success)
                }
            }
        }
    }
}
