/*
 * One row of the devices table, keyed by its id text; defaults give every field a value.
 */
package com.callanix.weather.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "devices")
data class Device(
    @PrimaryKey
    var id: String = "",
    var name: String = "",
    var address: String = "",
    var isEnabled: Boolean = false,
    var deviceType: Int = 0
)
