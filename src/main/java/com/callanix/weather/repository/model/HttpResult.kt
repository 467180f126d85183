/*
 * A base response whose success means code "200", plus helpers that wrap a result or a throwable.
 */
package com.callanix.weather.repository.model

import java.io.Serializable

open class HttpResult : Serializable {
    var code: String = ""
    var message: String? = null

    open val isSuccess: Boolean
        get() = code == "200"
}

fun toResult(result: HttpResult): HttpResult {
    return result
}

/**
 * The code stays empty, so isSuccess is false for any error result.
 */
fun toResult(e: Throwable): HttpResult {
    return HttpResult().apply { message = e.message }
}
