package voice

/**
 * Languages and voice names offered by the engine, taken from [ActorCatalog].
 */
object VoiceCatalog {

    /** Tags of the form "zh-CN". */
    fun getLanguageTags(): List<String> =
        ActorCatalog.getActors().map { it.locale.language + "-" + it.locale.country }.distinct()

    /**
     * One entry per actor, in ActorCatalog order, with no distinct() unlike the two language
     * lists.
     */
    fun getVoiceNames(): List<String> = ActorCatalog.getActors().map { it.shortName }

    /** Languages in the "zho-CHN" form of TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES. */
    fun getAvailableVoices(): List<String> =
        ActorCatalog.getActors().map { it.locale.isO3Language + "-" + it.locale.isO3Country }.distinct()
}
