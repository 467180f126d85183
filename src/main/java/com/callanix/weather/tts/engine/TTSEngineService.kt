/*
 * Android text-to-speech engine service that answers the framework's language and voice queries
 * from VoiceCatalog and ActorCatalog and hands synthesis to a lazily created RestTtsEngine. Each
 * synthesis request first runs onLoadLanguage. That call either rejects the request with
 * ERROR_INVALID_REQUEST or records the accepted locale, which onGetLanguage later returns. onStop
 * forwards to the engine, and the service asks to be restarted after being killed.
 */
package com.callanix.weather.tts.engine

import android.app.Service
import android.content.Intent
import android.speech.tts.SynthesisCallback
import android.speech.tts.SynthesisRequest
import android.speech.tts.TextToSpeech
import android.speech.tts.TextToSpeechService
import android.speech.tts.Voice
import tts.RestTtsEngine
import app.util.AppLogger
import voice.VoiceActor
import voice.ActorCatalog
import voice.VoiceCatalog
import java.util.Locale

/**
 * 朗读后台服务
 */
class TTSEngineService : TextToSpeechService() {
    private val tag = TTSEngineService::class.java.simpleName
    private val engine: RestTtsEngine by lazy { RestTtsEngine() }
    /**
     * Written from onLoadLanguage during synthesis and read by onGetLanguage, possibly on another
     * thread, so the reference is marked volatile.
     */
    @Volatile
    private var languages: Array<String> = arrayOf()

    override fun onIsLanguageAvailable(lang: String?, country: String?, variant: String?): Int {
        return matchLanguage(lang, country, variant)
    }

    /**
     * Compares ISO3 codes. For example, the query ("zh", "CN", "") against the tag "zh-CN" matches
     * "zho" and "CHN" with both variants empty, so it returns LANG_COUNTRY_VAR_AVAILABLE. The same
     * query with variant "x" falls through to LANG_COUNTRY_AVAILABLE.
     */
    private fun matchLanguage(language: String?, country: String?, variant: String?): Int {
        val queryLanguage = Locale(language, country, variant)
        var languageMatch: Boolean = false
        var countryMatch: Boolean = false
        for (lang in VoiceCatalog.getLanguageTags()) {
            val parts = lang.split("-")
            // Each tag must contain a hyphen for parts[1] to exist, and the result has an empty
            // variant. A variant match is therefore possible only when the query variant is empty.
            val availableLanguage = Locale(parts[0], parts[1])

            // Both flags only ever switch on and stay set across later tags. A country match
            // counts only when the same tag's language matches too.
            val tagLanguageMatch = queryLanguage.isO3Language == availableLanguage.isO3Language
            languageMatch = languageMatch || tagLanguageMatch
            countryMatch = countryMatch ||
                    (tagLanguageMatch && queryLanguage.isO3Country == availableLanguage.isO3Country)

            if (countryMatch) {
                if (queryLanguage.variant == availableLanguage.variant) {
                    return TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE
                }
            }
        }
        // After the loop, a country match outranks a bare language match, and no match of either
        // kind means not supported.
        return if (countryMatch) TextToSpeech.LANG_COUNTRY_AVAILABLE else if (languageMatch) {
            TextToSpeech.LANG_AVAILABLE
        } else {
            TextToSpeech.LANG_NOT_SUPPORTED
        }
    }

    override fun onGetLanguage(): Array<String> {
        return languages
    }

    override fun onLoadLanguage(lang: String?, country: String?, variant: String?): Int {
        val load = onIsLanguageAvailable(lang ?: "", country ?: "", variant ?: "")
        if (load == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
            load == TextToSpeech.LANG_AVAILABLE ||
            load == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE
        ) {
            // Updated only on success, so an unsupported request leaves the previously loaded
            // language in place.
            languages = arrayOf(lang ?: "", country ?: "", variant ?: "")
        }
        return load
    }

    /**
     * Synchronized on the service instance, so only one request reaches the engine at a time.
     */
    @Synchronized
    override fun onSynthesizeText(request: SynthesisRequest, callback: SynthesisCallback) {
        AppLogger.debug(tag, "onSynthesizeText content=" + request.charSequenceText)
        if (onLoadLanguage(request.language, request.country, request.variant) ==
            TextToSpeech.LANG_NOT_SUPPORTED) {
            callback.error(TextToSpeech.ERROR_INVALID_REQUEST)
            AppLogger.debug(tag, "语言不支持:" + request.language)
            return
        }
        engine.onSynthesizeText(request, callback)
    }

    override fun onStop() {
        engine.onStop()
    }

    override fun onGetVoices(): MutableList<Voice> {
        val voices : MutableList<Voice> = mutableListOf()
        for (actor in ActorCatalog.getActors()) {
            val locale: Locale = actor.locale
            val features = onGetFeaturesForLanguage(
                locale.language, locale.country,
                locale.variant
            )
            // One voice per actor. Each is marked very high quality and needs a network
            // connection, with features taken from its own locale.
            voices.add(
                Voice(
                actor.shortName, locale, Voice.QUALITY_VERY_HIGH, Voice.LATENCY_NORMAL,
                true, features
            )
            )
        }
        return voices
    }

    override fun onIsValidVoiceName(voiceName: String): Int {
        if (VoiceCatalog.getVoiceNames().any { name ->
                voiceName.equals(name, true)
            }) {
            return TextToSpeech.SUCCESS //0
        }
        return TextToSpeech.ERROR  //-1
    }

    override fun onLoadVoice(voiceName: String?): Int {
        if (voiceName == null || ActorCatalog.getActorByName(voiceName) == null) {
            return TextToSpeech.ERROR
        }
        return TextToSpeech.SUCCESS
    }

    override fun onGetDefaultVoiceNameFor(lang: String?, country: String?, variant: String): String? {
        val actors: List<VoiceActor> = ActorCatalog.getActorsByLocale(Locale(lang, country))
        // Returns the first actor for the language and country, ignoring the variant, and falls
        // back to a fixed voice name when none exists.
        return if (actors.isNotEmpty()) {
            return actors[0].shortName
        } else {
            "zh-CN-XiaoxiaoNeural"
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.debug(tag, "onCreate")
    }

    override fun onDestroy() {
        AppLogger.debug(tag, "onDestroy")
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        startFlags: Int,
        startId: Int
    ): Int {
        AppLogger.debug(tag, "onStartCommand")
        // START_STICKY asks the system to recreate the service after it kills the process.
        return Service.START_STICKY
    }

}
