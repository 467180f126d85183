/*
 * Adapts VoiceStyle items to cards in the horizontal style row and tracks one selected style by
 * key and by position. Each card shows the style's summary and title and is coloured by whether
 * its key matches selectedName. A tap stores the key and passes the style to
 * StyleSelectionListener.
 */
package com.callanix.weather.tts.engine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.callanix.weather.R;
import com.callanix.weather.base.adapter.ItemViewHolder;
import com.callanix.weather.base.adapter.RecyclerAdapter;
import com.callanix.weather.databinding.ItemTtsStyleBinding;

import voice.VoiceStyle;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TtsStyleAdapter extends RecyclerAdapter<VoiceStyle, ItemTtsStyleBinding> {
  public final LinkedHashSet<VoiceStyle> styles;

  /**
   * Key of the selected style, compared with each item's key in onBindItem.
   */
  public String selectedName;

  /**
   * Highlighted position, -1 until updateSelection first runs.
   */
  public int selectedPosition;

  @NotNull
  public TtsStyleAdapter.StyleSelectionListener callBack;

  @NotNull
  @Override
  public ItemTtsStyleBinding createBinding(@NotNull ViewGroup parent) {
    return ItemTtsStyleBinding.inflate(this.getInflater(), parent, false);
  }

  @SuppressLint({"SetTextI18n"})
  @Override
  public void onBindItem(@NotNull final ItemViewHolder holder, @NotNull ItemTtsStyleBinding binding, @NotNull VoiceStyle item, @NotNull List<Object> payloads) {
    // A Bundle payload refreshes only the title, and only when it carries an "appName" key; the
    // summary and card colour stay as they were bound before.
    Object payload = CollectionsKt.getOrNull(payloads, 0);
    Bundle bundle = payload instanceof Bundle ? (Bundle)payload : null;
    if (bundle == null) {
      binding.secondText.setText(item.getTitle());
      binding.firstText.setText(item.getSummary());
      if (Objects.equals(item.getKey(), this.selectedName)) {
        binding.cardViewAlias.setCardBackgroundColor(this.getContext().getResources().getColor(R.color.card_selected));
      } else {
        binding.cardViewAlias.setCardBackgroundColor(this.getContext().getResources().getColor(R.color.card_unselected));
      }
    } else {
      Set<String> keys = bundle.keySet();
      for (String key : keys) {
        if (Objects.equals(key, "appName")) {
          binding.secondText.setText(item.getTitle());
        }
      }

    }
  }

  @Override
  public void bindListeners(@NotNull ItemViewHolder holder, @NotNull ItemTtsStyleBinding binding) {
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        VoiceStyle ttsStyle = TtsStyleAdapter.this.getItem(holder.getLayoutPosition());
        if (ttsStyle != null) {
          // The key is stored before the callback, so a rebind started from it already draws this
          // card as selected.
          TtsStyleAdapter.this.selectedName = ttsStyle.getKey();
          TtsStyleAdapter.this.getCallBack().onStyleSelected(ttsStyle, holder.getLayoutPosition());
        }

      }
    });
  }

  @Override
  public void release() {
  }

  /**
   * Both positions are notified after selectedName changes, so the previous card loses its
   * highlight and the new one gains it. The new position is recorded only after the old one has
   * been notified.
   */
  public final void updateSelection(@NotNull String style, int position) {
    this.selectedName = style;
    this.notifyItemChanged(this.selectedPosition);
    this.notifyItemChanged(position);
    this.selectedPosition = position;
  }

  @NotNull
  public final TtsStyleAdapter.StyleSelectionListener getCallBack() {
    return this.callBack;
  }

  public TtsStyleAdapter(@NotNull Context context, @NotNull TtsStyleAdapter.StyleSelectionListener callBack) {
    super(context);
    this.callBack = callBack;
    this.styles = new LinkedHashSet<>();
    this.selectedName = "";
    this.selectedPosition = -1;
  }

  public static interface StyleSelectionListener {
    void onStyleSelected(@NotNull VoiceStyle style, int position);
  }
}
