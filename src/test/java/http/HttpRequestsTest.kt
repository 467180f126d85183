package http

import android.app.Application
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import security.SecurityHelper
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpRequestsTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun getSendsTheUserAgentAndReturnsTheBody() = runBlocking {
        HttpHelper.configure(SecurityHelper.httpClient(), false)
        HttpHelper.addInterceptor { p -> p.addHeader("User-Agent", "WeatherClock/1.7.27") }
        server.enqueue(MockResponse().setBody("<p>page</p>"))

        val text = HttpRequests.get(server.url("/page").toString()).asText().await()

        assertEquals("<p>page</p>", text)
        assertEquals("WeatherClock/1.7.27", server.takeRequest().getHeader("User-Agent"))
    }

    /**
     * An error status must surface as IOException from await(), not as the body text "not found".
     */
    @Test(expected = IOException::class)
    fun getThrowsOnAnErrorReply() = runBlocking<Unit> {
        server.enqueue(MockResponse().setResponseCode(404).setBody("not found"))
        HttpRequests.get(server.url("/missing").toString()).asText().await()
    }
}
