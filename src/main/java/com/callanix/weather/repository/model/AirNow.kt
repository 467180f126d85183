/*
 * Wraps the current air reading as an HttpResult response.
 */
package com.callanix.weather.repository.model

data class AirNow(val now: Air) : HttpResult()
