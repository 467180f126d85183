/*
 * Binds one card per near-term forecast day, labelled by its position as 今天, 明天 or 后天. Each card
 * shows the weather text, joined as day转night when the day and night texts differ, plus a min~max
 * temperature and the day icon through Glide. Because the label comes only from position, the list
 * is expected to start with today. When the first payload is a Bundle, the bind leaves the card's
 * views untouched.
 */
package com.callanix.weather.ui.weather.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.callanix.weather.base.adapter.ItemViewHolder;
import com.callanix.weather.base.adapter.RecyclerAdapter;
import com.callanix.weather.databinding.ItemForecast3dayBinding;
import com.callanix.weather.repository.model.WeatherDaily;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import settings.AppSettings;
import app.util.ThemeColors;
import app.util.ColorUtils;

/**
 * 近三天天气预报
 */
public final class Forecast3DayAdapter extends RecyclerAdapter<WeatherDaily, ItemForecast3dayBinding> {
    public Forecast3DayAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemForecast3dayBinding createBinding(ViewGroup parent) {
        return ItemForecast3dayBinding.inflate(getInflater(), parent, false);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, ItemForecast3dayBinding binding, WeatherDaily item, List<Object> payloads) {
        // 当天、明天、后天
        Object payload = CollectionsKt.getOrNull(payloads, 0);
        // A null or non-Bundle first payload, including an empty payload list, leads to the full
        // bind below.
        Bundle bundle = payload instanceof Bundle ? (Bundle) payload : null;
        if (bundle == null) {
            // The card background is the theme colour at half opacity.
            binding.getRoot().setBackgroundColor(ColorUtils.instance.setAlpha(ThemeColors.getThemeColor(getContext()), 0.5f));
            String weatherDesc = "";

            // Day text "晴" with night text "多云" gives "晴转多云"; equal texts appear once.
            // Objects.equals also treats two nulls as equal.
            String weatherText = item.getTextDay();
            if (!Objects.equals(item.getTextDay(), item.getTextNight())) {
                weatherText = weatherText + "转" + item.getTextNight();
            }

            // 日期文本
            TextView textView = binding.text3;
            // Positions 0, 1 and 2 map to today, tomorrow and the day after. Any later position
            // gets an empty label.
            int position = holder.getLayoutPosition();
            if (position != 0) {
                if (position != 1) {
                    weatherDesc = position != 2 ? "" : "后天";
                } else {
                    weatherDesc = "明天";
                }
            } else {
                weatherDesc = "今天";
            }

            textView.setText(weatherDesc);
            // 描述文本
            if (item.getTempMin().length() > 0) {
                // Binding proceeds only when the minimum is non-empty. For example, min "18" and
                // max "25" are shown as "18~25°".
                binding.text2.setText(item.getTempMin() + "~" + item.getTempMax() + "°");
            }
            // 图
            if (item.getIconDay().length() > 0) {
                // An empty icon code skips the Glide load.
                Glide.with(getContext()).load(String.format(AppSettings.INSTANCE.getIconStyle(), item.getIconDay())).into(binding.icon);
            }

            // Set last, after the label, temperature and icon.
            binding.text1.setText(weatherText);
        } else {
            // 其他变化
            Set<String> keys = bundle.keySet();
            Collection<Unit> changes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
            for (String key : keys) {
                changes.add(Unit.INSTANCE);
            }
        }
    }

    /**
     * Nothing is released on recycling.
     */
    @Override
    public void onItemViewRecycled(ItemViewHolder holder, ItemForecast3dayBinding binding) {
    }
}
