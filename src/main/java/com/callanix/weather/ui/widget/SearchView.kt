package com.callanix.weather.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SearchView

class SearchView(context: Context, attrs: AttributeSet?) : SearchView(context, attrs)
