/*
 * Binds sound items to rows that show a name, an icon and a radio button. The row whose resource
 * id equals selectedId is checked, and the one equal to activeId gets the frame_c icon. Row clicks
 * go through ClickDebounceListener with an 800 ms window, and radio toggles go through
 * onCheckedChanged. Both report layout positions to the OnItemActionListener. diffCallback matches
 * items by resource id and builds a Bundle of changed fields, which onBindItem uses for partial
 * rebinds. The setters don't notify anything, so new selectedId or activeId values appear only
 * once rows are rebound.
 */
package com.callanix.weather.ui.prelude;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.callanix.weather.R;
import com.callanix.weather.base.adapter.ItemViewHolder;
import com.callanix.weather.base.adapter.RecyclerAdapter;
import com.callanix.weather.databinding.ItemSoundBeforeBinding;

import java.util.List;
import java.util.Objects;

import sound.SoundData;

import app.util.ThemeColors;

import app.util.ColorUtils;

public final class SoundListAdapter extends RecyclerAdapter<SoundData.SoundItem, ItemSoundBeforeBinding> {

    /**
     * Items count as the same row when resource ids match, and their contents as equal when the
     * names match too.
     */
    public final DiffUtil.ItemCallback<SoundData.SoundItem> diffCallback;
    /**
     * selectedId starts at 0, the int field default, while the constructor sets activeId to -1.
     */
    public int selectedId;
    public int activeId;
    public OnItemActionListener callBack;

    public SoundListAdapter(
            @NonNull Context context,
            @NonNull OnItemActionListener callBack
    ) {
        super(context);
        this.callBack = callBack;
        this.activeId = -1;
        this.diffCallback = new DiffUtil.ItemCallback<SoundData.SoundItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull SoundData.SoundItem oldItem, @NonNull SoundData.SoundItem newItem) {
                return oldItem.getResId() == newItem.getResId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull SoundData.SoundItem oldItem, @NonNull SoundData.SoundItem newItem) {
                if (oldItem.getResId() != newItem.getResId()) return false;
                if (!Objects.equals(oldItem.getName(), newItem.getName())) return false;
                return true;
            }

            @Override
            public Object getChangePayload(@NonNull SoundData.SoundItem oldItem, @NonNull SoundData.SoundItem newItem) {
                Bundle bundle = new Bundle();
                if (oldItem.getResId() != newItem.getResId()) bundle.putInt("id", newItem.getResId());
                if (!Objects.equals(oldItem.getName(), newItem.getName()))
                    bundle.putString("name", newItem.getName());
                // With no field changed it returns null, and onBindItem then receives no Bundle
                // and does a full bind.
                if (bundle.isEmpty()) return null;
                return bundle;
            }
        };
    }

    @NonNull
    @Override
    public ItemSoundBeforeBinding createBinding(@NonNull ViewGroup parent) {
        return ItemSoundBeforeBinding.inflate(getInflater(), parent, false);
    }

    @Override
    public void bindListeners(@NonNull ItemViewHolder holder, @NonNull ItemSoundBeforeBinding binding) {
        binding.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Position is read when the event fires because holders are reused. A null item, or a
            // state that matches the selection (as the bind sets it), skips the callback.
            SoundData.SoundItem item = getItem(holder.getLayoutPosition());
            if (item == null || isChecked == (item.getResId() == selectedId)) {
                return;
            }
            getCallBack().onCheckedChanged(isChecked, holder.getLayoutPosition());
        });
        // A second tap within 800 ms of the last accepted one is ignored, so onItemClick isn't
        // fired twice for a quick double tap.
        holder.itemView.setOnClickListener(new ClickDebounceListener(
                holder.itemView,
                800,
                this,
                holder
        ));
    }

    @Override
    public void onBindItem(
            @NonNull ItemViewHolder holder,
            @NonNull ItemSoundBeforeBinding binding,
            @NonNull SoundData.SoundItem item,
            @NonNull List<Object> payloads
    ) {
        binding.icon.setColorFilter(ThemeColors.getIconColor(getContext()));
        Bundle bundle = null;
        // Only the first payload is checked; if it is missing or not a Bundle, the row is fully
        // rebound.
        Object firstPayload = (!payloads.isEmpty()) ? payloads.get(0) : null;
        if (firstPayload instanceof Bundle){
            bundle = (Bundle) firstPayload;
        }
        // Full bind: background at half alpha, name, radio state and icon are all set from the
        // item and the current ids.
        if (bundle == null) {
            binding.getRoot().setBackgroundColor(ColorUtils.instance.setAlpha(
                    ThemeColors.getBackgroundColor(getContext()),
                    0.5f
            ));
            binding.icon.setImageResource(R.drawable.frame);
            binding.text.setText(item.getName());
            // Setting the checked state fires the change listener, but the state equals the
            // selection test, so no callback is sent.
            binding.radioButton.setChecked(item.getResId() == selectedId);
            // For example, with activeId 5 only the row whose resId is 5 shows frame_c, and all
            // others show frame.
            binding.icon.setImageResource(item.getResId() == activeId ? R.drawable.frame_c : R.drawable.frame);
            return;
        }
        // Partial bind: only "name" updates the view. "id" changes nothing, and background, icon
        // and radio state stay as they were.
        for (String key : bundle.keySet()) {
            switch (key) {
                case "id": {
                    break;
                }
                case "name": {
                    binding.text.setText(item.getName());
                    break;
                }
            }
        }
    }

    public final OnItemActionListener getCallBack() {
        return callBack;
    }

    public final int getSelectedId() {
        return selectedId;
    }

    public final void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public final void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    /**
     * Positions passed here are the holder's layout positions, read when the event fires.
     */
    public interface OnItemActionListener {
        void onCheckedChanged(boolean isChecked, int position);
        void onItemClick(int position);
    }
}
