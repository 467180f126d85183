/*
 * Response holding one located address plus a message.
 */
package com.callanix.weather.repository.model

data class ExactLocationBeam(val msg: String, val result: AddressResult) : HttpResult() {
    /**
     * Success is judged only by result being present, whatever msg says.
     */
    override val isSuccess: Boolean
        get() = result != null
}
