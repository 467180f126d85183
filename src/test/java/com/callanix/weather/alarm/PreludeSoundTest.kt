/*
 * Exercises the prelude sound picker in two ways. Through PreludeSoundConfigActivity, a stored
 * clock1 choice opens the dialog list with that row checked, and picking another row moves the
 * check to it. Through a bare SoundListAdapter in its own RecyclerView, setting a selection and
 * items reports no check change to the listener, and a second item list passed with
 * adapter.diffCallback redraws a row whose title changed.
 */
package com.callanix.weather.alarm

import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callanix.weather.R
import com.callanix.weather.data.entities.PlaySoundResId
import com.callanix.weather.databinding.ItemSoundBeforeBinding
import com.callanix.weather.ui.prelude.PreludeSoundConfigActivity
import com.callanix.weather.ui.prelude.SoundListAdapter
import app.util.GsonHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.AppSettings.INSTANCE as AppSettings
import sound.SoundData

@RunWith(RobolectricTestRunner::class)
class PreludeSoundTest {

    /**
     * Binds the item layout to the child already attached at that position, so it works only after
     * rows are laid out, which is why the tests wait first.
     */
    private fun row(list: RecyclerView, position: Int) = ItemSoundBeforeBinding.bind(list.getChildAt(position))

    @Test
    fun pickingAnotherSoundUnchecksTheStoredOne() {
        // The stored choice is a PlaySoundResId with cTimeResId set, serialised to JSON through
        // GsonHolder.
        AppSettings.playSoundResId = GsonHolder.getGsonHolder().toJson(PlaySoundResId(cTimeResId = R.raw.clock1))
        val prelude = Robolectric.buildActivity(PreludeSoundConfigActivity::class.java).setup().get()
        // The click opens the sound dialog, and idling the main looper lets it show before
        // ShadowDialog is read.
        prelude.binding.layout3.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The list lives in the dialog's window and not in the activity, so it is looked up from
        // the dialog's decor view.
        val sounds = ShadowDialog.getLatestDialog().window!!.decorView.find(RecyclerView::class.java)!!
        // Row 1 holds clock1 here, so the stored id decides which radio button starts checked.
        assertTrue(row(sounds, 1).radioButton.isChecked)

        row(sounds, 3).radioButton.performClick()
        // Unchecking the old row does not happen within the click, so the test waits for it
        // instead of asserting at once.
        awaitUntil { !row(sounds, 1).radioButton.isChecked }
        assertTrue(row(sounds, 3).radioButton.isChecked)
    }

    @Test
    fun soundListReportsNoChangeWhileBindingAndRedrawsARenamedSound() {
        val activity = Robolectric.buildActivity(PreludeSoundConfigActivity::class.java).setup().get()
        val changes = mutableListOf<Int>()
        val adapter = SoundListAdapter(activity, object : SoundListAdapter.OnItemActionListener {
            // Records every position the adapter reports; the list must stay empty while rows are
            // only being bound.
            override fun onCheckedChanged(changed: Boolean, position: Int) { changes.add(position) }
            override fun onItemClick(postion: Int) {}
        })
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = adapter }
        // The list is made the content view so that it gets measured and lays out its children.
        activity.setContentView(list)
        // The selection is set before the items, so row 1 is bound already checked.
        adapter.setSelectedId(R.raw.clock1)
        adapter.setItems(listOf(SoundData.SoundItem(0, "无"), SoundData.SoundItem(R.raw.clock1, "闹钟 1")))
        awaitUntil { list.childCount == 2 }
        assertTrue(row(list, 1).radioButton.isChecked)
        assertEquals(emptyList<Int>(), changes)

        // The ids are the same but clock1 has a new title; passed with diffCallback, the update
        // must still rebind the renamed row.
        adapter.setItems(listOf(SoundData.SoundItem(0, "无"), SoundData.SoundItem(R.raw.clock1, "铃声")), adapter.diffCallback)
        awaitUntil { row(list, 1).text.text.toString() == "铃声" }
        // After the redraw, row 0 (id 0) must still be unchecked.
        assertFalse(row(list, 0).radioButton.isChecked)
    }
}
