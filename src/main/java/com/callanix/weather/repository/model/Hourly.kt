/*
 * One hourly forecast entry in which every field, temperature included, is a non-null String.
 */
package com.callanix.weather.repository.model

data class Hourly(
    val fxTime: String,
    val temp: String,
    val icon: String,
    val text: String,
    val windDir: String,
    val windScale: String
)
