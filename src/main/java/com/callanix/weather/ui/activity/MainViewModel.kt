/*
 * Seeds and maintains the app's local database and background jobs, each through BaseViewModel's
 * execute block with chained logging callbacks. postLoad fills the CurTime table with default
 * hourly and half-hourly entries. postLoadAlarm refreshes alarm clocks, removes expired holidays
 * and tops up the holiday table from a remote source, falling back to a second source.
 * scheduleAlarmWork registers a periodic WorkManager job.
 */
package com.callanix.weather.ui.activity

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.callanix.weather.R
import com.callanix.weather.base.BaseViewModel
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.CurTime
import com.callanix.weather.service.AlarmWorker
import datasource.DataRepositorySourceExt
import app.util.AlarmUtil.INSTANCE as AlarmUtil
import app.util.AppLogger
import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class MainViewModel(application: Application) : BaseViewModel(application) {

    private val tag = "MainViewModel"

    @SuppressLint("StringFormatMatches")
    fun postLoad() {
        AppLogger.debug(tag, "postLoad...")
        execute {
            //判断当前是否 24h
            Settings.System.getString(context.contentResolver, Settings.System.TIME_12_24)
            // Seeding happens only on an empty table, so entries the user has already stored are
            // never overwritten by the defaults.
            if (appDb.getCurTimeDao().getCount() == 0) {
                for (i in 0 until 24) {
                    val curTime = CurTime(
                        i.toLong(),
                        DateUtils.formatTime(i, 0),
                        context.getString(
                            R.string.curtime_layout, "{{时间(12H)}}", "{{星期}}", "{{农历}}"
                        ),
                        repeat = "1234567",
                    )
                    appDb.getCurTimeDao().insert(curTime)
                }
            }
            // On an empty table the first loop fills ids 0–23, and this loop then adds ids 100–123
            // at half past each hour; for example, i = 5 gives id 105 with formatTime(5, 30). The
            // 100 offset keeps these ids apart from the on-the-hour ids.
            if (appDb.getCurTimeDao().getCount() <= 24) {
                for (i in 0 until 24) {
                    var time = i + 100
                    val curTime = CurTime(
                        time.toLong(),
                        DateUtils.formatTime(i, 30),
                        context.getString(
                            R.string.curtime_layout, "{{时间(12H)}}", "{{星期}}", "{{农历}}"
                        ),
                        repeat = "1234567",
                    )
                    appDb.getCurTimeDao().insert(curTime)
                }
            }
        }.onError { e ->        //异常信息
            AppLogger.debug(tag, "postLoad error")
        }.onSuccess {
            AppLogger.debug(tag, "postLoad success")
        }
    }

    /**
     * The application context is passed to AlarmUtil so the alarm updates do not hold on to a
     * shorter-lived context such as an activity.
     */
    fun postLoadAlarm(context: Context) {
        execute {
            AlarmUtil.updateZTimeAlarmClock(context.applicationContext)
            AlarmUtil.updateCTimeAlarmClock(context.applicationContext)
            // The holiday work starts five seconds after the alarm updates are issued.
            delay(5000)
            val dateFormat = SimpleDateFormat("yyyyMMdd")
            val today = dateFormat.format(Date())
            // Holidays are pruned using today's yyyyMMdd string, so the count below includes only
            // rows that deleteExpire keeps.
            appDb.holidayDao.deleteExpire(today)
            val count: Int = appDb.holidayDao.getCount()
            AppLogger.debug(tag, "holidayCount=$count")
            // The network is queried only when fewer than 30 holiday rows remain, which avoids a
            // fetch on every launch.
            if (count < 30) {
                val response = DataRepositorySourceExt.getHolidaysFromApiHubs()
                AppLogger.debug(tag, "getHolidaysFromApiHubs")
                if (response.isSuccess) {
                    AppLogger.debug(tag, "getHolidaysFromApiHubs success")
                    // Only entries with workday "2" and a date string greater than today's string
                    // are stored. The array is spread into the vararg insert.
                    response.data.list
                        .filter { it.workday == "2" && it.date > today }
                        .also { AppLogger.debug(tag, "getHolidaysFromApiHubs size=" + it.size) }
                        .let {
                            appDb.holidayDao.insert(*it.toTypedArray())
                        }
                } else {
                    AppLogger.debug(tag, "getHolidaysFromApiHubs error")
                    // A failed primary response falls back to the second source, within the same
                    // execute block.
                    getHolidaysFromOss(today)
                }
            }
        }.onSuccess {
            AppLogger.instance.error(tag, "postLoadAlarm success", true)
        }.onFinally {
            AppLogger.instance.error(tag, "postLoadAlarm onFinally", true)
        }
    }

    /**
     * Applies the same filter and insert as the primary path. A failure here is only logged, so
     * the holiday table keeps its remaining rows.
     */
    private suspend fun getHolidaysFromOss(today: String) {
        val response = DataRepositorySourceExt.getHolidaysFromOss()
        if (response.isSuccess) {
            response.data.list
                .filter { it.workday == "2" && it.date > today }
                .also { AppLogger.debug(tag, "getHolidaysFromOss size=" + it.size) }
                .let {
                    appDb.holidayDao.insert(*it.toTypedArray())
                }
        } else {
            AppLogger.debug(tag, "getHolidaysFromOss failed")
        }
    }

    fun scheduleAlarmWork() {
        // 2 小时检查一次闹钟时间
        val workRequest =
            PeriodicWorkRequest.Builder(AlarmWorker::class.java, 2, TimeUnit.HOURS).build()
        // The KEEP policy leaves any already enqueued "AlarmTime" work in place, so repeated calls
        // do not restart its two-hour period.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "AlarmTime", ExistingPeriodicWorkPolicy.KEEP, workRequest
            )
    }

}
