package voice

import android.content.Context
import java.util.Locale

object SampleTextProvider {

    fun getSampleText(context: Context, locale: Locale): String = when (locale.language) {
        "en" -> "Hello, this is the voice you have chosen."
        "ja" -> "こんにちは、選んだ音声です。"
        else -> if (locale.country == "TW" || locale.country == "HK") "你好，這是你選擇的聲音。" else "你好，这是你选择的声音。"
    }
}
