package com.callanix.weather.ui.widget.prefs

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference

class NameListPreference(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs)
