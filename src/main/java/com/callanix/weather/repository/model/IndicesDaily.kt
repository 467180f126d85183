/*
 * One index entry for a date and type, with every value kept as a string.
 */
package com.callanix.weather.repository.model

data class IndicesDaily(
    val date: String,
    val type: String,
    val name: String,
    val level: String,
    val category: String,
    val text: String
)
