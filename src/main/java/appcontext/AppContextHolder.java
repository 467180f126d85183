package appcontext;

import android.content.Context;

/**
 * Holds the application context; App sets it in attachBaseContext, before any other code runs.
 */
public final class AppContextHolder {
    private static Context appContext;

    private AppContextHolder() {
    }

    /**
     * Null until setAppContext has been called.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
