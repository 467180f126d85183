package http

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Holds the one OkHttpClient every app request goes through (see [HttpRequests]).
 */
object HttpHelper {

    /**
     * Always replaced, never edited in place. A call that has already started keeps the client it
     * was made with.
     */
    var client: OkHttpClient = OkHttpClient()
        private set

    /**
     * In debug mode each request is logged with its reply code.
     */
    fun configure(client: OkHttpClient, debug: Boolean) {
        this.client = if (!debug) client else client.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request()).also { Log.d("HttpHelper", "${it.request.method} ${it.request.url} -> ${it.code}") }
        }.build()
    }

    /**
     * [block] edits every later request before it is sent, e.g. `{ p -> p.addHeader(name, value) }`.
     */
    fun addInterceptor(block: (Request.Builder) -> Unit) {
        // Each call wraps the current client, so blocks stack in order. A later configure()
        // replaces them all.
        client = client.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().also(block).build())
        }.build()
    }
}
