/*
 * A ViewGroup that lays children out left to right and starts a new line when the next child would
 * pass the available width. onMeasure computes a Rect for each child, stores it in childrenBounds
 * by child index, and sizes itself to the widest line by the summed line heights. onLayout only
 * applies those stored rects, so it depends on a measure pass having covered the current children.
 * Child margins are used while measuring but are not added to the positions.
 */
package com.callanix.weather.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 流式ViewGroup
 */
public final class FlexLayout extends ViewGroup {
    // for save bounds of childs view
    public ArrayList<Rect> childrenBounds = new ArrayList<>();

    public FlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * measureChildWithMargins casts each child's params to MarginLayoutParams, which XML children
     * get here. Children added from code need MarginLayoutParams too.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public final ArrayList<Rect> getChildrenBounds() {
        return childrenBounds;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width no wrapping happens, so all children stay on one line.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 记录最大的宽和累加的高
        int maxWidth = 0;
        int maxHeight = 0;
        // 记录每一行的宽高，每一行的初始值应该是0;
        int lineWidth = 0;
        int lineHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);

            // Example: with a width of 300 and a line already 250 wide, an 80-wide child gives 330
            // > 300, so it starts a new line at x 0 below the tallest child so far. The re-measure
            // passes the height used so far, which shrinks the space left for it. A first child
            // wider than the limit wraps with a line height of 0 and so stays on the top line.
            if (!(widthMode == MeasureSpec.UNSPECIFIED)) {
                // 如果不包含在当前行就换行处理
                if (lineWidth + childView.getMeasuredWidth() > widthSize) {
                    // 新起一行的时候的起点
                    maxHeight += lineHeight;
                    measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, maxHeight);
                    lineHeight = 0;
                    lineWidth = 0;
                }
            }

            Rect childBound;
            // Rects are reused by index and the list only grows. Entries beyond the current child
            // count stay in the list and are ignored.
            if (childrenBounds.size() <= i) {
                childBound = new Rect();
                childrenBounds.add(childBound);
            } else {
                childBound = childrenBounds.get(i);
            }
            // 保存当前view的位置
            childBound.set(lineWidth,
                    maxHeight,
                    lineWidth + childView.getMeasuredWidth(),
                    maxHeight + childView.getMeasuredHeight());
            lineWidth += childView.getMeasuredWidth();
            // 记录当前行的最大高度
            lineHeight = Math.max(lineHeight, childView.getMeasuredHeight());

            // Tracks the widest line reached, which becomes the measured width.
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        setMeasuredDimension(maxWidth, maxHeight + lineHeight);
    }

    /**
     * 遍历子View, 对子View进行layout
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Fails if a child has no rect, which happens when no measure pass has run since it
            // was added.
            Rect rect = childrenBounds.get(i);
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * onMeasure writes into whichever list is set here, so rects supplied this way are overwritten
     * by the next measure.
     */
    public final void setChildrenBounds(ArrayList<Rect> childrenBounds) {
        this.childrenBounds = childrenBounds;
    }
}
