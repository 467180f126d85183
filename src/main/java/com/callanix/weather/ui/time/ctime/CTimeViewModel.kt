/*
 * Lets the UI switch stored CurTime rows on or off, update them or delete them. Each database
 * write runs inside the base class's execute block. Only in its onSuccess branch does the code
 * call AlarmUtil.updateCTimeAlarmClock, so the alarm refresh always follows a completed write.
 */
package com.callanix.weather.ui.time.ctime

import android.app.Application
import app.util.AlarmUtil.INSTANCE as AlarmUtil
import com.callanix.weather.base.BaseViewModel
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.CurTime

class CTimeViewModel(application: Application): BaseViewModel(application) {

    fun disableSelection(curTimes: LinkedHashSet<CurTime>) {
        execute {
            // copy makes new objects with only isEnabled changed, so the CurTime objects in the
            // set keep their old values.
            val list = curTimes.map { it.copy(isEnabled = false) }
            // The spread sends every row in one update call, and an empty set still makes that
            // call.
            appDb.curTimeDao.update(*list.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
        }
    }

    fun delete(curTime: CurTime) {
        execute {
            appDb.curTimeDao.delete(curTime)
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
        }
    }

    /**
     * Matches disableSelection but takes a List, so a repeated row is passed to update twice.
     */
    fun disableSelectionList(curTimes: List<CurTime>) {
        execute {
            val list = curTimes.map { it.copy(isEnabled = false) }
            appDb.curTimeDao.update(*list.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
        }
    }


    fun enableSelection(curTimes: LinkedHashSet<CurTime>) {
        execute {
            val list = curTimes.map { it.copy(isEnabled = true) }
            appDb.curTimeDao.update(*list.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
        }
    }

    fun enableSelectionList(curTimes: List<CurTime>) {
        execute {
            val list = curTimes.map { it.copy(isEnabled = true) }
            appDb.curTimeDao.update(*list.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
        }
    }

    /**
     * The rows are written exactly as given, and success is invoked only after the alarm refresh.
     */
    fun update(curTimes: Array<CurTime>, success: () -> Unit) {
        execute {
            appDb.curTimeDao.update(*curTimes)
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
            success.invoke()
        }
    }

}
