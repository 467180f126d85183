/*
 * Forwards a row's clicks to the adapter callback as item clicks, dropping repeats that come
 * within delay milliseconds of the last accepted click unless the view is Checkable. The time of
 * the last accepted click is kept as a long tag on the view.
 */
package com.callanix.weather.ui.prelude;

import android.view.View;
import android.widget.Checkable;

import com.callanix.weather.base.adapter.ItemViewHolder;

import sound.SoundData;

import app.util.ViewExtensionsKt;

public final class ClickDebounceListener implements View.OnClickListener {
    public final View view;
    public final long delay;
    public final SoundListAdapter adapter;
    public final ItemViewHolder holder;

    @Override
    public final void onClick(View clickedView) {
        long currentTime = System.currentTimeMillis();
        // Checkable views are never debounced
        if (currentTime - ViewExtensionsKt.getLongTag(view) > delay || (view instanceof Checkable)) {
            // The time is stored before the item lookup, so a click that finds no item still
            // starts a new window.
            ViewExtensionsKt.setLongTag(view, currentTime);
            // The layout position is read at click time, so it matches the item the reused holder
            // shows now.
            SoundData.SoundItem item = adapter.getItem(holder.getLayoutPosition());
            if (item == null) {
                return;
            }
            adapter.getCallBack().onItemClick(holder.getLayoutPosition());
        }
    }
    public ClickDebounceListener(View view, long delay, SoundListAdapter soundListAdapter, ItemViewHolder itemViewHolder) {
        this.view = view;
        this.delay = delay;
        this.adapter = soundListAdapter;
        this.holder = itemViewHolder;
    }
}
