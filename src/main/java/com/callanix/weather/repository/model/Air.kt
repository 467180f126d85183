/*
 * Holds one air-quality reading as strings: index, category, level, each pollutant's value and
 * publish time.
 */
package com.callanix.weather.repository.model

import java.io.Serializable

data class Air(
    val aqi: String,
    val category: String,
    val co: String,
    val level: String,
    val no2: String,
    val o3: String,
    val pm10: String,
    val pm2p5: String,
    val primary: String,
    val pubTime: String,
    val so2: String
) :Serializable
