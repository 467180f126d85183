/*
 * Robolectric tests that drive the text-to-speech settings screen and check where its choices end
 * up. The first test clicks list rows, sets the seek bar and picks a spinner entry. It then checks
 * the SSML built by RestTtsEngine, the engine's sample rate, App.audioStream and the values saved
 * in AppSettings. The second test checks that destroying the screen shuts down its TextToSpeech
 * preview engine.
 */
package com.callanix.weather.tts

import android.os.Bundle
import android.os.Looper
import android.speech.tts.SynthesisRequest
import com.callanix.weather.App
import com.callanix.weather.tts.engine.TTSConfigActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.AppSettings
import tts.RestTtsEngine

@RunWith(RobolectricTestRunner::class)
class TtsSettingsTest {

    @Test
    fun voiceStyleDegreeAndFormatChosenOnTheScreenGoIntoTheRequest() {
        val activity = Robolectric.buildActivity(TTSConfigActivity::class.java).setup().get()
        val binding = activity.binding
        // Idling after setup lets the recycler views lay out their rows; without it
        // findViewHolderForAdapterPosition returns null and the !! below throws.
        shadowOf(Looper.getMainLooper()).idle()

        binding.recyclerView2.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        binding.recyclerView.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        // Setting progress in code does not fire onStopTrackingTouch, so the test calls the
        // listener itself; progress 15 is expected to become styledegree 1.5, that is 15 / 10.
        binding.seekBar.progress = 15
        shadowOf(binding.seekBar).onSeekBarChangeListener.onStopTrackingTouch(binding.seekBar)
        // Spinner entry 0 is expected to select "raw-8khz-16bit-mono-pcm", which the asserts below
        // tie to a sample rate of 8000.
        binding.spinner.setSelection(0)
        shadowOf(Looper.getMainLooper()).idle()

        // The request has an empty parameter Bundle, so the voice, style and degree in the SSML
        // must come from the screen's stored choices.
        val ssml = RestTtsEngine().buildSsml(SynthesisRequest("你好", Bundle()))
        assertTrue(ssml, ssml.contains("<voice name=\"zh-CN-YunxiNeural\">"))
        assertTrue(ssml, ssml.contains("style=\"cheerful\""))
        assertTrue(ssml, ssml.contains("styledegree=\"1.5\""))
        assertEquals(8000, RestTtsEngine().sampleRate)
        assertEquals("raw-8khz-16bit-mono-pcm", App.audioStream)
        // Saved for the next start as well.
        assertEquals("raw-8khz-16bit-mono-pcm", AppSettings.INSTANCE.audioStream)
        assertEquals("zh-CN-YunxiNeural", AppSettings.INSTANCE.ttsShortName)
        assertEquals("cheerful", AppSettings.INSTANCE.ttsStyle)
        assertEquals(1.5f, AppSettings.INSTANCE.styleDegree)
    }

    @Test
    fun leavingTheScreenShutsItsPreviewEngineDown() {
        val controller = Robolectric.buildActivity(TTSConfigActivity::class.java).setup()
        // The shadow is taken before destroy so that isShutdown can still be read once the
        // activity is gone.
        val tts = shadowOf(controller.get().textToSpeech)
        controller.destroy()
        assertTrue(tts.isShutdown)
    }
}
