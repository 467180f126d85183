/*
 * Holds adcode, city and district as strings. equals compares all three as text, and hashCode
 * folds them in that order as 31 * result + field.hashCode().
 */
package com.callanix.weather.data.entities.weather

data class AddressComponent(
  val adcode: String,
  val city: String,
  val district: String
){
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddressComponent) return false

    if (adcode != other.adcode) return false
    if (city != other.city) return false
    if (district != other.district) return false

    return true
  }

  override fun hashCode(): Int {
    var result = adcode.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + district.hashCode()
    return result
  }

  override fun toString(): String {
    return "AddressComponent(adcode=$adcode, city=$city, district=$district)"
  }
}
