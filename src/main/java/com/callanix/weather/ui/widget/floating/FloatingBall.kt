package com.callanix.weather.ui.widget.floating

import android.content.Context

class FloatingBall(val context: Context)
