/*
 * A card view, inflated from XML, whose background is set once in the constructor from the
 * card_background colour resource.
 */
package com.callanix.weather.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.callanix.weather.R;

import settings.AppSettings;
import app.util.ThemeColors;
import app.util.ColorUtils;

/**
 * 带颜色的卡片
 */
public final class AccentCardView extends CardView {
    /**
     * Only the layout-inflation constructor exists, so the card is meant to be declared in XML.
     */
    public AccentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (AppSettings.INSTANCE.isNightMode()) {
            ColorUtils.instance.scaleBrightness(ThemeColors.getThemeColor(context), 1.2f);
        } else {
            ColorUtils.instance.scaleBrightness(ThemeColors.getThemeColor(context), 0.95f);
        }
        setCardBackgroundColor(getResources().getColor(R.color.card_background));
    }
}
