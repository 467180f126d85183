package com.callanix.weather.repository.model

/**
 * 逐小时天气预报
 */
data class WeatherHourly(
        val hourly: List<Hourly>
): HttpResult()
