/*
 * Holds one day's forecast date, day text, minimum and maximum temperature, and daytime wind
 * direction and scale, every field a string. equals checks the six fields in declaration order and
 * stops at the first mismatch.
 */
package com.callanix.weather.data.entities.weather

data class DailyWeather(
  val fxDate: String,
  val textDay: String,
  val tempMin: String,
  val tempMax: String,
  val windDirDay: String,
  val windScaleDay: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DailyWeather) return false

    if (fxDate != other.fxDate) return false
    if (textDay != other.textDay) return false
    if (tempMin != other.tempMin) return false
    if (tempMax != other.tempMax) return false
    if (windDirDay != other.windDirDay) return false
    if (windScaleDay != other.windScaleDay) return false

    return true
  }

  /**
   * Each step multiplies the running value by 31 before adding the next field's hash. With two
   * fields a then b this gives 31 * a.hashCode() + b.hashCode(), so a change in field order
   * changes the hash.
   */
  override fun hashCode(): Int {
    var result = fxDate.hashCode()
    result = 31 * result + textDay.hashCode()
    result = 31 * result + tempMin.hashCode()
    result = 31 * result + tempMax.hashCode()
    result = 31 * result + windDirDay.hashCode()
    result = 31 * result + windScaleDay.hashCode()
    return result
  }

  override fun toString(): String {
    return "DailyWeather(fxDate=$fxDate, textDay=$textDay, tempMin=$tempMin, tempMax=$tempMax, windDirDay=$windDirDay, windScaleDay=$windScaleDay)"
  }
}
