package com.callanix.weather.ui.widget.recycler

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Slide selection: a finger put down on the left edge of a list and moved up or down selects the
 * rows it passes, in the way the receiver's [AbstractDragSelectReceiver.SelectMode] says.
 */
class DragSelectTouchHelper(private val callback: Callback) {

    private var enabled = false
    private var startPosition = RecyclerView.NO_POSITION
    private var lastPosition = RecyclerView.NO_POSITION

    interface Callback {
        fun onSelectStart(start: Int)
        fun onSelectChange(position: Int, selectedInRange: Boolean)
    }

    abstract class AbstractDragSelectReceiver<T>(private val mode: SelectMode) : Callback {

        enum class SelectMode { ToggleAndReverse }

        private var startSelected = false
        private val before = mutableMapOf<Int, Boolean>()

        abstract fun getSelection(): Set<T>
        abstract fun getItemAt(position: Int): T
        abstract fun updateSelectState(position: Int, selected: Boolean): Boolean

        override fun onSelectStart(start: Int) {
            before.clear()
            startSelected = !getSelection().contains(getItemAt(start))
            onSelectChange(start, true)
        }

        /** In range: take the start row's new state; left again: back to the state before. */
        override fun onSelectChange(position: Int, selectedInRange: Boolean) {
            val was = before.getOrPut(position) { getSelection().contains(getItemAt(position)) }
            updateSelectState(position, if (selectedInRange) startSelected else was)
        }
    }

    private val listener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (!enabled || e.actionMasked != MotionEvent.ACTION_DOWN) return false
            if (e.x > rv.width * SLIDE_AREA) return false
            startPosition = positionAt(rv, e)
            lastPosition = startPosition
            if (startPosition == RecyclerView.NO_POSITION) return false
            callback.onSelectStart(startPosition)
            return true
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            if (e.actionMasked != MotionEvent.ACTION_MOVE) return
            val position = positionAt(rv, e)
            if (position == RecyclerView.NO_POSITION || position == lastPosition) return
            val range = minOf(startPosition, position)..maxOf(startPosition, position)
            val oldRange = minOf(startPosition, lastPosition)..maxOf(startPosition, lastPosition)
            (range + oldRange).distinct().forEach { callback.onSelectChange(it, it in range) }
            lastPosition = position
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    private fun positionAt(rv: RecyclerView, e: MotionEvent): Int =
        rv.findChildViewUnder(e.x, e.y)?.let { rv.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.addOnItemTouchListener(listener)
    }

    fun enable() {
        enabled = true
    }

    companion object {
        private const val SLIDE_AREA = 0.1f
    }
}
