/*
 * Runs the TTSEngineService against a local SpeechServer. It calls the engine's protected hooks by
 * reflection and records the callback output in RecordingCallback. setUp points the global App
 * fields at the server with a 16 kHz 16-bit mono PCM format and the key the server expects.
 * tearDown stops the server and restores the default locale. The tests cover audio delivery, a
 * wrong key, an unsupported language, language and voice lookups, and the two helper activities.
 */
package com.callanix.weather.tts

import android.content.Intent
import android.media.AudioFormat
import android.os.Bundle
import android.speech.tts.SynthesisCallback
import android.speech.tts.SynthesisRequest
import android.speech.tts.TextToSpeech
import com.callanix.weather.App
import com.callanix.weather.tts.engine.CheckVoiceData
import com.callanix.weather.tts.engine.GetSampleText
import com.callanix.weather.tts.engine.TTSEngineService
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import speechserver.SpeechServer
import tts.RestTtsEngine
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TtsEngineTest {

    private lateinit var server: HttpServer
    private lateinit var service: TTSEngineService

    /**
     * Records what the engine reports: the sample rate from start, every audio byte, and counts of
     * done and error calls.
     */
    private class RecordingCallback : SynthesisCallback {
        var sampleRate = 0
        var errors = 0
        var doneCount = 0
        val audio = ByteArrayOutputStream()

        override fun getMaxBufferSize() = 8192
        override fun start(sampleRateInHz: Int, audioFormat: Int, channelCount: Int): Int {
            assertEquals(AudioFormat.ENCODING_PCM_16BIT, audioFormat)
            sampleRate = sampleRateInHz
            return TextToSpeech.SUCCESS
        }
        override fun audioAvailable(buffer: ByteArray, offset: Int, length: Int): Int {
            audio.write(buffer, offset, length)
            return TextToSpeech.SUCCESS
        }
        override fun done(): Int { doneCount++; return TextToSpeech.SUCCESS }
        override fun error() { errors++ }
        override fun error(errorCode: Int) { errors++ }
        /**
         * Started means start() has set a non-zero sample rate.
         */
        override fun hasStarted() = sampleRate != 0
        override fun hasFinished() = doneCount > 0
        override fun rangeStart(markerInFrames: Int, start: Int, end: Int) {}
    }

    /**
     * Read when the test instance is created, so tearDown can restore it after setUp changes it.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun setUp() {
        // The service loads the default locale in ISO3 form; the JVM's Locale, unlike Android's,
        // cannot turn a 3-letter country back into ISO3, so the default here names no country.
        Locale.setDefault(Locale.CHINESE)
        // Port 0 picks a free port, and only "test-key" is accepted.
        server = SpeechServer.start(0, "test-key")
        App.readAloudEnabled = true
        App.apiHost = "http://127.0.0.1:" + server.address.port
        App.apiSecret = "test-key"
        // The raw 16 kHz format is where the expected sample rate of 16000 comes from.
        App.audioStream = "raw-16khz-16bit-mono-pcm"
        App.ttsShortName = "zh-CN-XiaoxiaoNeural"
        // setupService creates the service and runs its onCreate.
        service = Robolectric.setupService(TTSEngineService::class.java)
    }

    @After
    fun tearDown() {
        server.stop(0)
        Locale.setDefault(defaultLocale)
    }

    private fun request(text: String, language: String, country: String): SynthesisRequest {
        val request = SynthesisRequest(text, Bundle())
        // SynthesisRequest's setters are not public, so language, rate and pitch are set by
        // reflection. 100 is the normal rate and pitch.
        ReflectionHelpers.callInstanceMethod<Any>(request, "setLanguage",
            from(String::class.java, language), from(String::class.java, country), from(String::class.java, ""))
        ReflectionHelpers.callInstanceMethod<Any>(request, "setSpeechRate", from(Int::class.javaPrimitiveType, 100))
        ReflectionHelpers.callInstanceMethod<Any>(request, "setPitch", from(Int::class.javaPrimitiveType, 100))
        return request
    }

    private fun synthesize(text: String, language: String = "zh", country: String = "CN"): RecordingCallback {
        val request = request(text, language, country)
        val callback = RecordingCallback()
        // onSynthesizeText is protected and is called by reflection. The results are read as soon
        // as it returns.
        ReflectionHelpers.callInstanceMethod<Any>(service, "onSynthesizeText",
            from(SynthesisRequest::class.java, request), from(SynthesisCallback::class.java, callback))
        return callback
    }

    private fun languageAvailable(language: String, country: String): Int =
        ReflectionHelpers.callInstanceMethod(service, "onIsLanguageAvailable",
            from(String::class.java, language), from(String::class.java, country), from(String::class.java, ""))

    @Test
    fun speaksTextAsPcmFromTheSpeechServer() {
        val callback = synthesize("你好，今天天气晴。")

        assertEquals(16000, callback.sampleRate)
        assertEquals(0, callback.errors)
        assertEquals(1, callback.doneCount)
        // Every byte the server sends, the last partial chunk included.
        val ssml = RestTtsEngine().buildSsml(request("你好，今天天气晴。", "zh", "CN"))
        val connection = URL(App.apiHost + "/cognitiveservices/v1").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Ocp-Apim-Subscription-Key", "test-key")
        connection.setRequestProperty("X-Microsoft-OutputFormat", "raw-16khz-16bit-mono-pcm")
        connection.outputStream.use { it.write(ssml.toByteArray()) }
        val sent = connection.inputStream.use { it.readBytes() }
        // More than 16000 bytes means more than one 8192-byte buffer. So 16001 bytes, for example,
        // arrive as 8192 and then a partial 7809, and the equal size shows the partial chunk was
        // kept.
        assertTrue(sent.size > 16000)
        assertEquals(sent.size, callback.audio.size())
    }

    @Test
    fun wrongKeyEndsInError() {
        // A key the server rejects ends in one error call and no audio.
        App.apiSecret = "other-key"

        val callback = synthesize("你好")

        assertEquals(1, callback.errors)
        assertEquals(0, callback.audio.size())
    }

    @Test
    fun unsupportedLanguageIsRefusedBeforeAnyRequest() {
        // fr-FR is rejected before start(), so no sample rate is ever set.
        val callback = synthesize("Bonjour", "fr", "FR")

        assertEquals(1, callback.errors)
        assertFalse(callback.hasStarted())
    }

    @Test
    fun languagesAndVoicesComeFromTheCatalogs() {
        assertEquals(TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE, languageAvailable("zh", "CN"))
        // English is offered for the US only; China matches another tag's country.
        assertEquals(TextToSpeech.LANG_AVAILABLE, languageAvailable("en", "CN"))
        assertEquals(TextToSpeech.LANG_NOT_SUPPORTED, languageAvailable("fr", "FR"))
        // Voice names are matched regardless of case.
        assertEquals(TextToSpeech.SUCCESS, service.onIsValidVoiceName("en-us-jennyneural"))
        assertEquals(TextToSpeech.ERROR, service.onIsValidVoiceName("fr-FR-DeniseNeural"))
        assertEquals("en-US-JennyNeural", service.onGetDefaultVoiceNameFor("en", "US", ""))
    }

    @Test
    fun voiceDataCheckAndSampleTextAreAnswered() {
        val check = Robolectric.buildActivity(CheckVoiceData::class.java).setup().get()
        assertEquals(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, shadowOf(check).resultCode)
        // The available voices are given as ISO3 language-country pairs such as "zho-CHN".
        assertTrue(shadowOf(check).resultIntent.getStringArrayListExtra("availableVoices")!!.contains("zho-CHN"))

        val intent = Intent(TextToSpeech.Engine.ACTION_GET_SAMPLE_TEXT)
            .putExtra("language", "en").putExtra("country", "US")
        val sample = Robolectric.buildActivity(GetSampleText::class.java, intent).setup().get()
        // GetSampleText reports the language status as its result code and returns an English
        // sample for en-US.
        assertEquals(TextToSpeech.LANG_AVAILABLE, shadowOf(sample).resultCode)
        assertTrue(shadowOf(sample).resultIntent.getStringExtra("sampleText")!!.startsWith("Hello"))
    }
}
