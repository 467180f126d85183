package com.callanix.weather.repository.model

/**
 * 逐天天气返回 bean
 */
data class WeatherDailyBean(
        val daily: List<WeatherDaily>
): HttpResult()
