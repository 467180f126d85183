/*
 * Wraps the current conditions in a response that extends HttpResult.
 */
package com.callanix.weather.repository.model

data class WeatherNow(
        val now: Now,
): HttpResult()
