package com.callanix.weather.ui.widget.floating

import android.content.Context

class FloatingReadAloud(val context: Context)
