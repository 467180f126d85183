/*
 * Binds FragmentWeatherDetailBinding to the fragment's existing root view; requireView throws when
 * the fragment has no view yet or anymore.
 */
package com.callanix.weather.ui.weather.detail

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.callanix.weather.databinding.FragmentWeatherDetailBinding

/**
 * 描述: 天气详情页——ViewBinding工厂
 */
class FragmentBindingFactory : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding =
        FragmentWeatherDetailBinding.bind(fragment.requireView())

}
