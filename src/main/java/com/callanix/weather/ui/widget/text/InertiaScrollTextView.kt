package com.callanix.weather.ui.widget.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class InertiaScrollTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
