/*
 * Wraps a nullable warning list together with the inherited code and message.
 */
package com.callanix.weather.repository.model

data class WarningBean(val warning: List<Warning>?) : HttpResult()
