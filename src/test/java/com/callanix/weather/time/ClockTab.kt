package com.callanix.weather.time

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.WorkManager
import app.util.AlarmUtil
import app.util.ContextUtils
import com.callanix.weather.R
import com.callanix.weather.base.adapter.ItemViewHolder
import com.callanix.weather.data.appDb
import com.callanix.weather.ui.activity.MainActivity
import com.callanix.weather.ui.clock.ClockFragment
import com.callanix.weather.ui.time.ctime.CTimeAdapter
import com.callanix.weather.ui.time.ctime.CTimeFragment
import com.callanix.weather.ui.time.ztime.ZTimeFragment
import com.callanix.weather.ui.widget.TitleBar
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity opened on its Clock tab, with the 48 chimes it seeds on start.
 */
class ClockTab(showTip: Boolean = false) {
    init {
        appDb.clearAllTables()
        AlarmUtil.curTime = null
        AlarmUtil.zTime = null
        ContextUtils.putBoolean(RuntimeEnvironment.getApplication(), "showTimeTip", showTip)
        if (runCatching { WorkManager.getInstance(RuntimeEnvironment.getApplication()) }.isFailure) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        }
    }

    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    val clock: ClockFragment
        get() = activity.supportFragmentManager.fragments.filterIsInstance<ClockFragment>().first()

    init {
        activity.binding.viewPager.currentItem = 1
        waitFor { appDb.curTimeDao.count == 48 && cTimeAdapter.itemCount == 52 }
        while (shadowOf(activity).nextStartedActivity != null) continue
    }

    val pager: ViewPager2 get() = clock.requireView().requireViewById(R.id.viewPager_039b)
    val toolbar: Toolbar get() = clock.requireView().requireViewById<TitleBar>(R.id.title_bar).toolbar
    val cTime: CTimeFragment get() = clock.childFragmentManager.findFragmentByTag("f0") as CTimeFragment
    val cTimeAdapter: CTimeAdapter
        get() = cTime.requireView().requireViewById<RecyclerView>(R.id.recyclerView_0241).adapter as CTimeAdapter

    fun zTime(): ZTimeFragment {
        pager.setCurrentItem(1, false)
        waitFor { clock.childFragmentManager.findFragmentByTag("f1")?.view != null }
        return clock.childFragmentManager.findFragmentByTag("f1") as ZTimeFragment
    }

    fun menu(id: Int) {
        waitFor { toolbar.menu.findItem(id) != null }
        toolbar.menu.performIdentifierAction(id, 0)
    }

    companion object {
        /**
         * A row of the screen's own adapter, bound at position as the list would bind it.
         */
        fun holderOf(adapter: RecyclerView.Adapter<ItemViewHolder>, recyclerView: RecyclerView, position: Int): ItemViewHolder {
            val holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            return holder
        }
    }
}
