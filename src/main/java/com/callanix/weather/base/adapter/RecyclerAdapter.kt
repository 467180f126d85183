/*
 * Keeps its own item list and drives RecyclerView notifications. setItems either redraws
 * everything or applies a DiffUtil result, and swapItem moves one row. The click and long-click
 * listeners are stored first and wired onto each view holder as it is created. Binding happens in
 * the payload overload, which hands subclasses the item, its binding and the payloads.
 */
package com.callanix.weather.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.util.Collections

/**
 * A list adapter over view bindings: subclasses create the binding, bind an item (with the
 * payloads of a partial update) and attach listeners once per view holder.
 */
abstract class RecyclerAdapter<ITEM, VB : ViewBinding>(val context: Context) :
    RecyclerView.Adapter<ItemViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    private val items: MutableList<ITEM> = mutableListOf()

    /**
     * Read only in onCreateViewHolder, so a listener set after holders exist reaches only holders
     * created later.
     */
    private var itemClickListener: ((ItemViewHolder, ITEM) -> Unit)? = null
    private var itemLongClickListener: ((ItemViewHolder, ITEM) -> Boolean)? = null

    fun setOnItemClickListener(listener: (holder: ItemViewHolder, item: ITEM) -> Unit) {
        itemClickListener = listener
    }

    fun setOnItemLongClick(listener: (holder: ItemViewHolder, item: ITEM) -> Boolean) {
        itemLongClickListener = listener
    }

    /**
     * A copy, so callers cannot change the adapter's list.
     */
    fun getItems(): List<ITEM> = items.toList()

    /**
     * Null for a position outside the list instead of throwing.
     */
    fun getItem(position: Int): ITEM? = items.getOrNull(position)

    fun setItems(items: List<ITEM>?) {
        this.items.clear()
        // A null list leaves the adapter empty.
        if (items != null) this.items.addAll(items)
        notifyDataSetChanged()
        onCurrentListChanged()
    }

    /**
     * Replaces the items and notifies only the rows itemCallback finds changed.
     */
    fun setItems(items: List<ITEM>?, itemCallback: DiffUtil.ItemCallback<ITEM>) {
        // A snapshot of the old list, taken before it is replaced, for DiffUtil to compare
        // against.
        val old = this.items.toList()
        val new = items ?: emptyList()
        @Suppress("UNCHECKED_CAST")
        val callback = itemCallback as DiffUtil.ItemCallback<Any>
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                callback.areItemsTheSame(old[oldPosition] as Any, new[newPosition] as Any)

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                callback.areContentsTheSame(old[oldPosition] as Any, new[newPosition] as Any)

            // The payload reaches onBindItem in payloads for a partial update of the changed row.
            override fun getChangePayload(oldPosition: Int, newPosition: Int) =
                callback.getChangePayload(old[oldPosition] as Any, new[newPosition] as Any)
        })
        // The list is replaced before dispatching, so rebinds triggered by the updates read the
        // new items.
        this.items.clear()
        this.items.addAll(new)
        diff.dispatchUpdatesTo(this)
        onCurrentListChanged()
    }

    fun swapItem(srcPosition: Int, targetPosition: Int) {
        // Positions outside the list are ignored.
        if (srcPosition in items.indices && targetPosition in items.indices) {
            Collections.swap(items, srcPosition, targetPosition)
            notifyItemMoved(srcPosition, targetPosition)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * A position with no item gets view type 0.
     */
    final override fun getItemViewType(position: Int): Int =
        getItem(position)?.let { getViewType(it, position) } ?: 0

    open fun getViewType(item: ITEM, position: Int): Int = 0

    /**
     * Columns a row of viewType spans in a grid.
     */
    open fun getSpanSize(viewType: Int, position: Int): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(createBinding(parent))
        // layoutPosition is read at click time, so a moved row reports its current item. Where no
        // item exists, a click does nothing and a long click returns false.
        itemClickListener?.let { listener ->
            holder.itemView.setOnClickListener {
                getItem(holder.layoutPosition)?.let { listener(holder, it) }
            }
        }
        itemLongClickListener?.let { listener ->
            holder.itemView.setOnLongClickListener {
                getItem(holder.layoutPosition)?.let { listener(holder, it) } ?: false
            }
        }
        // Runs once per holder, unlike onBindItem, which runs on every bind.
        @Suppress("UNCHECKED_CAST")
        bindListeners(holder, holder.binding as VB)
        return holder
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below.
     */
    final override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {}

    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // payloads is empty for a full bind and holds the change payloads for a partial one.
        getItem(position)?.let {
            onBindItem(holder, holder.binding as VB, it, payloads)
        }
    }

    /**
     * Lets subclasses clear per-row state when a row is recycled for reuse.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        onItemViewRecycled(holder, holder.binding as VB)
    }

    protected abstract fun createBinding(parent: ViewGroup): VB

    protected abstract fun onBindItem(holder: ItemViewHolder, binding: VB, item: ITEM, payloads: MutableList<Any>)

    open fun bindListeners(holder: ItemViewHolder, binding: VB) {}

    open fun onItemViewRecycled(holder: ItemViewHolder, binding: VB) {}

    /**
     * Called after the items were replaced.
     */
    open fun onCurrentListChanged() {}

    /**
     * Frees what the adapter holds when its screen goes away.
     */
    open fun release() {}
}
