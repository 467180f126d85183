package com.callanix.weather.ui.widget.recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag (long press) and swipe for a list; moves go to [callback].swap, the end of a drag to
 * [callback].onClearView.
 */
class ItemTouchCallback(private val callback: ItemTouchListener) : ItemTouchHelper.Callback() {

    var isDragEnabled = false
    private var swipeFlags = 0

    fun setSwipeFlags(flags: Int) {
        swipeFlags = flags
    }

    override fun isLongPressDragEnabled(): Boolean = isDragEnabled

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = callback.swap(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        callback.onClearView(recyclerView, viewHolder)
    }

    interface ItemTouchListener {
        fun swap(srcPosition: Int, targetPosition: Int): Boolean
        fun onClearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {}
    }
}
