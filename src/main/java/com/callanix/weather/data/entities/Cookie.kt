/*
 * Maps a URL to its cookie string in the Room table "cookies". Because url is the primary key and
 * also has a unique index, the table holds one row per URL.
 */
package com.callanix.weather.data.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "cookies", indices = [Index(value = ["url"], unique = true)])
data class Cookie (
    @PrimaryKey
    var url: String = "",
    var cookie: String  = ""
){
    /**
     * Both url and cookie are compared, so two objects for the same URL with different cookie
     * values are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cookie) return false

        if (url != other.url) return false
        if (cookie != other.cookie) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + cookie.hashCode()
        return result
    }


}
