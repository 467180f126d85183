/*
 * Groups six mutable Int resource ids, each defaulting to zero until assigned.
 */
package com.callanix.weather.data.entities

data class PlaySoundResId(
    var appResId: Int = 0,
    var zTimeResId: Int = 0,
    var cTimeResId: Int = 0,
    var batteryResId: Int = 0,
    var testResId: Int = 0,
    var callResId: Int = 0
)
