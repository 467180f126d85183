/*
 * Response carrying the list of locations that matched a search.
 */
package com.callanix.weather.repository.model

data class GeoBean(val location: MutableList<GeoLocation>) : HttpResult()
