package com.callanix.weather.ui.fragment

import android.os.Bundle
import com.callanix.weather.R
import com.callanix.weather.base.BasePreferenceFragment

/**
 * 自启动设置: each row opens the system page where the app may be allowed to run on time.
 */
class AutoStartSettingsFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The rows, and the system pages they open, come from pref_auto_start.
        addPreferencesFromResource(R.xml.pref_auto_start)
    }
}
