package com.callanix.weather.time

import android.app.Activity
import android.content.DialogInterface
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.util.AlarmUtil
import com.callanix.weather.R
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.ZTime
import com.callanix.weather.databinding.ItemCtimeBinding
import com.callanix.weather.ui.time.ctime.CTimeEditActivity
import com.callanix.weather.ui.time.ztime.ZTimeEditActivity
import com.callanix.weather.ui.time.ztime.ZTimePreviewAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EditorsTest {

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun chimeEditorSavesRepeatTemplateAndRemark() {
        val tab = ClockTab()
        val recycler = tab.cTime.requireView().findViewById<RecyclerView>(R.id.recyclerView_0241)
        (ClockTab.holderOf(tab.cTimeAdapter, recycler, 5).binding as ItemCtimeBinding).card.performClick()
        val editor = Robolectric.buildActivity(CTimeEditActivity::class.java, shadowOf(tab.activity).nextStartedActivity).setup().get()
        val binding = editor.binding
        waitFor { binding.textView3.text == "08:00" && binding.checkBox3.isChecked }

        binding.linearLayout3.performClick()
        latestDialog().listView.performItemClick(null, 4, 4)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        binding.checkBox3.isPressed = true
        binding.checkBox3.performClick()
        binding.editText2.setText("早安")
        waitFor { binding.textView2.text.startsWith("现在时间上午8点，") && binding.textView2.text.endsWith("，早安") }

        editor.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(!editor.isFinishing)

        shadowOf(editor).clickMenuItem(R.id.action_done)
        waitFor { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val saved = appDb.curTimeDao.findById(8)
        assertEquals("现在时间{{时间(12H)}}，{{星期}}", saved.tts)
        assertEquals("早安", saved.remark)
        assertEquals(4, saved.repeatType)
    }

    private fun openCustomEditor(row: ZTime): ZTimeEditActivity {
        val tab = ClockTab()
        appDb.zTimeDao.insert(row)
        val fragment = tab.zTime()
        waitFor { fragment.adapter.itemCount == 1 }
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView_0241)
        ClockTab.holderOf(fragment.adapter, recycler, 0).itemView.performClick()
        return Robolectric.buildActivity(ZTimeEditActivity::class.java, shadowOf(tab.activity).nextStartedActivity).setup().get()
    }

    @Test
    fun customEditorSavesReadCountAndExcludedRepeat() {
        val editor = openCustomEditor(
            ZTime(hour = 8, repeatType = 1, tts = "现在时间{{时间(24H)}}", timeRepeat = 2, timeRepeatDelay = 300000)
        )
        val binding = editor.binding
        val preview = binding.recyclerView.adapter as ZTimePreviewAdapter
        waitFor { binding.picker1.value == 8 && preview.getItems() == listOf("08:00", "08:05", "08:10") }
        ClockTab.holderOf(preview, binding.recyclerView, 1).itemView.performClick()

        binding.layout6.performClick()
        latestDialog().findViewById<NumberPicker>(R.id.number_picker)!!.value = 3
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("3", binding.textView5.text)
        waitFor { binding.textView1.text.startsWith("现在时间8点，") }

        shadowOf(editor).clickMenuItem(R.id.menu_del)
        waitFor { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val saved = appDb.zTimeDao.all.single()
        assertEquals("[\"08:05\"]", saved.excludeTimes)
        assertEquals(3, saved.ttsRepeat)
        assertTrue(saved.isEnabled)
        assertEquals(saved.id, AlarmUtil.zTime?.id)
    }

    @Test
    fun newCustomAnnouncementIsStoredEnabledAndScheduled() {
        val tab = ClockTab()
        tab.zTime()
        tab.menu(R.id.menu_add_city)
        val editor = Robolectric.buildActivity(ZTimeEditActivity::class.java, shadowOf(tab.activity).nextStartedActivity).setup().get()
        waitFor { editor.binding.editText1.text.isNotEmpty() }
        shadowOf(editor).clickMenuItem(R.id.menu_del)
        waitFor { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val saved = appDb.zTimeDao.all.single()
        assertTrue(saved.isEnabled)
        assertEquals("现在时间{{时间(24H)}}，{{星期}}，{{农历}}", saved.tts)
    }

    @Test
    fun keyboardToolInsertsClearsAndHelps() {
        val editor = openCustomEditor(ZTime(hour = 8, tts = "a"))
        val remark = editor.binding.editText2
        waitFor { editor.binding.picker1.value == 8 }
        remark.requestFocus()
        editor.onToolClick("{{星期}}")
        assertEquals("{{星期}}", remark.text.toString())
        editor.onToolClick(editor.getString(R.string.key_clear))
        assertEquals("", remark.text.toString())
        editor.onToolClick("❓")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
