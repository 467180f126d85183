package http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.IOException

/**
 * GET requests through [HttpHelper.client]: `HttpRequests.get(url).asText().await()` returns the
 * body of a successful reply and throws on any other.
 */
object HttpRequests {

    /**
     * The request is built here, so a malformed url throws at get(), not at await().
     */
    fun get(url: String) = Get(Request.Builder().url(url).build())

    class Get(private val request: Request) {
        fun asText() = Text(request)
    }

    class Text(private val request: Request) {
        suspend fun await(): String = withContext(Dispatchers.IO) {
            // execute() blocks, which is why this runs on Dispatchers.IO. use closes the reply
            // even when the status check throws.
            HttpHelper.client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}: ${request.url}")
                response.body!!.string()
            }
        }
    }
}
