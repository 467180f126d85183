package com.callanix.weather.ui.time.ztime

import android.app.Application
import android.content.Context
import app.util.AlarmUtil.INSTANCE as AlarmUtil
import com.callanix.weather.base.BaseViewModel
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.ZTime

class ZTimeViewModel(application: Application) : BaseViewModel(application) {


    fun delete(context: Context, blacklist: ZTime) {
        execute {
            appDb.zTimeDao.delete(blacklist)
        }.onSuccess {
            // Alarms are recomputed only in onSuccess, after the write, so they reflect the stored
            // rows; applicationContext keeps the async callback from holding an Activity.
            AlarmUtil.updateZTimeAlarmClock(context.applicationContext)
        }
    }

    fun delAll(context: Context, rules: List<ZTime>) {
        execute {
            appDb.zTimeDao.delete(*rules.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateZTimeAlarmClock(context.applicationContext)
        }
    }

    fun disableSelection(context: Context, rules: List<ZTime>) {
        execute {
            val ruleList = arrayListOf<ZTime>()
            rules.forEach {
                // Copies with the flag changed instead of mutating the caller's items, which stay
                // as they were.
                ruleList.add(it.copy(isEnabled = false))
            }
            appDb.zTimeDao.update(*ruleList.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateZTimeAlarmClock(context.applicationContext)
        }
    }

    fun enableSelection(context: Context, rules: List<ZTime>) {
        execute {
            val ruleList = arrayListOf<ZTime>()
            rules.forEach {
                ruleList.add(it.copy(isEnabled = true))
            }
            appDb.zTimeDao.update(*ruleList.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateZTimeAlarmClock(context.applicationContext)
        }
    }

    fun update(context: Context, vararg blacklist: ZTime) {
        execute {
            appDb.zTimeDao.update(*blacklist)
        }.onSuccess {
            AlarmUtil.updateZTimeAlarmClock(context.applicationContext)
        }
    }

    /**
     * Unlike the other writes, this does not refresh the alarm schedule.
     */
    fun save(blacklist: ZTime, success: () -> Unit) {
        execute {
            appDb.zTimeDao.insert(blacklist)
        }.onSuccess {
            success.invoke()
        }
    }

}
