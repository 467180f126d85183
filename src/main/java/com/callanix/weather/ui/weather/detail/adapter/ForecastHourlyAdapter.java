/*
 * Binds one row per hourly forecast. Each row shows the hour, or 现在 for the first row, plus wind
 * direction and scale, condition text, temperature, and an icon loaded through Glide. The
 * timestamp is parsed from an ISO-style string with a zone offset and re-formatted in the device's
 * default zone. When the first payload is a Bundle, the bind leaves the row's views untouched.
 */
package com.callanix.weather.ui.weather.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.callanix.weather.base.adapter.ItemViewHolder;
import com.callanix.weather.base.adapter.RecyclerAdapter;
import com.callanix.weather.databinding.ItemForecastHourlyBinding;
import com.callanix.weather.repository.model.Hourly;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import settings.AppSettings;
import app.util.ThemeColors;
import app.util.ColorUtils;

public final class ForecastHourlyAdapter extends RecyclerAdapter<Hourly, ItemForecastHourlyBinding> {
    public ForecastHourlyAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemForecastHourlyBinding createBinding(ViewGroup parent) {
        return ItemForecastHourlyBinding.inflate(getInflater(), parent, false);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, ItemForecastHourlyBinding binding, Hourly item, List<Object> payloads) {
        Object payload = CollectionsKt.getOrNull(payloads, 0);
        // Only the first payload is checked. A missing or non-Bundle payload means a full bind.
        Bundle bundle = payload instanceof Bundle ? (Bundle) payload : null;
        if (bundle == null) {
            binding.getRoot().setBackgroundColor(ColorUtils.instance.setAlpha(ThemeColors.getThemeColor(getContext()), 0.5f));
            // The XXX pattern needs an ISO zone offset such as +08:00 after the minutes. A
            // ParseException is rethrown unchecked.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX");
            // Formatting uses the default time zone, so the parsed offset is converted. A
            // 14:00+08:00 time appears as "14时" only on a device whose zone is +08:00.
            SimpleDateFormat hourSdf = new SimpleDateFormat("HH时");
            Date fxTime;
            try {
                // A string without a zone offset, or with seconds after the minutes, fails to
                // parse and is rethrown from the bind.
                fxTime = sdf.parse(item.getFxTime());
            } catch (ParseException e) {
                // 解析失败时原样抛出
                throw sneakyThrow(e);
            }

            // Row 0 always reads 现在, whatever its fxTime.
            binding.text3.setText(holder.getLayoutPosition() == 0 ? "现在" : hourSdf.format(fxTime));
            binding.text4.setText(item.getWindDir());
            // "3" is shown as "3级"; the temperature below gets a degree sign in the same way.
            binding.text5.setText(item.getWindScale() + "级");
            binding.text1.setText(item.getText());
            binding.text2.setText(item.getTemp() + "°");
            
            // The icon code is substituted into the configured icon-style pattern, and Glide loads
            // the resulting string.
            Glide.with(getContext())
                    .load(String.format(AppSettings.INSTANCE.getIconStyle(), item.getIcon()))
                    .into(binding.icon);

        } else {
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
    public void onItemViewRecycled(ItemViewHolder holder, ItemForecastHourlyBinding binding) {
    }

    /**
     * The erased cast lets the checked ParseException propagate undeclared. Callers write throw
     * sneakyThrow(e) so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
