/*
 * Shows the preferences from pref_play_sound and, while the screen is resumed, listens to the
 * shared preferences. Any key change, whichever it is, makes the App reload its settings, so
 * readers see new values without a restart.
 */
package com.callanix.weather.ui.fragment

import android.content.SharedPreferences
import android.os.Bundle
import com.callanix.weather.App
import com.callanix.weather.R
import com.callanix.weather.base.BasePreferenceFragment

/**
 * 播放设置: stream, volume and the ways to stop a reading. A change reloads the settings the
 * readers use.
 */
class PlaySoundFragment : BasePreferenceFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_play_sound)
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so changes made elsewhere while this screen is paused
        // trigger no reload from here.
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Unregistered in onPause, which pairs with onResume so that one listener is never left
        // registered after the screen goes away.
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        (requireActivity().application as App).loadSettings()
    }
}
