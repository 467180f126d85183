package com.callanix.weather.ui.time.ctime

import android.app.Application
import app.util.AlarmUtil.INSTANCE as AlarmUtil
import com.callanix.weather.base.BaseViewModel
import com.callanix.weather.data.entities.CurTime
import com.callanix.weather.data.appDb

class CTimeEditViewModel(application: Application) : BaseViewModel(application){
    var curTime: CurTime? = null
    var tempCurTime: CurTime? = null
    
    fun initData(intent: android.content.Intent, finally: (CurTime) -> Unit) {
        execute {
            // 新增时id传-1，编辑时传实际id
            val id = intent.getLongExtra("id", -1L)
            // Any negative id creates a new entry.
            if (id >= 0) {
                curTime = appDb.curTimeDao.findById(id)
            } else {
                curTime = CurTime(repeat = "1234567")
            }
        }.onFinally {
            // If findById finds no row, curTime stays null, so finally never runs and
            // tempCurTime keeps its previous value.
            curTime?.let { time ->
                finally(time)
                // Copied after finally, so anything the callback changed on time is carried into
                // tempCurTime.
                tempCurTime = time.copy()
            }
        }
    }

    fun save(curTime: CurTime, success: () -> Unit) {
        execute {
            appDb.curTimeDao.insert(curTime)
        }.onSuccess {
            AlarmUtil.updateCTimeAlarmClock(context)
            success()
        }
    }

}
