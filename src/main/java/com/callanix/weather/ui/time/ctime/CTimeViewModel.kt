package com.callanix.weather.ui.time.ctime

import android.app.Application
import com.callanix.weather.base.BaseViewModel
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.CurTime

class CTimeViewModel(application: Application): BaseViewModel(application) {

    fun disableSelection(rules: LinkedHashSet<CurTime>) {
        execute {
            // Copies are updated, so the caller's objects keep their old enabled value.
            val list = rules.map { it.copy(enabled = false) }
            appDb.curTimeDao.update(*list.toTypedArray())
        }
    }

    fun delete(blacklist: CurTime) {
        execute {
            appDb.curTimeDao.delete(blacklist)
        }
    }

    fun disableSelectionList(rules: List<CurTime>) {
        execute {
            val list = rules.map { it.copy(enabled = false) }
            appDb.curTimeDao.update(*list.toTypedArray())
        }
    }


    fun enableSelection(rules: LinkedHashSet<CurTime>) {
        execute {
            val list = rules.map { it.copy(enabled = true) }
            appDb.curTimeDao.update(*list.toTypedArray())
        }
    }

    fun enableSelectionList(rules: List<CurTime>) {
        execute {
            val list = rules.map { it.copy(enabled = true) }
            appDb.curTimeDao.update(*list.toTypedArray())
        }
    }

    /**
     * The array goes to the DAO as given, with no change to enabled.
     */
    fun update(blacklist: Array<CurTime>, success: () -> Unit) {
        execute {
            appDb.curTimeDao.update(*blacklist)
        }.onSuccess {
            success.invoke()
        }
    }

}
