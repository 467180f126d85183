/*
 * Captures the system Resources configuration once at class load and hands out that same object
 * from a static field and getter.
 */
package app.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class SystemConfig {
    final public static Configuration systemConfiguration;

    static {
        systemConfiguration = Resources.getSystem().getConfiguration();
    }

    public static final Configuration getSystemConfiguration() {
        return systemConfiguration;
    }
}
