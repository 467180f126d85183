package voice

import java.util.Locale

/**
 * A speaker of the speech service; shortName is the name sent in the SSML voice element.
 */
data class VoiceActor(
    val shortName: String,
    val name: String,
    val age: String,
    val isFemale: Boolean,
    val locale: Locale
)
