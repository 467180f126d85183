/*
 * Wraps one required AddressComponent, which has no default and must be supplied.
 */
package com.callanix.weather.data.entities.weather

data class Regeocode(
  val addressComponent: AddressComponent
)
