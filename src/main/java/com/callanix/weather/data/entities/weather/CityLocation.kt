/*
 * Holds a longitude and latitude with a ver that defaults to 1. ver takes part in equals and
 * hashCode, so the same coordinates with different ver values are not equal.
 */
package com.callanix.weather.data.entities.weather

data class CityLocation(
  val lon: Double,
  val lat: Double,
  val ver:Int=1
){
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CityLocation) return false

    if (lon != other.lon) return false
    if (lat != other.lat) return false
    if (ver!=other.ver) return false

    return true
  }

  override fun hashCode(): Int {
    var result = lon.hashCode()
    result = 31 * result + lat.hashCode()
    result = 31 * result + ver.hashCode()
    return result
  }

  override fun toString(): String {
    return "CityLocation(lon=$lon, lat=$lat, ver=$ver)"
  }
}
