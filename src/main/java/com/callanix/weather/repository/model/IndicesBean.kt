/*
 * An indices response holding a daily list plus the inherited code and message.
 */
package com.callanix.weather.repository.model

data class IndicesBean(val daily: List<IndicesDaily>) : HttpResult()
