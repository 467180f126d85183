package sound

import appcontext.AppContextHolder
import com.callanix.weather.R

/**
 * The clear label is read from the app context on every call, so it follows the current language.
 */
object SoundData {

    data class SoundItem(val resId: Int, val name: String)

    /**
     * Keys of the keyboard tool bar: the clear label, the help key "❓" and the template tokens.
     */
    fun getKeyboardTools(): List<String> = listOf(
        AppContextHolder.getAppContext().getString(R.string.key_clear),
        "❓",
        "{{时间(24H)}}",
        "{{时间(12H)}}",
        "{{农历}}",
        "{{星期}}",
        "{{阳历}}",
        "{{节气}}",
        "{{今天天气}}",
        "{{明天天气}}"
    )
}
