/*
 * One forecast day: day and night text and icons, temperature range, daytime wind, and sun and
 * moon times, all as strings; it is Serializable.
 */
package com.callanix.weather.repository.model

import java.io.Serializable

data class WeatherDaily(
    val fxDate: String,
    val textDay: String,
    val textNight: String,
    val iconDay: String,
    val iconNight: String,
    val tempMin: String,
    val tempMax: String,
    val windDirDay: String,
    val windScaleDay: String,
    val sunrise: String,
    val sunset: String,
    val moonrise: String,
    val moonset: String
) : Serializable
