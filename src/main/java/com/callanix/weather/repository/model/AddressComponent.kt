/*
 * Holds the named parts of one address, from city down to road.
 */
package com.callanix.weather.repository.model

data class AddressComponent(
    val address: String,
    val poi: String,
    val city: String,
    val county: String,
    val road: String,
)
