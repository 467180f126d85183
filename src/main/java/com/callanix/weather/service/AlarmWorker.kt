package com.callanix.weather.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.AlarmUtil.INSTANCE as AlarmUtil

/**
 * Periodic work (every 2 h, MainViewModel.scheduleAlarmWork) that schedules the next chime and
 * custom announcement again.
 */
class AlarmWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Always reports success, so WorkManager never retries; the next period schedules both alarms
     * again.
     */
    override fun doWork(): Result {
        AlarmUtil.updateZTimeAlarmClock(applicationContext)
        AlarmUtil.updateCTimeAlarmClock(applicationContext)
        return Result.success()
    }
}
