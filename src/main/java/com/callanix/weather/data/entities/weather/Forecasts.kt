/*
 * Wraps a list of Casts. Equality and hash delegate to the list, so element order matters, and two
 * empty lists are equal.
 */
package com.callanix.weather.data.entities.weather

data class Forecasts(
  val casts: List<Casts>
){
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Forecasts) return false

    if (casts != other.casts) return false

    return true
  }

  override fun hashCode(): Int {
    return casts.hashCode()
  }

  override fun toString(): String {
    return "Forecasts(casts=$casts)"
  }
}
