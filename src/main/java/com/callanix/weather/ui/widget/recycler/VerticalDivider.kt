package com.callanix.weather.ui.widget.recycler

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * 列表项之间的横向分隔线
 */
class VerticalDivider(context: Context) : DividerItemDecoration(context, VERTICAL)
