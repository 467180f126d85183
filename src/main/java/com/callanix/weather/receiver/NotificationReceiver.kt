package com.callanix.weather.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Takes the alarm and notification broadcasts and hands each Intent to WeatherClockService's
 * "RECEIVER_ACTION" observer.
 */
class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The receiver does no work itself; this key must match the observer's key exactly.
        LiveEventBus.get<Intent>("RECEIVER_ACTION").post(intent)
    }
}
