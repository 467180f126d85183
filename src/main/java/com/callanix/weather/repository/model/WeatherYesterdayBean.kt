package com.callanix.weather.repository.model

/**
 * 昨日天气
 */
data class WeatherYesterdayBean(
        val weatherDaily: WeatherDailyYesterday,
        val weatherHourly: List<WeatherHourlyYesterday>
): HttpResult()
