/*
 * A plain AppCompatSeekBar subclass with only the constructor that layout inflation calls.
 */
package com.callanix.weather.ui.theme.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

class ATESeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs)
