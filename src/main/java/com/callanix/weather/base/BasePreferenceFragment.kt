/*
 * Shared parent for the app's preference screens; it adds nothing to PreferenceFragmentCompat.
 */
package com.callanix.weather.base

import androidx.preference.PreferenceFragmentCompat

abstract class BasePreferenceFragment : PreferenceFragmentCompat()
