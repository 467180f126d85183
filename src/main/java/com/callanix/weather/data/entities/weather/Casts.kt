/*
 * Holds one forecast entry's date, day and night weather and day and night temperatures, all as
 * strings. Because temperatures are compared as text, "5" and "05" are unequal. hashCode starts
 * from date and folds each later field as 31 * result + its hash, so reordering fields changes the
 * value.
 */
package com.callanix.weather.data.entities.weather

data class Casts(
  val date: String,
  val dayweather: String,
  val nightweather: String,
  val daytemp: String,
  val nighttemp: String
){
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Casts) return false

    if (date != other.date) return false
    if (dayweather != other.dayweather) return false
    if (nightweather != other.nightweather) return false
    if (daytemp != other.daytemp) return false
    if (nighttemp != other.nighttemp) return false

    return true
  }

  override fun hashCode(): Int {
    var result = date.hashCode()
    result = 31 * result + dayweather.hashCode()
    result = 31 * result + nightweather.hashCode()
    result = 31 * result + daytemp.hashCode()
    result = 31 * result + nighttemp.hashCode()
    return result
  }

  override fun toString(): String {
    return "Casts(date=$date, dayweather=$dayweather, nightweather=$nightweather, daytemp=$daytemp, nighttemp=$nighttemp)"
  }
}
