/*
 * Shows a list of time strings in which tapping a row toggles whether that time is excluded.
 * Excluded times are shown with strike-through. The first row can't be excluded, and neither can
 * the only row of a one-item list; both cases show a toast. State lives in the selected set, keyed
 * by string value, so equal strings share one excluded state. A Bundle payload with a "time" key
 * refreshes only the text.
 */
package com.callanix.weather.ui.time.ztime;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.callanix.weather.base.adapter.ItemViewHolder;
import com.callanix.weather.base.adapter.RecyclerAdapter;
import com.callanix.weather.databinding.ItemZtimePreviewBinding;

import app.util.ColorUtils;
import app.util.ContextUtils;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashSet;
import java.util.List;

import app.util.ThemeColors;

/**
 * Z时间预览
 */
public final class ZTimePreviewAdapter extends RecyclerAdapter<String, ItemZtimePreviewBinding> {

	public ZTimePreviewAdapter(Context context) {
		super(context);
	}

	/**
	 * Insertion-ordered set of excluded time strings. It can hold values no longer in the list;
	 * getSelectedItems filters those out.
	 */
	public final LinkedHashSet<String> selected = new LinkedHashSet<>();

	private void toggleExclude(final ItemViewHolder holder, View view) {
		// The position is read at tap time, not bind time. Position 0 is always protected.
		if (getItemCount() > 1) {
			if (holder.getLayoutPosition() == 0) {
				ContextUtils.showToast(getContext(), "第一个时间，不可排除");
			} else {
				String item = getItem(holder.getLayoutPosition());
				if (item != null) {
					if (selected.contains(item)) {
						selected.remove(item);
					} else {
						selected.add(item);
					}
					// Rebinds every row so the strike-through is redrawn.
					notifyDataSetChanged();
				}
			}
		} else {
			ContextUtils.showToast(getContext(), "只有一个时间，不可排除");
		}
	}

	@Override
	public void onBindItem(ItemViewHolder holder, ItemZtimePreviewBinding binding, String item, List<Object> payloads) {
		Bundle bundle;
		Object payload = CollectionsKt.getOrNull(payloads, 0);
		// Only a Bundle first payload counts as a partial update; anything else gets a full bind.
		if (!(payload instanceof Bundle)) {
			bundle = null;
		} else {
			bundle = (Bundle) payload;
		}
		if (bundle == null) {
			// Full bind: theme color at 0.5 alpha, text, and strike-through by membership in
			// selected.
			binding.getRoot().setBackgroundColor(ColorUtils.instance.setAlpha(ThemeColors.getThemeColor(getContext()), 0.5f));
			binding.textView.setText(item);
			if (selected.contains(item)) {
				binding.textView.setPaintFlags(binding.textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				// Clears only the strike-through and keeps the other paint flags.
				binding.textView.setPaintFlags(binding.textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			}
		} else {
			// Partial bind touches only the text; background and strike-through stay as they were.
			Iterable<String> keySet = bundle.keySet();
			for (String it : keySet) {
				if ("time".equals(it)) {
					binding.textView.setText(item);
				}
			}
		}
	}

	public final LinkedHashSet<String> getSelectedItems() {
		LinkedHashSet<String> result = new LinkedHashSet<>();
		Iterable<String> items = getItems();
		// Iterates the list, so the result follows list order and drops stale excludes: selected
		// {"b","x"} with items [a,b,c] gives {"b"}.
		for (String item : items) {
			if (selected.contains(item)) {
				result.add(item);
			}
		}
		return result;
	}

	public final void setExcludes(List<String> excludes) {
		// Replaces the set without notifying, so rows already bound keep their old strike-through
		// until rebound.
		selected.clear();
		for (String exclude : excludes) {
			selected.add(exclude);
		}
	}

	@Override
	public ItemZtimePreviewBinding createBinding(ViewGroup parent) {
		// attachToParent is false because the RecyclerView attaches item views itself.
		return ItemZtimePreviewBinding.inflate(getInflater(), parent, false);
	}

	@Override
	public void bindListeners(ItemViewHolder holder, ItemZtimePreviewBinding binding) {
		holder.itemView.setOnClickListener(view -> {
			toggleExclude(holder, view);
		});
	}

}
