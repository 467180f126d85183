/*
 * A date with its high and low temperatures, empty when unset.
 */
package com.callanix.weather.repository.model

import java.io.Serializable

data class WeatherDailyYesterday(
        var date: String,
        var tempMax: String = "",  // 最高气温
        var tempMin: String = "", // 最低气温
) : Serializable
