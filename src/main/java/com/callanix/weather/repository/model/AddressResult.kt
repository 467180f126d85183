/*
 * Pairs an address's parts with the whole address as one formatted string.
 */
package com.callanix.weather.repository.model

data class AddressResult(val addressComponent: AddressComponent, val formatted_address: String)
