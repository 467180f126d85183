/*
 * A current-conditions snapshot with fifteen String fields, so numbers must be parsed by the
 * caller; it is Serializable and can therefore go in a Bundle or Intent extra.
 */
package com.callanix.weather.repository.model

import java.io.Serializable

data class Now(
    val obsTime: String,
    val temp: String,
    val feelsLike: String,
    val icon: String,
    val text: String,
    val wind360: String,
    val windDir: String,
    val windScale: String,
    val windSpeed: String,
    val humidity: String,
    val precip: String,
    val pressure: String,
    val vis: String,
    val cloud: String,
    val dew: String
) : Serializable
