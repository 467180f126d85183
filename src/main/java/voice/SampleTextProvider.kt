package voice

import android.content.Context
import java.util.Locale

/**
 * Country is matched by prefix, so both "TW" and "TWN" get the traditional-character text.
 */
object SampleTextProvider {

    /** Codes may come in ISO 639-1/3166 form ("zh", "TW") or in ISO3 form ("zho", "TWN"). */
    fun getSampleText(context: Context, locale: Locale): String = when (locale.isO3Language) {
        "eng" -> "Hello, this is the voice you have chosen."
        "jpn" -> "こんにちは、選んだ音声です。"
        else -> if (locale.country.startsWith("TW") || locale.country.startsWith("HK")) "你好，這是你選擇的聲音。" else "你好，这是你选择的声音。"
    }
}
