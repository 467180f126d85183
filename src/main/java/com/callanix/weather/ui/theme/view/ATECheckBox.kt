/*
 * A plain AppCompatCheckBox subclass with only the constructor that layout inflation calls.
 */
package com.callanix.weather.ui.theme.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

class ATECheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs)
