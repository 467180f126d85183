package com.callanix.weather.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Observes the LiveEventBus keys tags for events of type EVENT while owner is active.
 */
inline fun <reified EVENT> LifecycleOwner.observeEvent(
    vararg tags: String,
    noinline observer: (EVENT) -> Unit
) {
    val eventObserver = object : Observer<EVENT> {
        override fun onChanged(t: EVENT) {
            observer(t)
        }
    }
    tags.forEach {
        LiveEventBus.get(it, EVENT::class.java).observe(this, eventObserver)
    }
}
