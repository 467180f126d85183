/*
 * Binds GuideList entries into numbered rows for a RecyclerAdapter. createBinding inflates each
 * row. onBindItem does a full bind unless the first payload is a Bundle, which takes a
 * partial-update path instead. A full bind tints the row background with the theme color at half
 * opacity, prefixes the title with its 1-based position and highlights only the first row. The
 * callback given to the constructor must be non-null and is kept in a public field; its interface
 * declares no methods.
 */
package com.callanix.weather.ui.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.callanix.weather.R;
import com.callanix.weather.base.adapter.ItemViewHolder;
import com.callanix.weather.base.adapter.RecyclerAdapter;
import com.callanix.weather.data.entities.GuideList;
import com.callanix.weather.databinding.ItemGuideListBinding;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import app.util.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

import app.util.ThemeColors;

public final class GuideListAdapter extends RecyclerAdapter<GuideList, ItemGuideListBinding> {
    public GuideListCallback callback;

    public GuideListAdapter(final Context context, final GuideListCallback callback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callBack");
        this.callback = callback;
    }

    @Override
    public void onBindItem(
            final ItemViewHolder holder,
            final ItemGuideListBinding binding,
            final GuideList item,
            final List<Object> list
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");

        // Only the first payload is examined. An empty payload list gives null here, which selects
        // the full bind below.
        final Object payload = CollectionsKt.getOrNull(list, 0);
        final Bundle bundle = payload instanceof Bundle ? (Bundle) payload : null;
        if (bundle == null) {

            View root = binding.getRoot();
            ColorUtils instance = ColorUtils.instance;
            // setAlpha is given 0.5f, so the row shows the theme color at half opacity.
            root.setBackgroundColor(instance.setAlpha(ThemeColors.getThemeColor(this.getContext()), 0.5f));

            // entries are numbered from 1; the first one is highlighted
            final int number = holder.getLayoutPosition() + 1;
            // Position 0 becomes "1、" and position 4 becomes "5、". The position is read at bind
            // time, so a row that moves without being rebound keeps its old number.
            binding.text2.setText(number + "、");
            binding.text1.setText(item.getTitle());

            // Bold and the guide_highlight color apply only when number is 1. Every other row is
            // explicitly reset to normal weight and primary_text, which matters because holders
            // are reused across positions.
            binding.text1.getPaint().setFakeBoldText(1 == number);
            binding.text2.setTextColor(getContext().getResources().getColor((number == 1) ? R.color.guide_highlight : R.color.primary_text));
            binding.text1.setTextColor(getContext().getResources().getColor((number == 1) ? R.color.guide_highlight : R.color.primary_text));
        } else {
            // Partial update: the row text and colors stay as they were last bound. The loop only
            // walks the Bundle keys, comparing each with "weeks".
            Set keySet = bundle.keySet();
            Intrinsics.checkNotNullExpressionValue(keySet, "bundle.keySet()");
            Iterable iterable = keySet;
            Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (final Object next : iterable) {
                Intrinsics.areEqual((String) next, "weeks");
                collection.add(Unit.INSTANCE);
            }
        }
    }

    @Override
    public ItemGuideListBinding createBinding(final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false, so the RecyclerView rather than the inflater adds the row to its
        // parent.
        ItemGuideListBinding inflate = ItemGuideListBinding.inflate(getInflater(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
        return inflate;
    }

    @Override
    public void onItemViewRecycled(
            final ItemViewHolder holder,
            final ItemGuideListBinding itemGuideListBinding
    ) {
        // Nothing is released on recycle beyond the null checks.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(itemGuideListBinding, "binding");
    }

    /**
     * Declares no members, so the adapter cannot call back through it.
     */
    public interface GuideListCallback {

    }
}
