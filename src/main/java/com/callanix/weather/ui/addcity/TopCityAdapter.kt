/*
 * Binds each String item into one row's cityText; the adapter holds no other state.
 */
package com.callanix.weather.ui.addcity

import android.content.Context
import android.view.ViewGroup
import com.callanix.weather.base.adapter.ItemViewHolder
import com.callanix.weather.base.adapter.RecyclerAdapter
import com.callanix.weather.databinding.ItemTopCityBinding

/**
 * The hot-city grid; each item is a city name.
 */
class TopCityAdapter(context: Context) : RecyclerAdapter<String, ItemTopCityBinding>(context) {

    /**
     * Inflates unattached to the parent, because RecyclerView attaches rows itself.
     */
    override fun createBinding(parent: ViewGroup): ItemTopCityBinding =
        ItemTopCityBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemTopCityBinding, item: String, payloads: MutableList<Any>) {
        // Shows the string exactly as given.
        binding.cityText.text = item
    }
}
