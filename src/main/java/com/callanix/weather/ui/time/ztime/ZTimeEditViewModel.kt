/*
 * Loads or creates the ZTime being edited and saves it back, with both steps running inside
 * execute. initData reads an id extra: a positive id loads that row, and anything else builds a
 * new entry at the current hour and minute with repeat "1234567" and a default tts text. save
 * inserts the entry, calls success, then refreshes the alarm clock if the new id can be read back.
 */
package com.callanix.weather.ui.time.ztime

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import app.util.AlarmUtil.INSTANCE as AlarmUtil
import app.util.AppLogger
import com.callanix.weather.R
import com.callanix.weather.base.BaseViewModel
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.ZTime
import java.util.Calendar

class ZTimeEditViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Set by initData; it stays null if the requested id has no row.
     */
    var zTime: ZTime? = null
    /**
     * A separate copy of zTime, taken when loading finishes, so later reassignment of zTime does
     * not affect it.
     */
    var tempZTime: ZTime? = null

    @SuppressLint("StringFormatMatches")
    fun initData(intent: Intent, finally: (zTime: ZTime) -> Unit) {
        execute {
            val id = intent.getLongExtra("id", -1L)
            // A missing extra gives -1, and zero is excluded too, so both cases start a new entry.
            if (id > 0) {
                zTime = appDb.zTimeDao.findById(id)
            } else {
                zTime = ZTime(
                    hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                    min = Calendar.getInstance().get(Calendar.MINUTE),
                    repeat = "1234567",
                    tts = context.getString(
                        R.string.z_time_default_tts,
                        "{{时间(24H)}}",
                        "{{星期}}",
                        "{{农历}}"
                    )
                )
            }
        }.onFinally {
            // onFinally runs whether the lookup succeeded or failed, and finally is invoked only
            // when zTime is non-null.
            zTime?.let {
                tempZTime = it.copy()
                finally.invoke(it)
            }
        }
    }

    fun save(context: Context, zTime: ZTime, success: () -> Unit) {
        // Declared outside the block because the insert result is needed later in onSuccess.
        var ids: List<Long>? = null
        execute {
            ids = appDb.zTimeDao.insert(zTime)
        }.onSuccess {
            // success runs before the alarm refresh, whether or not the id check below passes.
            success()
            AppLogger.debug("RCM", "id====" + ids?.get(0))
            // The alarm clock is refreshed only when insert returned at least one id and the first
            // one can be read back.
            if (null != ids && ids!!.isNotEmpty() && appDb.zTimeDao.findById(ids!![0]) != null) {
                AlarmUtil.updateZTimeAlarmClock(context.applicationContext)
            }
        }
    }
}
