package com.callanix.weather.help

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import settings.AppSettings

object ThemeConfig {

    /**
     * 按 themeMode 设置（"0" 跟随系统）切换日间/夜间
     */
    fun applyTheme(context: Context) {
        AppCompatDelegate.setDefaultNightMode(
            if (AppSettings.INSTANCE.resolveNightMode(context)) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    class Config
}
