/*
 * Zero-argument producer that always returns the fragment it was constructed with.
 */
package com.callanix.weather.ui.weather.detail

import androidx.fragment.app.Fragment

/**
 * 描述: 天气详情页——Fragment提供者
 */
class FragmentOwnerProvider(
    val fragment: Fragment,
) : () -> Fragment {

    override fun invoke() = fragment

}
