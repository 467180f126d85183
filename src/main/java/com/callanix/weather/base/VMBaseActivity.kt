/*
 * Extends BaseActivity with a view model and with hooks that run after the view is set up. Back
 * presses are routed through isUnchanged.
 */
package com.callanix.weather.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import dialogs.AlertDialogs

/**
 * An activity with a view model. Leaving with unsaved edits (isUnchanged false) asks first.
 */
abstract class VMBaseActivity<VB : ViewBinding, VM : ViewModel>(fullScreen: Boolean = true) :
    BaseActivity<VB>(fullScreen) {

    abstract val viewModel: VM

    /**
     * BaseActivity.onCreate sets the content view and runs initView first, so the observers and
     * the ad load find the views ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initEventObservers()
        loadAd()
    }

    open fun initEventObservers() {}

    open fun loadAd() {}

    open fun isUnchanged(): Boolean = true

    override fun onBackPressed() {
        if (isUnchanged()) {
            super.onBackPressed()
        } else {
            // OK finishes the activity without saving.
            AlertDialogs.alert(this, "提示", "放弃未保存的修改？") {
                okButton { finish() }
                cancelButton()
            }.show()
        }
    }
}
