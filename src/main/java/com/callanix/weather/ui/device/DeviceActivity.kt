/*
 * Shows the stored device table as a switchable list and keeps it in step with the database and
 * with the phone's bonded Bluetooth devices. observeDevices attaches a database LiveData query,
 * and each emission goes through onDevicesChanged into the adapter's diff. Turning a switch comes
 * back through the adapter's callback into update, which writes the row, refreshes App.devices
 * and, for id "0", posts on "localDevice". When the Bluetooth enable request returns,
 * loadBondedDevices merges bonded devices into the table, and the observed query then shows them.
 */
package com.callanix.weather.ui.device

import app.analytics.AnalyticsProxy.INSTANCE as AnalyticsProxy
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.callanix.weather.App
import com.callanix.weather.R
import com.callanix.weather.base.BaseActivity
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.Device
import com.callanix.weather.databinding.ActivityDevicesBinding
import com.callanix.weather.ui.theme.ATH
import com.callanix.weather.ui.widget.recycler.VerticalDivider
import com.jeremyliao.liveeventbus.LiveEventBus
import dialogs.alert

/**
 * Suppresses the lint permission check for the whole class, which covers the isEnabled,
 * bondedDevices, name, address and class reads below.
 */
@SuppressLint("MissingPermission")
class DeviceActivity : BaseActivity<ActivityDevicesBinding>(), DeviceAdapter.ActionCallback {
    private val tag = "HeadsetActivity"
    override fun inflateBinding() = ActivityDevicesBinding.inflate(layoutInflater)
    /**
     * This is null on hardware without Bluetooth, so every use goes through a safe call.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy { BluetoothAdapter.getDefaultAdapter() }
    private lateinit var adapter: DeviceAdapter
    /**
     * The current query is kept so that observeDevices can detach it before it attaches a new one.
     */
    private var devicesLiveData: LiveData<List<Device>>? = null
    /**
     * Runs on every emission of the observed query. It diffs the list into the adapter, then
     * offers to enable Bluetooth when there are two or fewer entries and the adapter is off, so
     * the prompt can reappear on each later emission. Without Bluetooth hardware it never offers.
     */
    private fun onDevicesChanged(data: List<Device>) {
        adapter.setItems(data, adapter.diffCallback)
        // For example, two rows with Bluetooth off show the prompt, but three rows do not.
        if (data.size <= 2 && bluetoothAdapter?.isEnabled == false) {
            alert(R.string.permission_bluetooth_request_title, R.string.permission_bluetooth_request_msg) {
                okButton {
                    requestEnableBluetooth()
                }
                cancelButton {}
            }.show()
        }
    }

    private fun setupRecyclerView() {
        ATH.applyTheme(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The activity is passed as the ActionCallback, so switch taps end up in update below.
        adapter = DeviceAdapter(this, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(VerticalDivider(this))
        // Rows "0" and "1" get no dialog, but the lambda still returns true for every row.
        adapter.setOnItemLongClick { _, item ->
            if (item.id != "0" && item.id != "1")
                alert(R.string.alert_modify_tag) {
                    items(resources.getStringArray(R.array.bluetooth_type), -1) { dialogInterface, which ->
                        dialogInterface.cancel()
                        // Choice index 0 stores AUDIO_VIDEO and any other index stores
                        // UNCATEGORIZED. The query then re-emits, and the diff rebinds only the
                        // icon through the "deviceType" payload.
                        appDb.devicesDao.update(item.copy(deviceType = if (which == 0) BluetoothClass.Device.Major.AUDIO_VIDEO else BluetoothClass.Device.Major.UNCATEGORIZED))
                        // Subscribers to this event receive an empty string as the value.
                        LiveEventBus.get<String>("eventUpdateConnectedDevice").post("")
                    }
                }.show()
            true
        }
    }

    private fun observeDevices(query: String? = null) {
        // Dropping the old source means only one query feeds the adapter at a time.
        devicesLiveData?.removeObservers(this)

        devicesLiveData = if (query.isNullOrEmpty()) {
            appDb.devicesDao.liveDataAll()
        } else {
            // The search text is wrapped in % on both sides, so "bud" becomes "%bud%".
            appDb.devicesDao.liveDataSearch("%$query%")
        }
        devicesLiveData?.observe(this) { devices ->
            onDevicesChanged(devices)
        }
    }

    private fun requestEnableBluetooth() {
        // If Bluetooth is already on, no system dialog is started.
        if (bluetoothAdapter?.isEnabled == true) return
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // Request code 1002 is matched in onActivityResult.
        startActivityForResult(enableBtIntent, 1002)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The merge runs whatever the resultCode is, so it also runs after a refusal.
            1002 -> {
                loadBondedDevices()
            }
        }
    }

    /**
     * Merges bonded devices by address, skipping any with an empty name or address. A known row
     * keeps its fields unless its deviceType is 0, and an unknown device is inserted with its
     * address, name, address again, true and its major class.
     */
    private fun loadBondedDevices() {
        val bondedDevices = BluetoothAdapter.getDefaultAdapter()?.bondedDevices
        bondedDevices?.forEach { bluetooth ->
            if (!bluetooth.name.isNullOrEmpty() && !bluetooth.address.isNullOrEmpty()) {
                // A device that reports no class gets -1, which bindIcon shows with the generic
                // ic_device icon.
                val majorClass = bluetooth.bluetoothClass?.majorDeviceClass ?: -1
                appDb.devicesDao.findById(bluetooth.address)?.let {
                    // Known devices without a type get the bonded device's class; the built-in ones keep theirs
                    if (it.deviceType == 0 && it.id != "0" && it.id != "1") {
                        appDb.devicesDao.update(it.copy(deviceType = majorClass))
                    }
                } ?: appDb.devicesDao.insert(Device(bluetooth.address, bluetooth.name, bluetooth.address, true, majorClass))
            }
        }
        // After the merge, App.devices is reloaded with the enabled rows.
        App.devices = appDb.devicesDao.getAllEnabled()
    }

    fun initData() {

    }

    override fun delete(device: Device) {

    }

    override fun update(device: Device) {
        appDb.devicesDao.update(device)
        // Keeps App.devices matching the table after each toggle.
        App.devices = appDb.devicesDao.getAllEnabled()
        if (device.id == "0") LiveEventBus.get<Boolean>("localDevice").post(device.isEnabled)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // setupRecyclerView runs first because onDevicesChanged needs the lateinit adapter to be
        // assigned before any emission arrives.
        setupRecyclerView()
        observeDevices()
        initData()
        AnalyticsProxy.trackEvent("Page_Enter2", mapOf("ACT_DEVICE_LIST" to "Entered"))
    }

    override fun onCompatCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_devices, menu)
        return super.onCompatCreateOptionsMenu(menu)
    }

    override fun onRefresh() {

    }

    override fun onCompatOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The guide dialog has only a neutral button.
            R.id.adip_guide -> {
                alert(R.string.permission_bluetooth_request_title, R.string.about_bt_headset) {
                    neutralButton(R.string.get)
                }.show()
            }
        }
        // Returns the superclass result even for the item handled here.
        return super.onCompatOptionsItemSelected(item)
    }
}
