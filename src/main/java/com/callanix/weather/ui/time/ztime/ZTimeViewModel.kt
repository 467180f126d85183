/*
 * Runs ZTime database changes through the base class's execute and then reacts once each change
 * succeeds. Delete, bulk delete, enable, disable and update all follow the same path: DAO call
 * first, then a refresh of the ZTime alarm clocks from the stored rows. Save differs by handing
 * success back to the caller.
 */
package com.callanix.weather.ui.time.ztime

import android.app.Application
import android.content.Context
import app.util.AlarmUtil.INSTANCE as AlarmUtil
import com.callanix.weather.base.BaseViewModel
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.ZTime

class ZTimeViewModel(application: Application) : BaseViewModel(application) {


    fun delete(context: Context, zTime: ZTime) {
        execute {
            appDb.zTimeDao.delete(zTime)
        }.onSuccess {
            // The alarm refresh is chained after the delete so it runs only once the row has been
            // removed.
            AlarmUtil.updateZTimeAlarmClock(context.applicationContext)
        }
    }

    fun delAll(context: Context, zTimes: List<ZTime>) {
        execute {
            // The spread sends every selected row in one DAO call.
            appDb.zTimeDao.delete(*zTimes.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateZTimeAlarmClock(context.applicationContext)
        }
    }

    fun disableSelection(context: Context, zTimes: List<ZTime>) {
        execute {
            // New copies with isEnabled false are written, and the caller's list objects are not
            // changed here.
            val copies = arrayListOf<ZTime>()
            zTimes.forEach {
                copies.add(it.copy(isEnabled = false))
            }
            appDb.zTimeDao.update(*copies.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateZTimeAlarmClock(context.applicationContext)
        }
    }

    fun enableSelection(context: Context, zTimes: List<ZTime>) {
        execute {
            val copies = arrayListOf<ZTime>()
            zTimes.forEach {
                copies.add(it.copy(isEnabled = true))
            }
            appDb.zTimeDao.update(*copies.toTypedArray())
        }.onSuccess {
            AlarmUtil.updateZTimeAlarmClock(context.applicationContext)
        }
    }

    /**
     * Accepts one or several rows in a single call.
     */
    fun update(context: Context, vararg zTimes: ZTime) {
        execute {
            appDb.zTimeDao.update(*zTimes)
        }.onSuccess {
            AlarmUtil.updateZTimeAlarmClock(context.applicationContext)
        }
    }

    /**
     * Calls the given success callback instead of refreshing alarms.
     */
    fun save(zTime: ZTime, success: () -> Unit) {
        execute {
            appDb.zTimeDao.insert(zTime)
        }.onSuccess {
            success.invoke()
        }
    }

}
