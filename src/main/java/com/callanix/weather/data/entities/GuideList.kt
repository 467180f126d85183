/*
 * Plain holder of an id, title and url, not one of the database's tables.
 */
package com.callanix.weather.data.entities

data class GuideList(
    val id: String = "",
    val title: String = "",
    val url: String = ""
)
