/*
 * Shows CurTime records in a RecyclerView where positions 0, 13, 26 and 39 are group headers
 * spanning two columns and every other position is a one-column time entry. The DiffUtil callback
 * matches rows by id, compares their visible fields and packs the changed fields into a Bundle, so
 * that onBindItem can refresh only those views. Without such a Bundle the row is fully bound, and
 * a negative id selects header layout. Listeners are attached once per holder, find their row
 * through layoutPosition and report edits, clicks and group toggles through ActionListener. The
 * selection set is kept apart from the list and is filtered against the current items when read.
 */
package com.callanix.weather.ui.time.ctime

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import app.util.DateUtils
import com.callanix.weather.base.adapter.ItemViewHolder
import com.callanix.weather.base.adapter.RecyclerAdapter
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.CurTime
import com.callanix.weather.databinding.ItemCtimeBinding

class CTimeAdapter(context: Context, callBack: ActionListener) :
    RecyclerAdapter<CurTime, ItemCtimeBinding>(context){

    /**
     * Receives every update, editor request and selection notice this adapter raises.
     */
    val callback: ActionListener = callBack

    private val headerViewType: Int = 1
    private val contentViewType = 0
    /**
     * Keeps insertion order, so collectSelected can hand items back in a stable order; selectAll
     * and toggleSelectAll fill it.
     */
    val selectedItems = LinkedHashSet<CurTime>()
    /**
     * A null value leaves the layout's own size; it is applied only when a non-header row is fully
     * bound.
     */
    var textSize: Float? = null

    val diffCallback = object : DiffUtil.ItemCallback<CurTime>() {

        override fun areItemsTheSame(oldItem: CurTime, newItem: CurTime): Boolean {
            return oldItem.id == newItem.id
        }

        // Besides the id match, these six fields decide whether a row must be rebound at all.
        override fun areContentsTheSame(oldItem: CurTime, newItem: CurTime): Boolean {
            return oldItem.time == newItem.time
                    && oldItem.tts == newItem.tts
                    && oldItem.repeat == newItem.repeat
                    && oldItem.repeatType == newItem.repeatType
                    && oldItem.isTtsCustome == newItem.isTtsCustome
                    && oldItem.isEnabled == newItem.isEnabled
        }

        // Only time, tts, repeatType and isEnabled get keys. If only repeat or isTtsCustome
        // changed, the Bundle stays empty, takeIf turns it into null and the row gets a full
        // rebind.
        override fun getChangePayload(oldItem: CurTime, newItem: CurTime): Any? {
            return Bundle().apply {
                if (oldItem.time != newItem.time) {
                    putString("time", newItem.time)
                }
                if (oldItem.tts != newItem.tts) {
                    putString("tts", newItem.tts)
                }

                if (oldItem.repeatType != newItem.repeatType) {
                    putInt("repeatType", newItem.repeatType)
                }
                if (oldItem.isEnabled != newItem.isEnabled) {
                    putBoolean("enabled", newItem.isEnabled)
                }
            }.takeIf { !it.isEmpty }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemCtimeBinding {
        return ItemCtimeBinding.inflate(inflater, parent, false)
    }


    @SuppressLint("SetTextI18n")
    override fun onBindItem(
        holder: ItemViewHolder,
        binding: ItemCtimeBinding,
        item: CurTime,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read. A "selected" Bundle from selectAll matches none of the
        // keys and leaves the views unchanged.
        when (val p = payloads.getOrNull(0)) {
            is Bundle -> {
                p.keySet().forEach {
                    when (it) {
                        "time" -> {
                            binding.repeatText.text = item.time
                        }
                        "tts" -> {
                            // Strips the double-brace markers so only the plain spoken text is
                            // shown.
                            binding.summaryText.text = item.tts.replace("{{", "").replace("}}", "")
                        }
                        "repeatType" -> {
                            binding.timeText.text = DateUtils.getRepeatStr(context, item.repeatType, item.repeat)
                        }
                        "enabled" -> {
                            // Both switches are set because the same item may be showing as a
                            // header or as an entry.
                            binding.enableSwitch.setChecked(item.isEnabled)
                            binding.alarmSwitch.setChecked(item.isEnabled)
                        }
                    }
                }
            }
            else -> {
                // negative ids are the group header rows
                if (item.id!! < 0L) {
                    // A header shows only contentLayout with its title and group switch. The early
                    // return skips the entry fields.
                    binding.card.setVisibility(View.GONE)
                    binding.contentLayout.setVisibility(View.VISIBLE)
                    binding.titleText.setText(item.time)
                    binding.alarmSwitch.setChecked(item.isEnabled)
                    return
                }
                // Both visibilities are set explicitly, so an entry never keeps a header's layout
                // state.
                binding.card.setVisibility(View.VISIBLE)
                binding.contentLayout.setVisibility(View.GONE)
                binding.repeatText.setText(item.time)
                binding.summaryText.setText(
                    item.tts
                        .replace("{{", "", false)
                        .replace("}}", "", false)
                )
                binding.timeText.setText(
                    DateUtils.getRepeatStr(
                        context,
                        item.repeatType,
                        item.repeat
                    )
                )
                binding.enableSwitch.setChecked(item.isEnabled)
                binding.enableSwitch.setText("")
                // Applied only here, so a payload-only rebind does not change the text size.
                textSize?.let { binding.repeatText.textSize = it; binding.summaryText.textSize = it }
            }
        }
    }

    override fun bindListeners(
        holder: ItemViewHolder,
        binding: ItemCtimeBinding
    ) {
        // setChecked during binding also fires these listeners; the isPressed checks in the
        // handlers ignore those programmatic changes.
        binding.enableSwitch.setOnCheckedChangeListener { button, b ->
            onEnabledChanged(this, holder, button, b)
        }
        binding.card.setOnClickListener { view ->
            onItemClicked(this, holder, view)
        }
        binding.alarmSwitch.setOnCheckedChangeListener { compoundButton, b ->
            onGroupEnabledChanged(this, holder, compoundButton, b)
        }
    }

    /**
     * The view type comes from the position, not from the item's id.
     */
    override fun getViewType(item: CurTime, position: Int): Int {
        if (isHeaderPosition(position)) {
            return headerViewType
        }
        return contentViewType
    }
    fun isHeaderPosition(position: Int): Boolean {
        // Headers sit every 13 positions, which leaves 12 entries per group. For example, position
        // 14 is the first entry of the second group.
        return position == 0 || position == 13 || position == 26 || position == 39
    }
    override fun getSpanSize(viewType: Int, position: Int): Int {
        return if (isHeaderPosition(position)) {
            2
        } else {
            1
        }
    }
    /**
     * Runs after each list diff is applied, so the listener can refresh whatever depends on the
     * list.
     */
    override fun onCurrentListChanged() {
        callback.onSelectionChanged()
    }
    private fun onEnabledChanged(adapter: CTimeAdapter, holder: ItemViewHolder, compoundButton: CompoundButton, isEnabled: Boolean ) {
        if (compoundButton.isPressed) {
            // getItem can return null for a stale position, in which case nothing is reported.
            getItem(holder.layoutPosition)?.let { curTime ->
                curTime.isEnabled = isEnabled
                // The held item is changed in place before it is passed to update.
                callback.update(curTime)
            }
        }
    }
    private fun onItemClicked(adapter: CTimeAdapter, holder: ItemViewHolder, view: View) {
        getItem(holder.layoutPosition)?.let { curTime ->
            callback.openEditor(curTime.id!!)
        }
    }
    private fun onGroupEnabledChanged(adapter: CTimeAdapter, holder: ItemViewHolder, compoundButton: CompoundButton, isEnabled: Boolean) {
        if (compoundButton.isPressed) {
            getItem(holder.layoutPosition)?.let { curTime ->
                val items = mutableListOf<CurTime>()
                // Header ids -1 to -4 each pick one DAO list, and any other id falls back to
                // allShangWu.
                val allItems = when (curTime.id) {
                    -1L -> { appDb.curTimeDao.allShangWu }
                    -2L -> { appDb.curTimeDao.allXiaWu }
                    -3L -> { appDb.curTimeDao.allWanShang }
                    -4L -> { appDb.curTimeDao.allLingChen }
                    else -> { appDb.curTimeDao.allShangWu }
                }
                allItems.forEach {
                    // Each row is copied with the new flag, so the records loaded from the DAO
                    // stay unchanged.
                    items.add( it.copy(isEnabled = isEnabled) )
                }
                // All rows of the group are sent in one update call.
                callback.update(*items.toTypedArray())
            }
        }
    }
    fun selectAll() {
        getItems().forEach { selectedItems.add(it) }
        // The "selected" payload asks for a partial rebind of every row instead of a full one.
        notifyItemRangeChanged(0, itemCount, bundleOf(Pair("selected", null)))
        callback.onSelectionChanged()
    }
    /**
     * Flips each item on its own. With items A and B where only A is selected, the result is that
     * only B is selected, not that both are.
     */
    fun toggleSelectAll() {
        getItems().forEach {
            if (selectedItems.contains(it)) {
                selectedItems.remove(it)
            } else {
                selectedItems.add(it)
            }
        }
        notifyItemRangeChanged(0, itemCount, bundleOf(Pair("selected", null)))
        callback.onSelectionChanged()
    }
    /**
     * Follows the current list order and drops selected items that are no longer in the list.
     */
    fun collectSelected(): LinkedHashSet<CurTime> {
        val list = LinkedHashSet<CurTime>()
        getItems().forEach {
            if (selectedItems.contains(it)) {
                list.add(it)
            }
        }
        return list
    }
    /**
     * Implemented by the host to save changes, open the editor and react to selection changes.
     */
    interface ActionListener {
        fun update(vararg item: CurTime)
        fun delete(item: CurTime)
        fun openEditor(id: Long)
        fun onSelectionChanged()
    }

}
