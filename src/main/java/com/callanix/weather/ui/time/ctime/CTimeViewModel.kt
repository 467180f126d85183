package com.callanix.weather.ui.time.ctime

import android.app.Application
import app.util.AlarmUtil.INSTANCE as AlarmUtil
import com.callanix.weather.base.BaseViewModel
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.CurTime

class CTimeViewModel(application: Application): BaseViewModel(application) {

    fun disableSelection(rules: LinkedHashSet<CurTime>) {
        execute {
            // Copies are updated, so the caller's objects keep their old enabled value.
            val list = rules.map { it.copy(isEnabled = false) }
            appDb.curTimeDao.update(*list.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
        }
    }

    fun delete(blacklist: CurTime) {
        execute {
            appDb.curTimeDao.delete(blacklist)
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
        }
    }

    fun disableSelectionList(rules: List<CurTime>) {
        execute {
            val list = rules.map { it.copy(isEnabled = false) }
            appDb.curTimeDao.update(*list.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
        }
    }


    fun enableSelection(rules: LinkedHashSet<CurTime>) {
        execute {
            val list = rules.map { it.copy(isEnabled = true) }
            appDb.curTimeDao.update(*list.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
        }
    }

    fun enableSelectionList(rules: List<CurTime>) {
        execute {
            val list = rules.map { it.copy(isEnabled = true) }
            appDb.curTimeDao.update(*list.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
        }
    }

    /**
     * The array goes to the DAO as given, with no change to enabled.
     */
    fun update(blacklist: Array<CurTime>, success: () -> Unit) {
        execute {
            appDb.curTimeDao.update(*blacklist)
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
            success.invoke()
        }
    }

}
