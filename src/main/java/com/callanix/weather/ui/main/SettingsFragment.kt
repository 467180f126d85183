/*
 * Builds the settings list at run time: each addRow inflates a platform simple_list_item_1
 * TextView, sets its title and appends it to binding.content, so the row order on screen follows
 * the call order. Rows keep an Intent factory instead of an Intent, so each Intent is built only
 * when its row is tapped. Rows that open ConfigActivity differ only in the configType number they
 * pass.
 */
package com.callanix.weather.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.callanix.weather.R
import com.callanix.weather.databinding.FragmentSettingsBinding
import com.callanix.weather.ui.activity.AboutActivity
import com.callanix.weather.ui.activity.ConfigActivity
import com.callanix.weather.ui.device.DeviceActivity
import com.callanix.weather.ui.guide.GuideListActivity
import com.callanix.weather.ui.logs.LogsActivity
import com.callanix.weather.ui.prelude.PreludeSoundConfigActivity

/**
 * The settings tab: one row per screen that nothing else in the app opens.
 */
class SettingsFragment : Fragment(R.layout.fragment_settings) {

    /**
     * The binding is tied to the view lifecycle and valid only between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentSettingsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitle(getString(R.string.tab_settings))
        // When the view is recreated, the rows go into the new content container, so they are not
        // doubled.
        addRow(R.string.title_more_settings) { config(6) }
        addRow(R.string.title_play_sound) { config(3) }
        addRow(R.string.settings_prelude_sound) { Intent(it, PreludeSoundConfigActivity::class.java) }
        addRow(R.string.settings_devices) { Intent(it, DeviceActivity::class.java) }
        addRow(R.string.title_contact_us) { config(8) }
        addRow(R.string.settings_guide) { Intent(it, GuideListActivity::class.java) }
        addRow(R.string.settings_logs) { Intent(it, LogsActivity::class.java) }
        addRow(R.string.about) { Intent(it, AboutActivity::class.java) }
    }

    /**
     * Puts the number under the "configType" extra that ConfigActivity reads.
     */
    private fun config(configType: Int) =
        Intent(requireContext(), ConfigActivity::class.java).putExtra("configType", configType)

    private fun addRow(titleRes: Int, intent: (android.content.Context) -> Intent) {
        // Passing the parent gives the row proper layout params, and attachToRoot is false so that
        // addView below attaches it once.
        val row = layoutInflater.inflate(android.R.layout.simple_list_item_1, binding.content, false) as TextView
        row.setText(titleRes)
        // requireContext runs at tap time, when the fragment is attached.
        row.setOnClickListener { startActivity(intent(requireContext())) }
        binding.content.addView(row)
    }
}
