package com.callanix.weather.ui.widget.prefs

import android.content.Context
import android.util.AttributeSet

class Preference(context: Context, attrs: AttributeSet?) : androidx.preference.Preference(context, attrs)
