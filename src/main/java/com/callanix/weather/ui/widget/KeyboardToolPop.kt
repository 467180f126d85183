package com.callanix.weather.ui.widget

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callanix.weather.databinding.PopupKeyboardToolBinding

/**
 * A strip of keys shown above the soft keyboard; a tap hands the key's text to the listener.
 */
class KeyboardToolPop(
    context: Context,
    private val keys: List<String>,
    private val listener: KeyboardToolListener
) : PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private val binding = PopupKeyboardToolBinding.inflate(android.view.LayoutInflater.from(context))

    init {
        contentView = binding.root
        isTouchable = true
        isOutsideTouchable = false
        isFocusable = false
        inputMethodMode = INPUT_METHOD_NEEDED
        binding.recyclerView1.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView1.adapter = KeyAdapter()
    }

    private inner class KeyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                val padding = (8 * parent.resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }
            val holder = object : RecyclerView.ViewHolder(textView) {}
            textView.setOnClickListener {
                keys.getOrNull(holder.layoutPosition)?.let { listener.onToolClick(it) }
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = keys[position]
        }

        override fun getItemCount(): Int = keys.size
    }

    interface KeyboardToolListener {
        fun onToolClick(text: String)
    }
}
