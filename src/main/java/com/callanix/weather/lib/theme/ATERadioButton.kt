/*
 * A plain AppCompatRadioButton subclass declaring only the two-argument constructor that layout
 * inflation uses.
 */
package com.callanix.weather.lib.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

class ATERadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs)
