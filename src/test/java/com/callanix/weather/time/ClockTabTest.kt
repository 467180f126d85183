/*
 * Drives the Clock tab through ClockTab: the built-in chime page, the custom announcement page,
 * the toolbar menus that change with the page, and the first-run tip dialog. Each test starts from
 * a fresh ClockTab and acts through real views, popups and dialogs. It then polls with waitFor
 * until background writes reach appDb and the scheduled entries in AlarmUtil. chimes() reads the
 * chime table keyed by its time text. customTab inserts custom rows before the custom page first
 * loads, so its list starts with them.
 */
package com.callanix.weather.time

import android.content.DialogInterface
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.util.AlarmUtil
import app.util.ContextUtils
import com.callanix.weather.R
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.ZTime
import com.callanix.weather.databinding.ItemCtimeBinding
import com.callanix.weather.databinding.ItemZtimeBinding
import com.callanix.weather.ui.activity.ConfigActivity
import com.callanix.weather.ui.time.ctime.CTimeEditActivity
import com.callanix.weather.ui.time.ztime.ZTimeEditActivity
import com.callanix.weather.weather.WeatherTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class ClockTabTest {

    /**
     * Keyed by time text, so a later row with the same time would replace an earlier one. The 48
     * seeded times are expected to be distinct.
     */
    private fun chimes() = appDb.curTimeDao.all.associateBy { it.time }

    @Test
    fun swipingToCustomListSwapsTheMenu() {
        val tab = ClockTab()
        // Waiting for the chime page's item first shows that its menu was really up, so its
        // absence after the swipe shows the menu was swapped.
        waitFor { tab.toolbar.menu.findItem(R.id.menu_clock_more) != null }
        tab.zTime()
        waitFor { tab.toolbar.menu.findItem(R.id.menu_add_city) != null }
        assertNull(tab.toolbar.menu.findItem(R.id.menu_clock_more))
    }

    @Test
    fun leavingRightAfterASwipeDropsThePendingMenuRefresh() {
        val tab = ClockTab()
        var crash: Throwable? = null
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions from posted work would otherwise reach the default handler unseen, so they
        // are caught here. The finally block puts the old handler back for later tests.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        try {
            // The page switch queues a menu refresh. Detaching the fragment at once leaves that
            // refresh pending against a fragment without a view, and a null crash afterwards shows
            // it was dropped.
            tab.pager.setCurrentItem(1, false)
            tab.activity.supportFragmentManager.beginTransaction().detach(tab.clock).commitNow()
            WeatherTestSupport.settle(1500)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertNull(crash)
    }

    @Test
    fun firstRunTipStopsAfterNotDisplayAgainAndOpensAutoStartSettings() {
        // With showTip true the tip dialog is up as soon as the tab is built.
        val tab = ClockTab(showTip = true)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The default given is true, so only an explicitly stored false passes.
        assertFalse(ContextUtils.getBoolean(RuntimeEnvironment.getApplication(), "showTimeTip", true))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(tab.activity).nextStartedActivity
        assertEquals(ConfigActivity::class.java.name, intent.component!!.className)
        // The positive button opens ConfigActivity with configType 11.
        assertEquals(11, intent.getIntExtra("configType", 0))
    }

    @Test
    fun chimesAreGroupedUnderFourDayPartHeaders() {
        val items = ClockTab().cTimeAdapter.getItems()
        // The headers at 0, 13, 26 and 39 are each followed by 12 half-hourly chimes, so each part
        // spans six hours.
        assertEquals(listOf("上午", "下午", "晚上", "凌晨"), listOf(0, 13, 26, 39).map { items[it].time })
        // Tracing the order: 1 is 06:00, and 1 + 11 = 12 is 11:30, the last of the first part. 14
        // is the first after header 13, 40 the first after header 39, and 51 is the last row.
        assertEquals(listOf("06:00", "11:30", "12:00", "00:00", "05:30"), listOf(1, 12, 14, 40, 51).map { items[it].time })
    }

    @Test
    fun switchingOneChimeStoresItAndSchedulesIt() {
        val tab = ClockTab()
        val recycler = tab.cTime.requireView().requireViewById<RecyclerView>(R.id.recyclerView_0241)
        // Position 5 is the fifth chime after header 0: 06:00, 06:30, 07:00, 07:30, 08:00. Its
        // repeatText shows that time.
        val binding = ClockTab.holderOf(tab.cTimeAdapter, recycler, 5).binding as ItemCtimeBinding
        assertEquals("08:00", binding.repeatText.text)
        // The switch is marked pressed before the click, as a real touch would leave it.
        binding.enableSwitch.isPressed = true
        binding.enableSwitch.performClick()
        // Once 08:00 is the only enabled chime, it is also the one AlarmUtil.curTime holds.
        waitFor { chimes()["08:00"]!!.isEnabled && AlarmUtil.curTime?.time == "08:00" }
    }

    @Test
    fun switchingADayPartStoresItsTwelveChimes() {
        val tab = ClockTab()
        val recycler = tab.cTime.requireView().requireViewById<RecyclerView>(R.id.recyclerView_0241)
        // Position 13 is the second header. Its alarmSwitch covers the 12 chimes under it.
        val binding = ClockTab.holderOf(tab.cTimeAdapter, recycler, 13).binding as ItemCtimeBinding
        binding.alarmSwitch.isPressed = true
        binding.alarmSwitch.performClick()
        waitFor { chimes().values.count { it.isEnabled } == 12 && AlarmUtil.curTime != null }
        // A string range works here because times are zero-padded HH:mm. So "12:00".."17:30" sorts
        // exactly the afternoon half hours.
        assertTrue(chimes().filterKeys { it in "12:00".."17:30" }.values.all { it.isEnabled })
        // The header row's own enabled flag is refreshed after the stored chimes change.
        waitFor { tab.cTimeAdapter.getItems()[13].isEnabled }
    }

    @Test
    fun tappingAChimeOpensItsEditor() {
        val tab = ClockTab()
        val recycler = tab.cTime.requireView().requireViewById<RecyclerView>(R.id.recyclerView_0241)
        (ClockTab.holderOf(tab.cTimeAdapter, recycler, 14).binding as ItemCtimeBinding).card.performClick()
        val intent = shadowOf(tab.activity).nextStartedActivity
        assertEquals(CTimeEditActivity::class.java.name, intent.component!!.className)
        // resolveActivity returns non-null only if the editor activity is declared for the
        // package.
        assertNotNull(tab.activity.packageManager.resolveActivity(intent, 0))
        // The row id is passed as a long "id" extra, and -1 marks it as missing.
        assertEquals(12L, intent.getLongExtra("id", -1))
    }

    @Test
    fun chimeMenuEnablesAllDisablesAllAndSetsOneTemplate() {
        val tab = ClockTab()
        // On the chime page menu_clock_page_modern enables every chime and schedules one, and
        // menu_clock_page_simple disables them all and clears curTime.
        tab.menu(R.id.menu_clock_page_modern)
        waitFor { chimes().values.all { it.isEnabled } && AlarmUtil.curTime != null }
        tab.menu(R.id.menu_clock_page_simple)
        waitFor { chimes().values.none { it.isEnabled } && AlarmUtil.curTime == null }
        tab.menu(R.id.menu_clock_more)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Ticking checkBox8 and confirming applies the template asserted below to every chime.
        dialog.findViewById<android.widget.CheckBox>(R.id.checkBox8)!!.isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { chimes().values.all { it.tts == "现在时间，{{星期}}" } }
    }

    /**
     * Rows are inserted before zTime() so the first load of the custom list holds them. With no
     * rows the waitFor condition is 0 == 0.
     */
    private fun customTab(vararg rows: ZTime): Pair<ClockTab, com.callanix.weather.ui.time.ztime.ZTimeFragment> {
        val tab = ClockTab()
        appDb.zTimeDao.insert(*rows)
        val fragment = tab.zTime()
        waitFor { fragment.adapter.itemCount == rows.size }
        return tab to fragment
    }

    @Test
    fun customAnnouncementRowShowsTimeRepeatAndText() {
        val (_, fragment) = customTab(
            ZTime(hour = 7, min = 5, repeatType = 1, tts = "现在时间{{时间(24H)}}", timeRepeat = 2, timeRepeatDelay = 90000)
        )
        val recycler = fragment.requireView().requireViewById<RecyclerView>(R.id.recyclerView_0241)
        val binding = ClockTab.holderOf(fragment.adapter, recycler, 0).binding as ItemZtimeBinding
        assertEquals("07:05", binding.secondText.text)
        // The template braces are removed in the row's text, leaving the token names.
        assertEquals("现在时间时间(24H)", binding.thirdText.text)
        assertEquals("每天  重复2次  间隔1 分30 秒", binding.firstText.text)
    }

    @Test
    fun customAnnouncementToggleCopyAndDelete() {
        val (_, fragment) = customTab(ZTime(hour = 9, min = 0, repeatType = 1, tts = "a"))
        val recycler = fragment.requireView().requireViewById<RecyclerView>(R.id.recyclerView_0241)
        val binding = ClockTab.holderOf(fragment.adapter, recycler, 0).binding as ItemZtimeBinding
        // Toggling the row enables it and makes it the scheduled AlarmUtil.zTime entry. Its hour 9
        // is checked for this.
        binding.switchView.performClick()
        waitFor { appDb.zTimeDao.all.single().isEnabled && AlarmUtil.zTime?.hour == 9 }

        binding.imageView.performClick()
        var popup = ShadowPopupMenu.getLatestPopupMenu()
        // The menu listener is called through the popup's shadow instead of tapping a shown menu
        // row.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_copy))
        // Copy adds a second stored row, and the adapter grows to match.
        waitFor { appDb.zTimeDao.all.size == 2 && fragment.adapter.itemCount == 2 }

        // The holder is still bound to row 0, so delete acts on the original row and asks for
        // confirmation first.
        binding.imageView.performClick()
        popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_delete))
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { appDb.zTimeDao.all.size == 1 }
    }

    @Test
    fun aRemovedCustomListStopsObservingTheTable() {
        // With no rows, customTab still opens the page, so the fragment has a liveData to inspect.
        val (tab, fragment) = customTab()
        val liveData = fragment.liveData
        // commitNow removes the fragment at once, so its lifecycle ends before the check. An
        // observer tied to that lifecycle must then be gone.
        tab.clock.childFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertFalse(liveData.hasObservers())
    }

    @Test
    fun addOpensAnEmptyEditor() {
        val (tab, _) = customTab()
        tab.menu(R.id.menu_add_city)
        val intent = shadowOf(tab.activity).nextStartedActivity
        assertEquals(ZTimeEditActivity::class.java.name, intent.component!!.className)
        assertNotNull(tab.activity.packageManager.resolveActivity(intent, 0))
        // With no "id" extra the editor opens as a new, empty entry.
        assertFalse(intent.hasExtra("id"))
    }

    @Test
    fun customMenuEnablesDisablesAndClearsAll() {
        // Only hour and tts are given, so every other field keeps its default.
        val (tab, _) = customTab(ZTime(hour = 9, tts = "a"), ZTime(hour = 10, tts = "b"))
        tab.menu(R.id.menu_clock_page_modern)
        waitFor { appDb.zTimeDao.all.all { it.isEnabled } && AlarmUtil.zTime != null }
        tab.menu(R.id.menu_clock_page_simple)
        waitFor { appDb.zTimeDao.all.none { it.isEnabled } && AlarmUtil.zTime == null }
        // On the custom page menu_reset_city deletes every row once the dialog is confirmed.
        tab.menu(R.id.menu_reset_city)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { appDb.zTimeDao.count == 0 }
    }
}
