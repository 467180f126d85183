package com.callanix.weather.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.util.SystemBarUtils
import app.util.ThemeColors
import settings.AppSettings

/**
 * An activity showing one view binding. fullScreen colours the status bar with the theme colour
 * (adapting its icons when the transparent-status-bar setting is on).
 */
abstract class BaseActivity<VB : ViewBinding>(val fullScreen: Boolean = true) : AppCompatActivity() {

    /**
     * lazy, so inflateBinding runs at first use in onCreate, after the subclass is fully
     * constructed.
     */
    val binding: VB by lazy { inflateBinding() }

    protected abstract fun inflateBinding(): VB

    /**
     * Runs once the content view is set.
     */
    protected abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the status bar is coloured and before initView. So
        // initView can use the binding's views.
        setContentView(binding.root)
        if (fullScreen) {
            SystemBarUtils.setStatusBarColor(
                this, ThemeColors.getThemeColor(this), false, AppSettings.INSTANCE.transparentStatusBar
            )
        }
        initView(savedInstanceState)
    }

    /**
     * final, so subclasses override onCompatCreateOptionsMenu instead.
     */
    final override fun onCreateOptionsMenu(menu: Menu): Boolean = onCompatCreateOptionsMenu(menu)

    open fun onCompatCreateOptionsMenu(menu: Menu): Boolean = super.onCreateOptionsMenu(menu)

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so overrides of back handling apply
        // to it too.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return onCompatOptionsItemSelected(item)
    }

    open fun onCompatOptionsItemSelected(item: MenuItem): Boolean = super.onOptionsItemSelected(item)
}
