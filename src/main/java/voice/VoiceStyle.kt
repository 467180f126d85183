package voice

/**
 * A speaking style; key is the value of the SSML mstts:express-as style attribute.
 */
data class VoiceStyle(val key: String, val title: String, val summary: String)
