package com.callanix.weather.ui.fragment

import android.os.Bundle
import com.callanix.weather.R
import com.callanix.weather.base.BasePreferenceFragment

/**
 * 关于: privacy policy and contact rows under the version.
 */
class AboutFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // All rows and their actions are defined in pref_about.
        addPreferencesFromResource(R.xml.pref_about)
    }
}
