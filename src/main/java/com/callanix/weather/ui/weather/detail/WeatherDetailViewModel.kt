/*
 * Loads weather for one city and republishes each part through its own MutableLiveData field. Each
 * observe method subscribes to a LiveData from InspectionRepository with the caller's
 * LifecycleOwner, posts the unpacked model on success, and toasts and logs on failure. Now, air,
 * yesterday and the first three forecast days are also stored through CacheUtils under the city
 * plus a prefix ("now_", "air_", "yesterday_", "3day_"). loadCache and speakTodayWeather read
 * those entries back, so they only have data after an earlier loadWeather has succeeded.
 */
package com.callanix.weather.ui.weather.detail

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import app.util.CacheUtils

import com.callanix.weather.base.BaseViewModel
import com.callanix.weather.data.appDb
import com.callanix.weather.repository.model.Air
import com.callanix.weather.repository.model.AirNow
import com.callanix.weather.repository.model.Hourly
import com.callanix.weather.repository.model.IndicesBean
import com.callanix.weather.repository.model.IndicesDaily
import com.callanix.weather.repository.model.Now
import com.callanix.weather.repository.model.Warning
import com.callanix.weather.repository.model.WarningBean
import com.callanix.weather.repository.model.WeatherDaily
import com.callanix.weather.repository.model.WeatherDailyBean
import com.callanix.weather.repository.model.WeatherHourly
import com.callanix.weather.repository.model.WeatherNow
import com.callanix.weather.repository.model.WeatherYesterdayBean

import repository.InspectionRepository

