/*
 * One location match: admin names, country, id, coordinates, rank, type and time-zone data, as
 * strings.
 */
package com.callanix.weather.repository.model

data class GeoLocation(
    val adm1: String,
    val adm2: String,
    val country: String,
    val fxLink: String,
    val id: String,
    val isDst: String,
    val lat: String,
    val lon: String,
    val name: String,
    val rank: String,
    val type: String,
    val tz: String,
    val utcOffset: String
)
