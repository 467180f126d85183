/*
 * Shows a list of ZTime entries as rows, each with a formatted time, a repeat summary, the tts
 * text with its double braces removed, and an enable switch. The diff callback works out which
 * fields changed and packs them into a Bundle payload. onBindItem then either redraws the whole
 * row or updates only the views whose keys appear in that payload. Switch clicks, the popup menu's
 * delete and copy actions, and every list change are passed on to the ZTimeAdapterCallback
 * supplied by the owner.
 */
package com.callanix.weather.ui.time.ztime

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import app.util.DateUtils
import com.callanix.weather.R
import com.callanix.weather.base.adapter.ItemViewHolder
import com.callanix.weather.base.adapter.RecyclerAdapter
import com.callanix.weather.data.entities.ZTime
import com.callanix.weather.databinding.ItemZtimeBinding
import com.callanix.weather.lib.theme.ATESwitch

/**
 * The callback given to the constructor is kept in the mutable callback property, so the owner can
 * replace it later.
 */
class ZTimeAdapter(context: Context, callBack: ZTimeAdapterCallback) :
    RecyclerAdapter<ZTime, ItemZtimeBinding>(context) {
    var callback: ZTimeAdapterCallback = callBack
    val diffItemCallBack = object : DiffUtil.ItemCallback<ZTime>() {
        // Rows are matched by id alone, so two entries with equal field values but different ids
        // count as different rows.
        override fun areItemsTheSame(oldItem: ZTime, newItem: ZTime): Boolean {
            return oldItem.id == newItem.id
        }

        // Compares every field the row displays or toggles; when any of them differs for the same
        // id, DiffUtil asks getChangePayload what changed.
        override fun areContentsTheSame(oldItem: ZTime, newItem: ZTime): Boolean {
            return oldItem.hour == newItem.hour
                    && oldItem.min == newItem.min
                    && oldItem.tts == newItem.tts
                    && oldItem.repeatType == newItem.repeatType
                    && oldItem.timeRepeat == newItem.timeRepeat
                    && oldItem.timeRepeatDelay == newItem.timeRepeatDelay
                    && oldItem.repeat == newItem.repeat
                    && oldItem.isEnabled == newItem.isEnabled
        }

        // Each changed field is stored under a key that onBindItem looks for; the enabled flag
        // uses the key "enabled" rather than the property name isEnabled, so keys on both sides
        // must be changed together.
        override fun getChangePayload(oldItem: ZTime, newItem: ZTime): Any? {
            val payload = Bundle()
            if (oldItem.hour != newItem.hour) {
                payload.putInt("hour", newItem.hour)
            }
            if (oldItem.min != newItem.min) {
                payload.putInt("min", newItem.min)
            }
            if (oldItem.repeatType != newItem.repeatType) {
                payload.putInt("repeatType", newItem.repeatType)
            }
            if (oldItem.timeRepeat != newItem.timeRepeat) {
                payload.putInt("timeRepeat", newItem.timeRepeat)
            }
            if (oldItem.timeRepeatDelay != newItem.timeRepeatDelay) {
                payload.putLong("timeRepeatDelay", newItem.timeRepeatDelay)
            }
            if (oldItem.repeat != newItem.repeat) {
                payload.putString("repeat", newItem.repeat)
            }
            if (oldItem.tts != newItem.tts) {
                payload.putString("tts", newItem.tts)
            }
            if (oldItem.isEnabled != newItem.isEnabled) {
                payload.putBoolean("enabled", newItem.isEnabled)
            }
            // Returning null when nothing differs makes RecyclerView bind with no payload, which
            // takes the full-redraw branch in onBindItem.
            if (payload.isEmpty()) return null
            return payload
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItem(
        holder: ItemViewHolder,
        binding: ItemZtimeBinding,
        item: ZTime,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read; a missing payload, or one that is not a Bundle, falls
        // into the null branch and redraws every view.
        when (val bundle = payloads.getOrNull(0) as? Bundle) {
            null -> {
                binding.apply {
                    secondText.text = DateUtils.formatTime(item.hour, item.min)
                    // Removes the {{ and }} markers around placeholders for display and keeps the
                    // text between them.
                    thirdText.text = item.tts.replace("{{", "").replace("}}", "")
                    val repeatLabel =     DateUtils.getRepeatStr(context, item.repeatType, item.repeat)
                    // A timeRepeat of zero shows only the repeat label; any other value adds the
                    // repeat count and the interval.
                    if (item.timeRepeat != 0) {
                        // timeRepeatDelay is in milliseconds: 90500 gives 90500 / 60000 = 1 minute
                        // and 90500 % 60000 / 1000 = 30 seconds, while 120000 gives 2 minutes and
                        // leaves out the seconds part because it is zero.
                        val repeatTime =
                            "${item.timeRepeatDelay / 60000} " + context.getString(R.string.minute) +
                                    if (item.timeRepeatDelay % 60000 / 1000 == 0L) "" else {
                                        "" + (item.timeRepeatDelay % 60000 / 1000) + " " + context.getString(
                                            R.string.second
                                        )
                                    }
                        firstText.text =
                            repeatLabel + "  " + context.getString(R.string.repeat_n_times, item.timeRepeat)+ "  " + context.getString(R.string.split_time) + repeatTime
                    } else {
                        firstText.text = repeatLabel
                    }
                    switchView.isChecked = item.isEnabled
                    // The switch carries no label, so its text is cleared on every bind.
                    switchView.text = ""
                }
            }
            else -> bundle.keySet().map {
                // Each key is handled separately, so when hour and min both change the time is
                // formatted twice, and any of the four repeat-related keys rebuilds the whole
                // first line from the current item.
                when (it) {
                    "min", "hour" -> binding.secondText.text =
                        DateUtils.formatTime(item.hour, item.min)
                    "tts" -> binding.thirdText.text =
                        item.tts.replace("{{", "").replace("}}", "")
                    "enabled" -> {
                        binding.switchView.isChecked = item.isEnabled
                        binding.switchView.text = ""
                    }
                    "repeat","repeatType","timeRepeat","timeRepeatDelay" ->{
                        // This builds the same text as the full-bind path, so the two copies must
                        // be kept in step when the format changes.
                        val repeatLabel = DateUtils.getRepeatStr(context, item.repeatType, item.repeat)
                        if (item.timeRepeat != 0) {
                            val repeatTime =
                                "${item.timeRepeatDelay / 60000} " + context.getString(R.string.minute) +
                                        if (item.timeRepeatDelay % 60000 / 1000 == 0L) "" else {
                                            "" + (item.timeRepeatDelay % 60000 / 1000) + " " + context.getString(
                                                R.string.second
                                            )
                                        }
                            binding.firstText.text =
                                repeatLabel + "  " + context.getString(R.string.repeat_n_times, item.timeRepeat)+ "  " + context.getString(R.string.split_time) + repeatTime
                        } else {
                            binding.firstText.text = repeatLabel
                        }
                    }
                }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemZtimeBinding {
        return ItemZtimeBinding.inflate(inflater, parent, false)
    }

    override fun bindListeners(holder: ItemViewHolder, binding: ItemZtimeBinding) {
        binding.apply {
            // The position is read at click time, so the listener acts on whichever item the
            // holder shows at that moment.
            switchView.setOnClickListener { view ->
                val enabled = (view as ATESwitch).isChecked
                getItem(holder.layoutPosition)?.let {
                    // The item object is changed in place before it is passed to update.
                    it.isEnabled = enabled
                    callback.update(it)

                }
            }
            imageView.setOnClickListener {
                showMenu(binding.imageView, holder.layoutPosition)
            }

        }
    }

    /**
     * The item is looked up before the menu is built, so a position with no item shows no menu.
     */
    fun showMenu(view: View, position: Int) {
        val item = getItem(position) ?: return
        PopupMenu(context, view).apply {
            inflate(R.menu.zmenu_config_time)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_delete -> {
                        callback.delete(item)
                    }
                    R.id.menu_copy -> {
                        // Copying with a null id makes the duplicate a new entry rather than
                        // another reference to the same row.
                        callback.insert(item.copy(id = null))
                    }
                }
                // Returning true reports every menu click as handled, including items other than
                // delete and copy.
                true
            }
            show()
        }
    }

    /**
     * This is called after every list change, not only when the list becomes empty, so the
     * receiver gets it whatever the new size is.
     */
    override fun onCurrentListChanged() {
        callback.onEmpty()
    }

    /**
     * Actions handled by the owner: delete and insert take one item each, and update takes any
     * number of items.
     */
    interface ZTimeAdapterCallback {
        fun delete(item: ZTime)
        fun insert(item: ZTime)
        fun update(vararg item: ZTime)
        fun onEmpty()
    }
}
