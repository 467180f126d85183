/*
 * Holds a status string and a Regeocode, with equals, hashCode and toString written out over both
 * properties in declaration order, as a data class would generate them.
 */
package com.callanix.weather.data.entities.weather

data class AdCode(
  val status: String,
  val regeocode: Regeocode
){
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdCode) return false

    if (status != other.status) return false
    if (regeocode != other.regeocode) return false

    return true
  }

  override fun hashCode(): Int {
    var result = status.hashCode()
    result = 31 * result + regeocode.hashCode()
    return result
  }

  override fun toString(): String {
    return "AdCode(status=$status, regeocode=$regeocode)"
  }
}
