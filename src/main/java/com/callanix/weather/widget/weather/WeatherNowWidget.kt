package com.callanix.weather.widget.weather

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.callanix.weather.service.WeatherClockService

/**
 * The current-weather home-screen widget. WeatherClockService fills it: on update (data younger
 * than 2 h is reused), when first placed (relocating), on its refresh button and its read-aloud
 * button.
 */
class WeatherNowWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        startService(context, ACTION_UPDATE_WITH_LOCATION)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        startService(context, ACTION_UPDATE)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_REFRESH_MANUAL, ACTION_PLAY_TTS -> startService(context, intent.action!!)
        }
    }

    private fun startService(context: Context, action: String) {
        ContextCompat.startForegroundService(
            context, Intent(context, WeatherClockService::class.java).setAction(action)
        )
    }

    companion object {
        const val ACTION_UPDATE = "com.callanix.weather.action.WIDGET_ACTION_WEATHER_NOW_UPDATE"
        const val ACTION_UPDATE_WITH_LOCATION = "com.callanix.weather.action.WIDGET_ACTION_WEATHER_NOW_UPDATE_WITH_LOCATION"
        const val ACTION_REFRESH_MANUAL = "com.callanix.weather.action.WIDGET_ACTION_WEATHER_NOW_REFRESH_MANUAL"
        const val ACTION_PLAY_TTS = "com.callanix.weather.action.WIDGET_ACTION_WEATHER_NOW_PLAY_TTS"
    }
}
