package com.callanix.weather.ui.addcity

import android.content.Context
import android.view.ViewGroup
import com.callanix.weather.base.adapter.ItemViewHolder
import com.callanix.weather.base.adapter.RecyclerAdapter
import com.callanix.weather.databinding.ItemSearchingBinding
import com.callanix.weather.repository.model.GeoLocation

/**
 * City search results: "name - city, province, country".
 */
class AddCityAdapter(context: Context) : RecyclerAdapter<GeoLocation, ItemSearchingBinding>(context) {

    /**
     * Inflates without attaching, so the RecyclerView attaches the row itself.
     */
    override fun createBinding(parent: ViewGroup): ItemSearchingBinding =
        ItemSearchingBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemSearchingBinding, item: GeoLocation, payloads: MutableList<Any>) {
        // Joins adm2, adm1 and country with full-width commas after the name and a dash; for
        // example, name A, adm2 B, adm1 C and country D give "A - B，C，D".
        binding.text.text = "${item.name} - ${item.adm2}，${item.adm1}，${item.country}"
    }
}
