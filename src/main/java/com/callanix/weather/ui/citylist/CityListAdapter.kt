/*
 * Shows a list of CityEntity rows in a RecyclerView and lets the user delete rows from a popup
 * menu, reorder them by dragging and select them by drag-select. The DiffUtil callback puts only
 * the changed fields into a Bundle payload, and onBindItem uses that payload to refresh just the
 * affected views; with no payload it binds the whole row. Each drag swap exchanges sortOrder
 * between the two entities and records both in movedItems, and onClearView sends that batch to
 * Callback.update once the drag ends. Selected entities live in selectedItems, which the
 * drag-select receiver both reads and changes.
 */
package com.callanix.weather.ui.citylist

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.callanix.weather.R
import com.callanix.weather.base.adapter.ItemViewHolder
import com.callanix.weather.base.adapter.RecyclerAdapter
import com.callanix.weather.data.entities.CityEntity
import com.callanix.weather.databinding.ItemCityListBinding
import com.callanix.weather.ui.widget.recycler.DragSelectTouchHelper
import com.callanix.weather.ui.widget.recycler.ItemTouchCallback
import settings.AppSettings.INSTANCE as AppSettings

class CityListAdapter(
    context: Context,
    callBack: Callback,
) : RecyclerAdapter<CityEntity, ItemCityListBinding>(context),
    ItemTouchCallback.ItemTouchListener {

    val callback: Callback = callBack

    /**
     * Keeps insertion order and holds entities, so a row counts as selected only while its
     * CityEntity instance is equal to the stored one.
     */
    private val selectedItems = linkedSetOf<CityEntity>()

    /**
     * Rows are matched by cityId. Only cityId, cityName, city and isLocal count as content, so a
     * change to province, country, address or sortOrder alone does not rebind a row.
     */
    val diffItemCallBack = object : DiffUtil.ItemCallback<CityEntity>() {
        override fun areItemsTheSame(oldItem: CityEntity, newItem: CityEntity): Boolean {
            return oldItem.cityId == newItem.cityId
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: CityEntity, newItem: CityEntity): Boolean {
            if (oldItem.cityId != newItem.cityId) {
                return false
            }
            if (oldItem.cityName != newItem.cityName) {
                return false
            }
            if (oldItem.city != newItem.city) {
                return false
            }
            if (oldItem.isLocal != newItem.isLocal) {
                return false
            }
            return true
        }

        @SuppressLint("DiffUtilEquals")
        override fun getChangePayload(oldItem: CityEntity, newItem: CityEntity): Any? {
            // Example: if only city changed, the Bundle holds just "city". The "type" key carries
            // isLocal. Returning null when nothing differs lets the row be bound without a
            // payload.
            val payload = bundleOf()
            if (oldItem.cityName != newItem.cityName) {
                payload.putString("cityName", newItem.cityName)
            }
            if (oldItem.city != newItem.city) {
                payload.putString("city", newItem.city)
            }
            if (oldItem.isLocal != newItem.isLocal) {
                payload.putBoolean("type", newItem.isLocal)
            }
            if (payload.isEmpty) return null
            return payload
        }

    }

    val dragSelectReceiver: DragSelectTouchHelper.Callback = object :
        DragSelectTouchHelper.AbstractDragSelectReceiver<CityEntity>(
            DragSelectTouchHelper.AbstractDragSelectReceiver.SelectMode.ToggleAndReverse
        ) {

        override fun getSelection(): Set<CityEntity> {
            return selectedItems
        }

        override fun getItemAt(position: Int): CityEntity {
            return getItem(position)!!
        }

        // Returns false when the position has no item. The "selected" payload key is not handled
        // in onBindItem, so the row's views keep their text.
        override fun updateSelectState(position: Int, selected: Boolean): Boolean {
            val item = getItem(position) ?: return false
            if (selected) {
                selectedItems.add(item)
            } else {
                selectedItems.remove(item)
            }
            notifyItemChanged(position, bundleOf("selected" to null))
            callback.onOrderCommitted()
            return true
        }

    }

    // Items whose sort order changed during the current drag
    private val movedItems = linkedSetOf<CityEntity>()

    override fun createBinding(parent: ViewGroup): ItemCityListBinding {
        return ItemCityListBinding.inflate(inflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItem(
        holder: ItemViewHolder,
        binding: ItemCityListBinding,
        item: CityEntity,
        payloads: MutableList<Any>
    ) {
        // The keys of every payload are read. Keys other than cityName, city and type, such as the
        // selection payload, leave the views untouched.
        val payload = payloads.getOrNull(0) as? Bundle
        if (payload == null) {
            if (AppSettings.showDetailAddress) {
                // If showDetailAddress is set but the address is "", the row falls back to the
                // city.
                binding.nameText.text = item.address.ifEmpty { item.city }
            } else {
                binding.nameText.text = item.city
            }
            if (item.isLocal) {
                binding.icon.visibility = View.VISIBLE
            } else {
                binding.icon.visibility = View.GONE
            }
            // Joins cityName, province and country with a full-width comma.
            binding.timeText.text = "${item.cityName}，${item.province}，${item.country}"
        } else {
            payloads.filterIsInstance<Bundle>().flatMap { it.keySet() }.map {
                when (it) {
                    "cityName" -> binding.timeText.text = "${item.cityName}，${item.province}，${item.country}"
                    "city" -> binding.nameText.text = if (AppSettings.showDetailAddress) item.address.ifEmpty { item.city } else item.city
                    "type" -> binding.icon.visibility = if (item.isLocal) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun bindListeners(holder: ItemViewHolder, binding: ItemCityListBinding) {
        binding.secondIcon.setOnClickListener {
            // The position is read when the icon is clicked, not when the row is bound, so it
            // follows any moves made since binding.
            showPopupMenu(binding.secondIcon, holder.layoutPosition)
        }
    }

    fun showPopupMenu(view: View, position: Int) {
        // No menu opens if the position no longer maps to an item.
        val item = getItem(position) ?: return
        PopupMenu(context, view).apply {
            inflate(R.menu.item_city_more_menu)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_delete -> {
                        callback.delete(item)
                    }
                }
                // Every menu click is reported as handled, but only menu_delete calls the
                // callback.
                return@setOnMenuItemClickListener true
            }
            show()
        }
    }

    // Hands the reordered items to the callback once the drag ends
    override fun onClearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (movedItems.isNotEmpty()) {
            callback.update(*movedItems.toTypedArray())
            // Clearing the set means the next drag starts with an empty batch.
            movedItems.clear()
        }
    }

    override fun swap(srcPosition: Int, targetPosition: Int): Boolean {
        val srcItem = getItem(srcPosition)
        val targetItem = getItem(targetPosition)
        if (srcItem != null && targetItem != null) {
            // Swapping equal sortOrder values would change nothing, so a conflict is reported
            // instead. Example: with src at 3 and target at 5, src becomes 5, target becomes 3,
            // and both are queued.
            if (srcItem.sortOrder == targetItem.sortOrder) {
                callback.onSortConflict()
            } else {
                val srcOrder = srcItem.sortOrder
                srcItem.sortOrder = targetItem.sortOrder
                targetItem.sortOrder = srcOrder
                movedItems.add(srcItem)
                movedItems.add(targetItem)
            }
        }
        // The rows are swapped on screen even after a conflict or a missing item, and the method
        // always reports success.
        swapItem(srcPosition, targetPosition)
        return true
    }

    /**
     * Runs after each change the adapter applies to its list.
     */
    override fun onCurrentListChanged() {
        callback.onOrderCommitted()
    }

    /**
     * The adapter hands all deletes, sort-order updates, commit notices and sort conflicts to this
     * interface.
     */
    interface Callback {
        fun delete(entity: CityEntity)
        fun update(vararg city: CityEntity)
        fun onOrderCommitted()
        fun onSortConflict()
    }

}
