/*
 * Sends text/plain share intents to SharedReceiverActivity and checks what lands in the global
 * ReadAloudQueue. Plain text is queued during create and the activity finishes. A link is fetched
 * from a MockWebServer page. Its markup, style and script are removed, and it is queued sentence
 * by sentence. The server is started only by the test that needs it and shut down after each test.
 */
package com.callanix.weather.tts

import android.content.Intent
import android.os.Looper
import app.readaloud.ReadAloudQueue
import com.callanix.weather.receiver.SharedReceiverActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedTextTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The queue is shared across tests, so it is emptied before each one.
        ReadAloudQueue.contentQueue.clear()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun share(text: String): SharedReceiverActivity =
        Robolectric.buildActivity(
            SharedReceiverActivity::class.java,
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        ).create().get()

    private fun queued(): List<String> = ReadAloudQueue.contentQueue.map { it.content }

    @Test
    fun sharedTextIsQueuedAtOnce() {
        val activity = share("今天下午有雷阵雨")

        assertEquals(listOf("今天下午有雷阵雨"), queued())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sharedLinkIsFetchedStrippedAndQueuedSentenceBySentence() {
        server.enqueue(MockResponse().setBody(
            "<html><head><style>p { color: red; }</style><script>var a = 1;</script></head>" +
                "<body><p>Room 1110 is open。</p><p>Bring  an umbrella！</p></body></html>"
        ))
        server.start()

        // The link follows other text, so the receiver has to find the URL inside the shared
        // string.
        share("看看这个 " + server.url("/page"))

        val end = System.currentTimeMillis() + 20000
        // The fetch runs off the main thread, so the queue is polled for up to 20 s, running
        // main-looper work between checks.
        while (queued().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("/page", server.takeRequest().path)
        // The full-width end marks are dropped and the double space is collapsed. Empty entries
        // are filtered out before comparing.
        assertEquals(listOf("Room 1110 is open", "Bring an umbrella"), queued().filter { it.isNotEmpty() })
    }
}
