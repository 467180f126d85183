/*
 * One hour's icon, summary, wind direction and scale, all strings defaulting to empty.
 */
package com.callanix.weather.repository.model

import java.io.Serializable

data class WeatherHourlyYesterday(
        var icon: String = "", // 图标
        var text: String = "", // 简述
        var windDir: String = "", //风向
        var windScale: String = "", //风力等级
)  : Serializable
