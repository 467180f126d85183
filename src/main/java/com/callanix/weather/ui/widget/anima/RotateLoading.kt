package com.callanix.weather.ui.widget.anima

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class RotateLoading(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
