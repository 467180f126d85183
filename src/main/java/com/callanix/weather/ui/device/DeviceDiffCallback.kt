/*
 * Compares Device rows for list diffing, treating the address as identity and the id, name,
 * enabled flag, address and deviceType as contents. For rows whose contents differ, it builds a
 * Bundle of only the changed fields, keyed as onBindItem expects, so the adapter updates just
 * those views.
 */
package com.callanix.weather.ui.device

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.callanix.weather.data.entities.Device

class DeviceDiffCallback : DiffUtil.ItemCallback<Device>() {
    override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean {
        oldItem.apply {
            if (id != newItem.id) return false
            if (name != newItem.name) return false
            if (isEnabled != newItem.isEnabled) return false
            if (address != newItem.address) return false
            if (deviceType != newItem.deviceType) return false
        }
        return true
    }

    override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean {
        // A row whose name changes but whose address stays the same is updated in place rather
        // than replaced.
        return oldItem.address == newItem.address
    }
    override fun getChangePayload(oldItem: Device, newItem: Device): Any? {
        val diff = Bundle()
        if (oldItem.id != newItem.id) {
            diff.putString("id", newItem.id)
        }
        if (oldItem.name != newItem.name) {
            diff.putString("name", newItem.name)
        }
        if (oldItem.address != newItem.address) {
            diff.putString("address", newItem.address)
        }
        if (oldItem.isEnabled != newItem.isEnabled) {
            diff.putBoolean("enabled", newItem.isEnabled)
        }
        if (oldItem.deviceType != newItem.deviceType) {
            diff.putInt("deviceType", newItem.deviceType)
        }
        // An empty Bundle becomes null, so onBindItem takes its full-bind branch.
        return if (diff.isEmpty) {
            null
        } else diff
    }
}
