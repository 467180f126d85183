/*
 * Holds the default theme list, which ThemeConfigLoader loads on the first getThemeConfigs call
 * and which is reused afterwards.
 */
package settings;

import com.callanix.weather.help.ThemeConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class ThemeConfigs {

    public static final ThemeConfigs INSTANCE = new ThemeConfigs();
    /**
     * Kotlin's default lazy locks during the first load. If the loader throws, nothing is cached
     * and the next call retries.
     */
    public static final Lazy themeConfigs$delegate = LazyKt.lazy(ThemeConfigLoader.INSTANCE);

    public final List<ThemeConfig.Config> getThemeConfigs() {
        return (List) themeConfigs$delegate.getValue();
    }
}
