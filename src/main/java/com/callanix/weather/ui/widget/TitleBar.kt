package com.callanix.weather.ui.widget

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.callanix.weather.R
import com.google.android.material.appbar.AppBarLayout

/**
 * 标题栏: Toolbar 在上，布局里写在标题栏内的视图（如 TabLayout、SearchView）排在其下。
 * attachToActivity 为 true（默认）时作为 Activity 的 ActionBar，并显示返回键。
 */
class TitleBar(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {

    val toolbar: Toolbar =
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, false) as Toolbar

    private var actionBarOwner: AppCompatActivity? = null

    init {
        addView(toolbar, 0)
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        a.getText(R.styleable.TitleBar_title)?.let { toolbar.title = it }
        val attachToActivity = a.getBoolean(R.styleable.TitleBar_attachToActivity, true)
        a.recycle()
        val activity = findActivity(context)
        if (attachToActivity && activity != null) {
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            actionBarOwner = activity
        }
    }

    /**
     * As the activity's action bar, the title goes through it: a title set on the toolbar alone
     * gives way to the activity's label once the activity has been created.
     */
    fun setTitle(title: CharSequence?) {
        toolbar.title = title
        actionBarOwner?.supportActionBar?.title = title
    }

    private fun findActivity(context: Context): AppCompatActivity? = when (context) {
        is AppCompatActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
