/*
 * Applies ThemeColors values to views that already exist: the recycler edge glow, status and
 * navigation bars, a SearchView's text and icons, and an AlertDialog's buttons. Each method works
 * on its own, with no shared state, and acts once, so a later theme change needs another call.
 */
package com.callanix.weather.ui.theme

import android.app.Activity
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.View
import android.widget.EdgeEffect
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.util.ColorUtils
import app.util.ThemeColors
import com.callanix.weather.R

/**
 * 给控件着主题色
 */
object ATH {

    fun applyTheme(view: View) {
        // Only RecyclerView is handled; any other view is returned to the caller unchanged.
        if (view is RecyclerView) applyRecyclerColor(view)
    }

    /**
     * 列表滑到尽头时的边缘光晕用强调色
     */
    fun applyRecyclerColor(recyclerView: RecyclerView) {
        // The colour is read once, when the factory is installed, and every later glow reuses it.
        val color = ThemeColors.accentColor(recyclerView.context)
        recyclerView.edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
            // Called for each direction as needed; every EdgeEffect gets the same captured colour.
            override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect =
                EdgeEffect(view.context).apply { setColor(color) }
        }
    }

    /**
     * 状态栏用主题色，导航栏用背景色
     */
    fun setStatusNavigationColor(view: View) {
        var context = view.context
        // Unwraps ContextWrapper layers until an Activity appears; a context that is neither ends
        // the loop.
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        // With no Activity behind the view, the method returns without changing anything.
        val window = (context as? Activity)?.window ?: return
        window.statusBarColor = ThemeColors.getThemeColor(context)
        window.navigationBarColor = ThemeColors.getBackgroundColor(context)
    }

    fun tintSearchView(searchView: SearchView, color: Int) {
        // A view that findViewById does not find is skipped through the safe call.
        searchView.findViewById<TextView>(R.id.search_src_text)?.let {
            it.setTextColor(color)
            // The hint uses the same colour at half alpha, so it reads as fainter than typed text.
            it.setHintTextColor(ColorUtils.setAlpha(color, 0.5f))
        }
        listOf(
            R.id.search_mag_icon,
            R.id.search_button,
            R.id.search_close_btn
        ).forEach {
            // SRC_ATOP recolours the icon's opaque pixels and keeps its shape.
            searchView.findViewById<ImageView>(it)?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * 对话框按钮用强调色；按钮在 show() 之后才存在
     */
    fun tintAlertDialog(dialog: AlertDialog): AlertDialog {
        // The accent colour is taken from the dialog's own context.
        val color = ThemeColors.accentColor(dialog.context)
        listOf(
            DialogInterface.BUTTON_POSITIVE,
            DialogInterface.BUTTON_NEGATIVE,
            DialogInterface.BUTTON_NEUTRAL
        ).forEach { dialog.getButton(it)?.setTextColor(color) }
        // Returns the same dialog so the call can be chained.
        return dialog
    }
}
