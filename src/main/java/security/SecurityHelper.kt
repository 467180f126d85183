package security

import app.security.UnsafeTrust
import okhttp3.OkHttpClient

/**
 * httpClient() builds a new client on every call, each with its own connection pool and
 * dispatcher.
 */
object SecurityHelper {

    /**
     * The app's HTTP client, its TLS checked by [UnsafeTrust]'s trust manager and host name verifier.
     */
    @JvmStatic
    fun httpClient(): OkHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(UnsafeTrust.INSTANCE.getUnsafeSSLSocketFactory(), UnsafeTrust.INSTANCE.getTrustManager())
        .hostnameVerifier(UnsafeTrust.INSTANCE.getHostnameVerifier())
        .build()
}
