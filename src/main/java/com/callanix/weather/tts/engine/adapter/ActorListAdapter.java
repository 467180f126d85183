/*
 * Adapts VoiceActor items to cards in the actor grid and tracks one selected actor by short name
 * and by position. A tap records the short name and passes the actor to ActorSelectionListener.
 * TTSConfigActivity answers by posting a call to updateSelection, which repaints the previous card
 * and the new one. onBindItem colours each card by comparing its short name with selectedName.
 * countryFlag turns the locale's country code into a flag shown before the language name.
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
import com.callanix.weather.databinding.ItemActorListBinding;

import voice.VoiceActor;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ActorListAdapter extends RecyclerAdapter<VoiceActor, ItemActorListBinding> {
  public final LinkedHashSet<VoiceActor> actors;

  /**
   * Short name of the selected actor, set by a tap or by updateSelection.
   */
  public String selectedName;

  /**
   * Position of the highlighted card, -1 before any selection; updateSelection notifies it so the
   * old card repaints.
   */
  public int selectedPosition;

  @NotNull
  public ActorListAdapter.ActorSelectionListener callBack;

  @NotNull
  @Override
  public ItemActorListBinding createBinding(@NotNull ViewGroup parent) {
    return ItemActorListBinding.inflate(this.getInflater(), parent, false);
  }

  @SuppressLint({"SetTextI18n"})
  @Override
  public void onBindItem(@NotNull final ItemViewHolder holder, @NotNull ItemActorListBinding binding, @NotNull VoiceActor item, @NotNull List<Object> payloads) {
    // A Bundle as the first payload means a partial rebind. Only the age text is refreshed, and
    // only when the bundle holds an "appName" key; the avatar, other texts and card colour keep
    // their old values.
    Object payload = CollectionsKt.getOrNull(payloads, 0);
    Bundle bundle = payload instanceof Bundle ? (Bundle)payload : null;
    if (bundle == null) {
      binding.avatar.setImageResource(item.isFemale() ? R.drawable.ic_actor_female : R.drawable.ic_actor_male);
      binding.ageText.setText(item.getAge());
      Locale locale = item.getLocale();
      // The language name is given in the device's default locale, after the country flag.
      binding.roleText.setText(this.countryFlag(locale) + " " + locale.getDisplayLanguage(Locale.getDefault()));
      binding.nameText.setText(item.getName());
      if (Objects.equals(item.getShortName(), this.selectedName)) {
        binding.card.setCardBackgroundColor(this.getContext().getResources().getColor(R.color.card_selected));
      } else {
        binding.card.setCardBackgroundColor(this.getContext().getResources().getColor(R.color.card_unselected));
      }
    } else {
      Set<String> keys = bundle.keySet();
      for (String key : keys) {
        if (Objects.equals(key, "appName")) {
          binding.ageText.setText(item.getAge());
        }
      }

    }
  }

  @Override
  public void bindListeners(@NotNull ItemViewHolder holder, @NotNull ItemActorListBinding binding) {
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        VoiceActor actor = ActorListAdapter.this.getItem(holder.getLayoutPosition());
        if (actor != null) {
          // Because selectedName is set here, any rebind after this tap colours this actor's card
          // as selected, even before updateSelection runs.
          ActorListAdapter.this.selectedName = actor.getShortName();
          ActorListAdapter.this.getCallBack().onActorSelected(actor, holder.getLayoutPosition());
        }

      }
    });
  }

  @Override
  public void release() {
  }

  /**
   * Needs a country code of at least two characters. For TW, it returns no flag when the device's
   * default country is CN.
   */
  public final String countryFlag(Locale ttsLocale) {
    String code = ttsLocale.getCountry();
    if (Objects.equals("TW", code)) {
      if (Objects.equals(Locale.getDefault().getCountry(), "CN")) {
        return "";
      }
    }

    // Shift each letter of the country code to its regional indicator symbol
    int firstLetter = code.codePointAt(0) + 127397;
    // For "DE", 'D' (68) becomes 127465 and 'E' (69) becomes 127466. Each of these code points
    // lies above the 16-bit range, so Character.toChars writes it as two chars.
    int secondLetter = code.codePointAt(1) + 127397;
    char[] firstChars = Character.toChars(firstLetter);
    String flag = new String(firstChars);
    char[] secondChars = Character.toChars(secondLetter);
    return flag + new String(secondChars);
  }

  /**
   * selectedName changes before both notifications, so the old card rebinds as unselected and the
   * new one as selected. selectedPosition is stored last because its old value is needed for the
   * first notify.
   */
  public final void updateSelection(@NotNull String shortName, int position) {
    this.selectedName = shortName;
    this.notifyItemChanged(this.selectedPosition);
    this.notifyItemChanged(position);
    this.selectedPosition = position;
  }

  @NotNull
  public final ActorListAdapter.ActorSelectionListener getCallBack() {
    return this.callBack;
  }

  public ActorListAdapter(@NotNull Context context, @NotNull ActorListAdapter.ActorSelectionListener callBack) {
    super(context);
    this.callBack = callBack;
    this.actors = new LinkedHashSet<>();
    this.selectedName = "";
    this.selectedPosition = -1;
  }

  public static interface ActorSelectionListener {
    void onActorSelected(@NotNull VoiceActor actor, int position);
  }
}
