package com.callanix.weather.help

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.util.ContextUtils

/**
 * Applies the themeMode setting: "1" and "3" light, "2" night, anything else follows the system.
 */
object ThemeConfig {
    /**
     * Preference key under which the chosen theme colour is stored as an int.
     */
    const val PRIMARY_COLOR = "primaryColor"

    @JvmStatic
    fun applyTheme(context: Context) {
        // The setting is a string, so a missing or unknown value such as "0" follows the system.
        val mode = when (ContextUtils.getString(context, "themeMode", "0")) {
            "1", "3" -> AppCompatDelegate.MODE_NIGHT_NO
            "2" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // Process-wide default for every AppCompat activity, not just this context.
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /**
     * A preset theme: its name and primary colour ("#RRGGBB"), read from
     * assets/defaultData/themeConfig.json.
     */
    data class Config(var themeName: String = "", var primaryColor: String = "")
}
