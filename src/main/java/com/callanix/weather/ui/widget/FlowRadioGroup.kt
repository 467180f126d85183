/*
 * RadioGroup that places its children left to right and starts a new row when the next child would
 * not fit the width. onMeasure measures every child and runs the same wrapping to find the widest
 * row and the total height. It reports those sizes unless a spec is EXACTLY. onLayout repeats the
 * row walk with the final width and positions each child inside its margins and the group padding,
 * so the two wrap rules must stay in step.
 */
package com.callanix.weather.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import kotlin.math.max

/**
 * 描述: 自动换行[RadioGroup]
 */
class FlowRadioGroup : RadioGroup {
    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount: Int = childCount

        var left = paddingLeft
        var top = paddingTop
        var line_height = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as MarginLayoutParams

            // Example: width r - l of 300, paddings of 10, left at 200 and a 100-wide child give
            // 310 > 300, so the child wraps. A first child that is too wide also wraps, but top
            // only grows by 0.
            if (left + lp.leftMargin + child.measuredWidth + lp.rightMargin + paddingRight > r - l) {
                left = paddingLeft
                top += line_height
                line_height = getChildAt(i).measuredHeight + lp.topMargin + lp.bottomMargin
            } else {
                line_height = max(
                    line_height,
                    child.measuredHeight + lp.topMargin + lp.bottomMargin
                )
            }

            val cl = left + lp.leftMargin
            val ct = top + lp.topMargin
            val cr = cl + child.measuredWidth
            val cb = ct + child.measuredHeight
            child.layout(cl, ct, cr, cb)
            left += lp.leftMargin + child.measuredWidth + lp.rightMargin
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val mwm = MeasureSpec.getMode(widthMeasureSpec)

        val measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        val mhm = MeasureSpec.getMode(heightMeasureSpec)

        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val childCount = childCount

        var left = 0
        var top = 0
        var maxWidth = 0
        var maxHeight = 0

        var line_height = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as MarginLayoutParams

            val child_width = child.measuredWidth + lp.leftMargin + lp.rightMargin

            // Here left counts from 0 and both paddings are added, which matches the check in
            // onLayout. On a wrap, left becomes child_width because that child opens the new row.
            if (left + child_width + paddingLeft + paddingRight > measureWidth) {
                maxWidth = max(left, maxWidth)
                top += line_height
                line_height = child.measuredHeight + lp.topMargin + lp.bottomMargin
                left = child_width
            } else {
                line_height = max(
                    line_height,
                    child.measuredHeight + lp.topMargin + lp.bottomMargin
                )
                left += child_width
            }

            // The last child closes the final row. With no children, both sizes stay 0 and only
            // padding is reported.
            if (i == childCount - 1) {
                maxHeight = top + line_height
                maxWidth = max(left, maxWidth)
            }

        }

        // AT_MOST and UNSPECIFIED both report the content size, which is not clamped to the spec
        // size.
        setMeasuredDimension(
            if (mwm == MeasureSpec.EXACTLY) measureWidth else maxWidth + paddingLeft + paddingRight,
            if (mhm == MeasureSpec.EXACTLY) measureHeight else maxHeight + paddingBottom + paddingTop
        )

    }
}
