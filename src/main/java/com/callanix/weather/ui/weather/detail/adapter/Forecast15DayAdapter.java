/*
 * Binds one row per daily forecast in a RecyclerView. Each row shows a relative day label or
 * weekday, the month/day, day and night text with icons loaded through Glide, and the daytime
 * wind. It also hands a temperature chart the adapter-wide high/low range together with the item
 * and its neighbours from getItems(). setTempRange supplies that range and should be called before
 * rows are bound, because every row's chart reads the same two fields. When the first payload is a
 * Bundle, the bind leaves the row's views untouched.
 */
package com.callanix.weather.ui.weather.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.callanix.weather.base.adapter.ItemViewHolder;
import com.callanix.weather.base.adapter.RecyclerAdapter;
import com.callanix.weather.databinding.ItemForecast15dayBinding;
import com.callanix.weather.repository.model.WeatherDaily;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import settings.AppSettings;
import app.util.ThemeColors;
import app.util.ColorUtils;

/**
 * 15天天气预报
 */
public final class Forecast15DayAdapter extends RecyclerAdapter<WeatherDaily, ItemForecast15dayBinding> {
    /**
     * Upper bound of the chart range, shared by every row and written only through setTempRange.
     */
    public int highestTemp;

    /**
     * Lower bound of the chart range, shared by every row in the same way as highestTemp.
     */
    public int lowestTemp;

    public Forecast15DayAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemForecast15dayBinding createBinding(ViewGroup parent) {
        return ItemForecast15dayBinding.inflate(getInflater(), parent, false);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, ItemForecast15dayBinding binding, WeatherDaily item, List<Object> payloads) {
        // Only the first payload is inspected. An empty payload list yields null, which means a
        // full bind.
        Object payload = CollectionsKt.getOrNull(payloads, 0);
        Bundle bundle = payload instanceof Bundle ? (Bundle) payload : null;
        if (bundle == null) {
            // The row background is the theme colour at half opacity (alpha 0.5).
            binding.getRoot().setBackgroundColor(ColorUtils.instance.setAlpha(ThemeColors.getThemeColor(getContext()), 0.5f));
            // 数据获取
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // "E" yields the short weekday name in the default locale, and "MM/dd" gives a
            // zero-padded month and day such as 03/07.
            SimpleDateFormat monthDaySdf = new SimpleDateFormat("MM/dd");
            SimpleDateFormat weekSdf = new SimpleDateFormat("E");
            Date fxDate;
            try {
                // The same raw string is compared below to the formatted yesterday, today and
                // tomorrow, so it must be exactly in yyyy-MM-dd form to match them.
                fxDate = sdf.parse(item.getFxDate());
            } catch (ParseException e) {
                // 解析失败时原样抛出
                throw sneakyThrow(e);
            }

            // The Calendar starts at the current time in the default zone. Adding -1 day rolls
            // across month and year boundaries, so the first of a month becomes the last day of
            // the previous month.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, -1);
            String yesterdayString = sdf.format(new Date(cal.getTimeInMillis()));

            // A fresh instance is needed because the previous one was moved back a day; adding 1
            // to it would give today instead of tomorrow.
            cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 1);
            String tomorrowString = sdf.format(new Date(cal.getTimeInMillis()));

            // Checks run in the order yesterday, tomorrow, today, then weekday. An item two days
            // ahead matches none of them and shows its weekday name.
            binding.forecastText4.setText(Objects.equals(item.getFxDate(), yesterdayString) ? "昨天" : Objects.equals(item.getFxDate(), tomorrowString) ? "明天" : Objects.equals(item.getFxDate(), sdf.format(new Date())) ? "今天" : weekSdf.format(fxDate));

            binding.forecastText1.setText(monthDaySdf.format(fxDate));
            binding.forecastText2.setText(item.getTextDay());
            // The icon style is a format pattern that the icon code is substituted into, and the
            // resulting string is what Glide loads.
            Glide.with(getContext()).load(String.format(AppSettings.INSTANCE.getIconStyle(), item.getIconDay())).into(binding.firstIcon);
            binding.forecastText3.setText(item.getTextNight());
            Glide.with(getContext()).load(String.format(AppSettings.INSTANCE.getIconStyle(), item.getIconNight())).into(binding.secondIcon);
            binding.forecastText5.setText(item.getWindDirDay());
            // The wind scale is shown with the suffix 级, so "3" becomes "3级".
            binding.forecastText6.setText(item.getWindScaleDay() + "级");
            
            // The layout position indexes getItems() to find the neighbours. The first row gets a
            // null previous item and the last row a null next item, so a one-item list passes null
            // on both sides.
            int position = holder.getLayoutPosition();
            WeatherDaily previousItem;
            WeatherDaily nextItem;

            if (position == 0) {
                previousItem = null;
            } else {
                previousItem = getItems().get(position - 1);
            }
            if (position == getItems().size() - 1) {
                nextItem = null;
            } else {
                nextItem = getItems().get(position + 1);
            }
            // Both temperatures stay 0 until setTempRange is called.
            binding.tempChart.setData(highestTemp, lowestTemp, previousItem, item, nextItem);
        } else {
            // 其他变化
            Set<String> keys = bundle.keySet();
            Collection<Unit> changes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
            for (String key : keys) {
                changes.add(Unit.INSTANCE);
            }
        }
    }

    /***
     * 设置温度图的最高和最低温度
     * @param highestTemp 最高温度
     * @param lowestTemp 最低温度
     */
    public final void setTempRange(int highestTemp, int lowestTemp) {
        // Only the fields change. Rows already bound keep their old range until they are bound
        // again.
        this.highestTemp = highestTemp;
        this.lowestTemp = lowestTemp;
    }

    /**
     * Nothing is released on recycling; the next full bind overwrites every view this adapter
     * sets.
     */
    @Override
    public void onItemViewRecycled(ItemViewHolder holder, ItemForecast15dayBinding binding) {
    }

    /**
     * The cast to T is erased at runtime, so a checked exception such as ParseException escapes
     * without being declared. The RuntimeException return type lets callers write throw
     * sneakyThrow(e); the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