import app.util.AppLogger

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WeatherDetailViewModel(application: Application) : BaseViewModel(application) {
  private val TAG = "WeatherDetailViewModel"

  /**
   * Filled by observeNow from the network and by loadCache from the "now_" cache entry.
   */
  val nowLiveData = MutableLiveData<Now>()
  val warningLiveData = MutableLiveData<List<Warning>>()
  val airLiveData = MutableLiveData<Air>()
  val indicesLiveData = MutableLiveData<List<IndicesDaily>>()
  val dailyLiveData = MutableLiveData<List<WeatherDaily>>()
  val yesterdayLiveData = MutableLiveData<WeatherYesterdayBean>()
  val hourlyLiveData = MutableLiveData<List<Hourly>>()
  /**
   * Only observeNow posts here; failures in the other requests only show a toast.
   */
  val errorLiveData = MutableLiveData<String>()
  /**
   * Posted by fetchRealUrl with the URL the connection finally resolved to.
   */
  val realUrlLiveData = MutableLiveData<String>()


  /**
   * 从缓存中加载实况天气数据并显示到界面
   */
  fun loadCache(cityId: String) {
    execute {
      // A missing entry casts to null, and then nothing is posted. This reads the same city and
      // "now_" key pair that observeNow writes.
      val now = CacheUtils.get(cityId, "now_") as Now?
      if (now != null) {
        nowLiveData.postValue(now)
      }
    }
  }

  /**
   * 获取24小时天气数据
   */
  fun observeHourly(key: String, city: String, lifecycleOwner: LifecycleOwner) {
    InspectionRepository.getWeather24Hourly(key, city)
      .observe(lifecycleOwner) {
        if (it.isSuccess) {
          // A successful result is treated as a WeatherHourly, so the repository has to emit that
          // subtype for this call.
          val weatherHourly = it as WeatherHourly
          hourlyLiveData.postValue(weatherHourly.hourly)
        } else {
          AppLogger.debug(TAG, "error=${it.code}, msg=${it.message}")
          showToast(it.message)
        }
      }
  }

  /**
   * 当前实况天气
   */
  fun observeNow(key: String, city: String, lifecycleOwner: LifecycleOwner){
    AppLogger.debug(TAG, "getWeatherNow start, location=$city")
    InspectionRepository.getWeatherNow(key, city).observe(lifecycleOwner) {
      if (it.isSuccess) {
        val weatherNow = it as WeatherNow
        // The value is posted before it is cached, so the UI updates even if caching takes longer.
        nowLiveData.postValue(weatherNow.now)
        execute {
          CacheUtils.put(
            city, "now_",
            weatherNow.now
          )
        }
      } else {
        AppLogger.debug(TAG, "error=${it.code}, msg=${it.message}")
        showToast(it.message ?: "")
        // The error text becomes empty when the result carries no message.
        errorLiveData.postValue(it.message ?: "")
      }
    }
  }

  /**
   * 空气质量实时
   */
  fun observeAir(key: String, city: String,lifecycleOwner: LifecycleOwner) {
    InspectionRepository.getAirNow(key, city).observe(lifecycleOwner) {
      AppLogger.debug(TAG, "getAirNow result = $it")
      if (it.isSuccess) {
        val airNow = it as AirNow
        airLiveData.postValue(airNow.now)
        execute {
          CacheUtils.put(
            city, "air_",
            airNow.now
          )
        }
      } else {
        AppLogger.debug(TAG, "error=${it.code}, msg=${it.message}")
        // Unlike the other failure toasts, this one includes the error code.
        showToast("空气质量请求失败，code:${it.code}, ${it.message}")
      }
    }
  }

  /**
   * 灾害预警
   */
  fun observeWarning(key: String, city: String, lifecycleOwner: LifecycleOwner) {
    InspectionRepository.getWarning(key, city).observe(lifecycleOwner) {
      if (it.isSuccess) {
        val warningBean = it as WarningBean
        warningLiveData.postValue(warningBean.warning)
      } else {
        AppLogger.debug(TAG, "error=${it.code}, msg=${it.message}")
        showToast(it.message)
      }
    }
  }

  /**
   * 生活指数
   */
  fun observeIndices(key: String, city: String, lifecycleOwner: LifecycleOwner) {
    InspectionRepository.getIndices1D(key, city).observe(lifecycleOwner) {
      if (it.isSuccess) {
        val indicesBean = it as IndicesBean
        indicesLiveData.postValue(indicesBean.daily)
      } else {
        AppLogger.debug(TAG, "error=${it.code}, msg=${it.message}")
        showToast(it.message)
      }
    }
  }

  /**
   * 昨日数据，缓存是昨天的数据时直接使用缓存
   */
  fun observeYesterday(key: String, city: String, lifecycleOwner: LifecycleOwner) {
    // The cache is read on the calling thread before any request is made.
    val weatherYesterdayCache = CacheUtils.get(
      city,
      "yesterday_"
    ) as WeatherYesterdayBean?
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    // Formats yesterday's date in the device's default time zone and locale. The result must match
    // the date format used by the cached weatherDaily.date.
    val yesterdayformat = SimpleDateFormat("yyyy-MM-dd")
    val yesterday = yesterdayformat.format(Date(calendar.timeInMillis))
    // The cache is fetched again when there is no entry, when it has no weatherDaily, or when its
    // date is not yesterday. In each of these cases the safe-call chain differs from the yesterday
    // string. Only an exact match reuses the cache.
    if (weatherYesterdayCache?.weatherDaily?.date != yesterday) {
      InspectionRepository.getWeatherYesterday(key, city)
        .observe(lifecycleOwner) {
          if (it.isSuccess) {
            val weatherYesterday = it as WeatherYesterdayBean
            yesterdayLiveData.postValue(weatherYesterday)
            execute {
              CacheUtils.put(
                city, "yesterday_",
                weatherYesterday
              )
            }
          } else {
            AppLogger.debug(TAG, "error=${it.code}, msg=${it.message}")
            showToast(it.message)
          }
        }
    } else {
      yesterdayLiveData.postValue(weatherYesterdayCache)
    }
  }

  /**
   * 15天预测，前3天的数据写入缓存
   */
  fun observeDaily15(key: String, city: String, lifecycleOwner: LifecycleOwner) {
    InspectionRepository.getWeather15D(key, city).observe(lifecycleOwner) {
      if (it.isSuccess) {
        val daily = it as WeatherDailyBean
        dailyLiveData.postValue(daily.daily)
        execute {
          // The size check alone implies the list is not empty. Forecasts with fewer than three
          // days are not cached, so speakTodayWeather keeps whatever "3day_" entry was stored
          // earlier.
          if (daily.daily.isNotEmpty() && daily.daily.size >= 3) {
            val weather3Day = daily.daily.take(3)
            CacheUtils.put(
              city,
              "3day_",
              weather3Day
            )
          }
        }
      } else {
        AppLogger.debug(TAG, "error=${it.code}, msg=${it.message}")
        showToast(it.message)
      }
    }
  }

  /**
   * 加载天气
   */
  fun loadWeather(cityId: String, owner: LifecycleOwner) {
    // Starts seven independent requests, each posting to its own field as it completes.
    // Yesterday's data uses a different key from the rest.
    observeNow("YOUR_WEATHER_API_KEY", cityId, owner)
    observeHourly("YOUR_WEATHER_API_KEY", cityId, owner)
    observeWarning("YOUR_WEATHER_API_KEY", cityId, owner)
    observeAir("YOUR_WEATHER_API_KEY", cityId, owner)
    observeIndices("YOUR_WEATHER_API_KEY", cityId, owner)
    observeDaily15("YOUR_WEATHER_API_KEY", cityId, owner)
    observeYesterday("YOUR_YESTERDAY_API_KEY", cityId, owner)
  }

  /**
   * 获取重定向后的真实url
   */
  fun fetchRealUrl(originUrl: String) {
    execute {
      try {
        val realUrl = URL(originUrl)
        // Reading responseCode performs the request. After that, conn.url reports the final URL if
        // HttpURLConnection followed a redirect, and the original URL otherwise.
        val conn = realUrl.openConnection() as HttpURLConnection
        val code: Int = conn.responseCode
        val uri: URL = conn.url
        val realUrlString: String = uri.toString()
        conn.disconnect()
        AppLogger.debug(TAG, "getRealUrl, realUrl=$realUrlString, responseCode=$code")
        realUrlLiveData.postValue(realUrlString)

      } catch (e: MalformedURLException) {
        // On a malformed URL or an I/O failure, only a stack trace is printed and realUrlLiveData
        // is left unchanged.
        e.printStackTrace()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
  }

  /**
   * 语音播报天气
   */
  fun speakTodayWeather(cityId: String, success: (String) -> Unit) {
    execute {
      // If the city is not in the database, the method ends silently without a toast or a
      // callback.
      val city = appDb.cityDao.findByCityId(cityId)
      if (city != null) {
        // All three values come from the cache entries written by observeDaily15, observeNow and
        // observeAir, not from the network.
        val weather3Day = CacheUtils.get(cityId, "3day_") as List<WeatherDaily>?
        val weatherNow = CacheUtils.get(cityId, "now_") as Now?
        val airNow = CacheUtils.get(cityId, "air_") as Air?

        if (!weather3Day.isNullOrEmpty() && weatherNow != null) {
          // The first of the three cached days is read as today.
          val weatherDaily = weather3Day.first()

          // If textDay is 晴 and textNight is 多云, this yields 晴转多云. Equal texts yield just one of
          // them.
          val daily = weatherDaily.let {
            if (it.textDay == it.textNight) {
              it.textDay
            } else {
              "${it.textDay}转${it.textNight}"
            }
          }

          val sb = StringBuilder().apply {
            append(city.city)
            append("当前温度：")
            append(weatherNow.temp)
            append("摄氏度，")
            append("天气：")
            append(weatherNow.text)
            append("，")

            append("今天白天到夜间：")
            append(daily)
            append("，")

            append("最低气温：")
            append(weatherDaily.tempMin)
            append("摄氏度，最高气温：")
            append(weatherDaily.tempMax)
            append("摄氏度，")

            append(weatherDaily.windDirDay)
            append(weatherDaily.windScaleDay)
            append("级，")
            append("空气质量：")
            // Air quality is optional: without an "air_" entry the sentence ends with an empty
            // category.
            append(airNow?.category ?: "")
          }
          // The callback receives the finished sentence from inside the execute block.
          success(sb.toString())
        } else {
          AppLogger.debug(TAG, "weather3Day is Empty")
          // Shown when either the three-day forecast or the current weather is missing from the
          // cache.
          showToast("未获取到天气信息，请下拉页面刷新后再试")
        }
      }
    }
  }

}
