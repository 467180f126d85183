package com.callanix.weather.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * A fragment with a layout and a view model; subclasses set up their views in onFragmentCreated
 * and their event-bus observers in observeEvents.
 */
abstract class VMBaseFragment<VM : ViewModel>(@LayoutRes layoutID: Int) : Fragment(layoutID) {

    abstract val viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before observers, so an event handled at once finds them ready.
        onFragmentCreated(view, savedInstanceState)
        observeEvents()
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    open fun observeEvents() {}
}
