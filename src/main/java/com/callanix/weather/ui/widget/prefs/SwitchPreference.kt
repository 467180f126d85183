package com.callanix.weather.ui.widget.prefs

import android.content.Context
import android.util.AttributeSet
import androidx.preference.SwitchPreferenceCompat

class SwitchPreference(context: Context, attrs: AttributeSet?) : SwitchPreferenceCompat(context, attrs)
