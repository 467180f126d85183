/*
 * Holds an id, a name and a URL, each defaulting to zero or an empty string.
 */
package com.callanix.weather.data.entities

data class HttpTTS(
    val id: Long = 0,
    val name: String = "",
    val url: String = ""
)
