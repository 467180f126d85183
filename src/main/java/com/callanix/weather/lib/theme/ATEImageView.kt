/*
 * A plain AppCompatImageView subclass with only the constructor that layout inflation calls.
 */
package com.callanix.weather.lib.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ATEImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
