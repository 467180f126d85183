/*
 * Binds Device rows to item views that show a switch, the name, the address and a type icon. A tap
 * on the row is forwarded to the switch, and the switch handler writes isEnabled onto the list
 * item and passes it to ActionCallback.update. Partial rebinds read the Bundle payload that
 * DeviceDiffCallback builds, whose keys match the when branches in onBindItem.
 */
package com.callanix.weather.ui.device

import android.bluetooth.BluetoothClass
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.callanix.weather.R
import com.callanix.weather.base.adapter.ItemViewHolder
import com.callanix.weather.base.adapter.RecyclerAdapter
import com.callanix.weather.data.entities.Device
import com.callanix.weather.databinding.ItemDevicesBinding
import com.callanix.weather.lib.theme.ATESwitch
import app.util.ThemeColors
import app.util.ColorUtils

class DeviceAdapter(context: Context, var callBack: ActionCallback) :
    RecyclerAdapter<Device, ItemDevicesBinding>(context) {
    private val selectedItems = linkedSetOf<Device>()
    /**
     * Exposed so that the activity can pass it to setItems when it diffs new query results.
     */
    val diffCallback: DiffUtil.ItemCallback<Device> = DeviceDiffCallback()

    override fun bindListeners(holder: ItemViewHolder, binding: ItemDevicesBinding) {
        // Listeners are set once per holder, and the item is looked up from the holder's position
        // when the click happens.
        binding.toggle.setOnClickListener {
            onSwitchToggled(holder, it)
        }
        holder.itemView.setOnClickListener {
            onItemClicked(binding, it)
        }
    }

    /**
     * Each list change is forwarded to the callback's onRefresh.
     */
    override fun onCurrentListChanged() {
        callBack.onRefresh()
    }

    override fun createBinding(parent: ViewGroup): ItemDevicesBinding {
        return ItemDevicesBinding.inflate(inflater, parent, false)
    }

    override fun onBindItem(
        holder: ItemViewHolder,
        binding: ItemDevicesBinding,
        item: Device,
        payloads: MutableList<Any>
    ) {
        // The accent tint is applied on every bind, full or partial.
        binding.icon.setColorFilter(ThemeColors.accentColor(context))
        // Only the first payload is read, and when it is not a Bundle the full bind below runs.
        when (val bundle = payloads.getOrNull(0) as? Bundle) {
            null -> {
                // The row background is the theme background color at half alpha.
                binding.root.setBackgroundColor(
                    ColorUtils.setAlpha(
                        ThemeColors.getBackgroundColor(
                            context
                        ), 0.5f
                    )
                )
                binding.toggle.isChecked = item.isEnabled
                binding.statusText.text = item.name
                binding.nameText.text = item.address
                bindIcon(binding, item)
            }

            else -> {
                // When only the enabled flag changed, the Bundle holds just "enabled", so only the
                // switch is updated.
                for (key in bundle.keySet()) {
                    when (key) {
                        "id", "deviceType" -> bindIcon(binding, item)
                        "name" -> binding.statusText.text = item.name
                        "address" -> binding.nameText.text = item.address
                        "enabled" -> binding.toggle.isChecked = item.isEnabled
                    }
                }
            }
        }
    }

    private fun bindIcon(binding: ItemDevicesBinding, item: Device) {
        // Ids "0" and "1" get fixed icons whatever their deviceType. Other rows map by major
        // class, so WEARABLE shows ic_watch, while UNCATEGORIZED or -1 shows ic_device.
        val icon = when (item.id) {
            "0" -> R.drawable.local_device
            "1" -> R.drawable.local_bodyscale
            else -> when(item.deviceType) {
                BluetoothClass.Device.Major.COMPUTER -> R.drawable.ic_headset
                BluetoothClass.Device.Major.PHONE -> R.drawable.local_device
                BluetoothClass.Device.Major.HEALTH -> R.drawable.ic_scale
                BluetoothClass.Device.Major.AUDIO_VIDEO -> R.drawable.ic_headphones
                BluetoothClass.Device.Major.WEARABLE -> R.drawable.ic_watch
                else -> R.drawable.ic_device
            }
        }
        binding.icon.setImageResource(icon)
    }

    private fun onItemClicked(binding: ItemDevicesBinding, view: View) {
        // A row tap goes through onSwitchToggled exactly like tapping the switch itself.
        binding.toggle.performClick()
    }

    private fun onSwitchToggled(holder: ItemViewHolder, view: View) {
        val toggle = view as ATESwitch
        val isChecked = toggle.isChecked
        // If the position has no item, the callback is not called.
        val item = getItem(holder.layoutPosition) ?: return
        item.isEnabled = isChecked
        callBack.update(item)
    }


    /**
     * Implemented by DeviceActivity, which receives switch changes through update.
     */
    interface ActionCallback {
        fun onRefresh()
        fun update(device: Device)
        fun delete(device: Device)
    }
}
