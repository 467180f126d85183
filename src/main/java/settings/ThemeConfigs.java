package settings;

import com.callanix.weather.help.ThemeConfig;

import j4.Lazy;
import j4.LazyKt;

import java.util.List;

public final class ThemeConfigs {

    public static final ThemeConfigs INSTANCE = new ThemeConfigs();
    /**
     * Loaded from assets on first getValue; later calls return that same list.
     */
    public static final Lazy themeConfigs$delegate = LazyKt.lazy(ThemeConfigLoader.INSTANCE);

    public final List<ThemeConfig.Config> getThemeConfigs() {
        return (List) themeConfigs$delegate.getValue();
    }
}
