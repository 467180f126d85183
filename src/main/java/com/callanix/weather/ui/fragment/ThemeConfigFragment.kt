/*
 * Builds its view as a bare RecyclerView listing the preset configs from ThemeConfigs. Each row
 * shows a swatch, the theme name and a mark on the colour currently stored under PRIMARY_COLOR. A
 * tap parses the config's hex colour, stores it as an Int and recreates the activity so its views
 * are rebuilt.
 */
package com.callanix.weather.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ContextUtils
import com.callanix.weather.base.adapter.ItemViewHolder
import com.callanix.weather.base.adapter.RecyclerAdapter
import com.callanix.weather.databinding.ItemThemeConfigBinding
import com.callanix.weather.help.ThemeConfig
import settings.ThemeConfigs

/**
 * 主题: the preset theme colours; a tap makes one the app's theme colour.
 */
class ThemeConfigFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ThemeConfigAdapter(context).apply {
                setItems(ThemeConfigs.INSTANCE.themeConfigs)
                // The first lambda argument is the unused position; only the tapped config
                // matters.
                setOnItemClickListener { _, config ->
                    ContextUtils.putInt(context, ThemeConfig.PRIMARY_COLOR, Color.parseColor(config.primaryColor))
                    // Recreating rebuilds the activity's views, and with them this list, so the
                    // mark moves to the new colour.
                    requireActivity().recreate()
                }
            }
        }

    private class ThemeConfigAdapter(context: Context) :
        RecyclerAdapter<ThemeConfig.Config, ItemThemeConfigBinding>(context) {

        override fun createBinding(parent: ViewGroup) =
            ItemThemeConfigBinding.inflate(inflater, parent, false)

        override fun onBindItem(
            holder: ItemViewHolder,
            binding: ItemThemeConfigBinding,
            item: ThemeConfig.Config,
            payloads: MutableList<Any>
        ) {
            // Parsed on each bind so the swatch and the comparison below use the same Int.
            val color = Color.parseColor(item.primaryColor)
            binding.colorPanel.color = color
            binding.text.text = item.themeName
            // Compared as Ints; "#FF0000" parses to an opaque value with alpha FF, so with nothing
            // stored the default 0 matches no row.
            binding.image1.isVisible = ContextUtils.getInt(context, ThemeConfig.PRIMARY_COLOR, 0) == color
        }
    }
}
