/*
 * Shows chimes from cur_time as a two-column grid split into four day parts, with header rows made
 * in memory by groupByDayPart and given negative ids that cannot clash with database rows. Room
 * LiveData drives the list, so every database change regroups all rows and diffs them into the
 * adapter. Edits go through the view model, and the bulk actions touch only real chimes, picked
 * out by a non-negative id.
 */
package com.callanix.weather.ui.time.ctime

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.callanix.weather.R
import com.callanix.weather.base.VMBaseFragment
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.CurTime
import com.callanix.weather.databinding.DialogCtimeTtsSettingsBinding
import com.callanix.weather.databinding.FragmentCtimeBinding
import dialogs.alert

/**
 * 整点报时：cur_time 的 48 条按上午、下午、晚上、凌晨四段分组，两列显示。
 */
class CTimeFragment : VMBaseFragment<CTimeViewModel>(R.layout.fragment_ctime), CTimeAdapter.ActionListener {

    override val viewModel: CTimeViewModel by viewModels()
    private val binding by viewBinding(FragmentCtimeBinding::bind)
    /**
     * Set in onFragmentCreated; the public actions use it, so calling them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CTimeAdapter

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        adapter = CTimeAdapter(requireContext(), this)
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Asks the adapter how many of the 2 columns the row at this position spans, based on
            // its view type.
            override fun getSpanSize(position: Int): Int =
                adapter.getSpanSize(adapter.getItemViewType(position), position)
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // stale binding is updated.
        appDb.curTimeDao.liveDataAll().observe(viewLifecycleOwner) {
            // Every emission is regrouped in full, and diffCallback limits rebinding to the rows
            // that changed.
            adapter.setItems(groupByDayPart(it), adapter.diffCallback)
        }
    }

    override fun update(vararg item: CurTime) {
        // Spreads the vararg into a new array; the completion callback does nothing.
        viewModel.update(arrayOf(*item)) {}
    }

    override fun delete(item: CurTime) {
        viewModel.delete(item)
    }

    /**
     * A card tap opens the chime's editor.
     */
    override fun openEditor(id: Long) {
        startActivity(CTimeEditActivity.newIntent(requireContext(), id))
    }

    override fun onSelectionChanged() {
    }

    /**
     * One template for every chime.
     */
    fun showTtsSettings() {
        // Inflated before alert so the confirm lambda can read the same views the user edited.
        val dialogBinding = DialogCtimeTtsSettingsBinding.inflate(layoutInflater)
        alert(getString(R.string.ctime_tts_settings)) {
            customView { dialogBinding.root }
            positiveButton(R.string.confirms) {
                val tts = buildTemplate(dialogBinding)
                val remark = dialogBinding.editText2.text.toString()
                // Applies to every real chime in the current list and leaves headers out; each
                // copy gets the same template, custom flag and remark.
                viewModel.update(chimes().map {
                    it.copy(tts = tts, isTtsCustome = dialogBinding.checkBox1.isChecked, remark = remark)
                }.toTypedArray()) {}
            }
            cancelButton()
        }.show()
    }

    fun enableAll() {
        // Passes only real chimes; header states follow on their own when LiveData regroups the
        // changed rows.
        viewModel.enableSelectionList(chimes())
    }

    fun disableAll() {
        viewModel.disableSelectionList(chimes())
    }

    fun showInfo() {
        requireContext().alert(R.string.qa, R.string.ctime_info) {
            positiveButton(R.string.confirms)
        }.show()
    }

    fun setTextSize18() {
        setTextSize(18f)
    }

    fun setTextSize15() {
        setTextSize(15f)
    }

    private fun setTextSize(size: Float) {
        adapter.textSize = size
        // Rebinds every row so the new size shows, without changing any data.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /**
     * Headers carry ids -1 to -4, so the >= 0 filter keeps only database chimes.
     */
    private fun chimes(): List<CurTime> = adapter.getItems().filter { it.id!! >= 0 }

    private fun buildTemplate(b: DialogCtimeTtsSettingsBinding): String {
        // In custom mode the template is editText1 word for word, and every token box is ignored.
        if (b.checkBox1.isChecked) return b.editText1.text.toString()
        // Otherwise the template starts from tts_default, then adds the 24H and 12H time tokens
        // with no separator, then each ticked token after a full-width comma in the fixed list
        // order; for example, ticking boxes 4, 8 and 6 gives the default text, then
        // {{时间(24H)}}，{{星期}}，{{今天天气}}.
        val sb = StringBuilder(getString(R.string.tts_default))
        if (b.checkBox4.isChecked) sb.append("{{时间(24H)}}")
        if (b.checkBox5.isChecked) sb.append("{{时间(12H)}}")
        listOf(
            b.checkBox3 to "{{农历}}", b.checkBox8 to "{{星期}}", b.checkBox9 to "{{阳历}}",
            b.checkBox2 to "{{节气}}", b.checkBox6 to "{{今天天气}}", b.checkBox7 to "{{明天天气}}"
        ).forEach { (box, token) -> if (box.isChecked) sb.append("，").append(token) }
        return sb.toString()
    }

    companion object {
        /**
         * Header rows (ids -1…-4, title in time, on when the whole part is on) each followed by
         * their 12 chimes, in the order the adapter's header positions expect.
         */
        fun groupByDayPart(list: List<CurTime>): List<CurTime> {
            // Ranges compare "HH:mm" strings lexicographically, so "09:30" falls in
            // "06:00".."11:30", while "11:45" matches no part and is left out. Within a part,
            // filter keeps the order the DAO returned. Header ids run from -1 for the first part
            // to -4 for the last.
            val items = arrayListOf<CurTime>()
            listOf(
                "上午" to "06:00".."11:30", "下午" to "12:00".."17:30",
                "晚上" to "18:00".."23:30", "凌晨" to "00:00".."05:30"
            ).forEachIndexed { index, (title, range) ->
                val part = list.filter { it.time in range }
                // The isNotEmpty check marks an empty part's header as off, because all() on an
                // empty list would return true.
                items.add(CurTime(id = -1L - index, time = title, isEnabled = part.isNotEmpty() && part.all { it.isEnabled }))
                items.addAll(part)
            }
            return items
        }
    }
}
