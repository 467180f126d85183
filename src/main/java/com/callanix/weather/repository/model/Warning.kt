/*
 * One weather warning with its title, level, type name and body text.
 */
package com.callanix.weather.repository.model

data class Warning(
    val title: String,
    val level: String,
    val typeName: String,
    val text: String
)
