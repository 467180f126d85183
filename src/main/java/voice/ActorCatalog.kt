/*
 * Holds a fixed list of nine neural speakers, each with a display name, age group, gender flag and
 * locale. It answers lookups over that list by short name or by locale.
 */
package voice

import java.util.Locale

object ActorCatalog {

    /**
     * getActors and getActorsByLocale return entries in this order.
     */
    private val actors = listOf(
        VoiceActor("zh-CN-XiaoxiaoNeural", "晓晓", "青年", true, Locale("zh", "CN")),
        VoiceActor("zh-CN-XiaoyiNeural", "晓伊", "儿童", true, Locale("zh", "CN")),
        VoiceActor("zh-CN-YunxiNeural", "云希", "青年", false, Locale("zh", "CN")),
        VoiceActor("zh-CN-YunyangNeural", "云扬", "中年", false, Locale("zh", "CN")),
        VoiceActor("zh-TW-HsiaoChenNeural", "曉臻", "青年", true, Locale("zh", "TW")),
        VoiceActor("zh-HK-HiuMaanNeural", "曉曼", "青年", true, Locale("zh", "HK")),
        VoiceActor("en-US-JennyNeural", "Jenny", "青年", true, Locale("en", "US")),
        VoiceActor("en-US-GuyNeural", "Guy", "中年", false, Locale("en", "US")),
        VoiceActor("ja-JP-NanamiNeural", "七海", "青年", true, Locale("ja", "JP"))
    )

    /**
     * Returns the same list on every call.
     */
    fun getActors(): List<VoiceActor> = actors

    /**
     * Matches the exact short name, e.g. "zh-CN-YunxiNeural"; the first match wins, and an unknown
     * name gives null.
     */
    fun getActorByName(name: String): VoiceActor? = actors.firstOrNull { it.shortName == name }

    /** The engine is asked in ISO3 codes ("zho", "CHN"), so codes are compared in that form. */
    fun getActorsByLocale(locale: Locale): List<VoiceActor> =
        actors.filter { it.locale.isO3Language == locale.isO3Language && it.locale.isO3Country == locale.isO3Country }
}
