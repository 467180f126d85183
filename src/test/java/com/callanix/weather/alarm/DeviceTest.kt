/*
 * Drives the device list screen under Robolectric against the shared app database. Each test seeds
 * two enabled device rows, opens DeviceActivity and waits until both rows are laid out. The first
 * test checks both directions: a tap on a row's switch is written to the database and updates
 * App.devices, and a database change made outside the screen reaches the switch. The second checks
 * that the same list still opens when Bluetooth is reported as unsupported.
 */
package com.callanix.weather.alarm

import android.bluetooth.BluetoothAdapter
import com.callanix.weather.App
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.Device
import com.callanix.weather.databinding.ItemDevicesBinding
import com.callanix.weather.ui.device.DeviceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter

@RunWith(RobolectricTestRunner::class)
class DeviceTest {

    /** The database outlives the test; the next App start must find no device switched off. */
    @After
    fun clearDevices() = appDb.clearAllTables()

    @Test
    fun switchingADeviceOffStoresItAndAChangeMadeElsewhereRedrawsItsSwitch() {
        appDb.devicesDao.insert(Device("0", "本机", "本机", true), Device("1", "有线耳机", "有线耳机", true))
        // The adapter is switched on before the activity is built, so the screen sees Bluetooth
        // enabled from its first start.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val list = Robolectric.buildActivity(DeviceActivity::class.java).setup().get().binding.recyclerView
        // Child views exist only once the adapter has its rows, so the test waits for both instead
        // of asserting right after setup.
        awaitUntil { list.childCount == 2 }

        ItemDevicesBinding.bind(list.getChildAt(1)).toggle.performClick()
        awaitUntil { appDb.devicesDao.findById("1")?.isEnabled == false }
        // After the tap, App.devices holds only the device that is still enabled, so it follows
        // the stored switch state.
        assertEquals(listOf("0"), App.devices.map { it.id })

        // This update goes straight through the DAO and not through the screen, so switch 0 can
        // only redraw if the list follows the table.
        appDb.devicesDao.update(appDb.devicesDao.findById("0")!!.copy(isEnabled = false))
        awaitUntil { !ItemDevicesBinding.bind(list.getChildAt(0)).toggle.isChecked }
    }

    @Test
    fun theListOpensOnADeviceWithoutBluetooth() {
        appDb.devicesDao.insert(Device("0", "本机", "本机", true), Device("1", "有线耳机", "有线耳机", true))
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        val list = Robolectric.buildActivity(DeviceActivity::class.java).setup().get().binding.recyclerView
        awaitUntil { list.childCount == 2 }
    }
}
