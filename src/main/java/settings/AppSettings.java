/*
 * Exposes the app's preferences as typed getters and setters on one shared instance. Most
 * accessors read or write a single stored key through ContextUtils against the application
 * context, with a fixed default when the key is absent, so each call sees the current stored
 * value. Two values are instead cached in static fields. userAgent is computed once when the class
 * initializes. darkTheme is computed then and refreshed by the preference-change callback whenever
 * themeMode changes. Theme handling treats themeMode "1", "2" and "3" as fixed choices, and any
 * other value defers to the system night setting through resolveNightMode.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.ContextUtils;
import app.util.GsonHolder;

import appcontext.AppContextHolder;

import com.callanix.weather.repository.InspectionRemoteDataSource;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 应用配置.
 */
public final class AppSettings implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final boolean debug = false;
    /**
     * Declared before the static block so INSTANCE is already assigned when that block calls
     * fetchUserAgent on it. Static initializers run in textual order, so moving this line below
     * the block would make that call hit a null reference.
     */
    public static final AppSettings INSTANCE = new AppSettings();

    /**
     * Set once during class initialization. Writing the userAgent preference later changes neither
     * this field nor getUserAgent unless fetchUserAgent's result is assigned here again.
     */
    public static String userAgent;
    /**
     * True only when themeMode is exactly "3". For that same value resolveNightMode returns false,
     * so darkTheme is true while isNightMode is false.
     */
    public static boolean darkTheme;

    static {
        userAgent = INSTANCE.fetchUserAgent();
        // The null default makes an unset key compare unequal to "3", giving false.
        darkTheme = Intrinsics.areEqual(ContextUtils.getString(AppContextHolder.getAppContext(), "themeMode", null), "3");
    }

    public final String getShowFiveStar() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "showFiveStar", "0");
    }

    public final void setShowFiveStar(String value) {
        ContextUtils.putString(AppContextHolder.getAppContext(), "showFiveStar", value);
    }

    public final boolean getShowDetailAddress() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "showDetailAddress", true);
    }

    public final boolean getNotifications() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "notifications", true);
    }

    public final void setNotifications(boolean value) {
        ContextUtils.putBoolean(AppContextHolder.getAppContext(), "notifications", value);
    }

    public final boolean getOpenListeningNotification() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "isOpenListeningNotification", false);
    }

    public final boolean getIgnoreOngoing() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "ignoreOngoing", true);
    }

    public final String getIconStyle() {
        // The default is a pattern built from the remote data source's base URL, with a %s slot
        // for String.format-style substitution.
        return ContextUtils.getString(AppContextHolder.getAppContext(), "iconStyle", InspectionRemoteDataSource.getBaseUrl() + "/static/icon/s4/%s.png");
    }

    public final String getSceneMode() {
        // Gson serializes the Integer array as "[0,1,2]". The setting is stored and returned as
        // JSON text, not as a list.
        return ContextUtils.getString(AppContextHolder.getAppContext(), "sceneMode", GsonHolder.getGsonHolder().toJson(new Integer[] { 0, 1, 2 }));
    }

    public final void setSceneMode(String value) {
        ContextUtils.putString(AppContextHolder.getAppContext(), "sceneMode", value);
    }

    public final String getSleepTime1() {
        // Returns an empty string when the key has never been written; getSleepTime2 behaves the
        // same way.
        return ContextUtils.getString(AppContextHolder.getAppContext(), "sleepTime1", "");
    }

    public final void setSleepTime1(String value) {
        ContextUtils.putString(AppContextHolder.getAppContext(), "sleepTime1", value);
    }

    public final String getSleepTime2() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "sleepTime2", "");
    }

    public final void setSleepTime2(String value) {
        ContextUtils.putString(AppContextHolder.getAppContext(), "sleepTime2", value);
    }

    public final String getStreamType() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "streamType", "3");
    }

    public final String getAudioStream() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "audioStream", "raw-24khz-16bit-mono-pcm");
    }

    public final void setAudioStream(String value) {
        ContextUtils.putString(AppContextHolder.getAppContext(), "audioStream", value);
    }

    public final String getAzureKey() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "azure_key", "");
    }

    public final void setAzureKey(String value) {
        ContextUtils.putString(AppContextHolder.getAppContext(), "azure_key", value);
    }

    public final String getAzureLocation() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "azure_location", "koreacentral");
    }

    public final String getAzureType() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "azure_type", "0");
    }

    public final boolean getEnableTts() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "enable_tts", false);
    }

    public final String getTtsEngine() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "ttsEngine", "0");
    }

    public final String getTtsShortName() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "ttsShortName", "zh-CN-XiaoxiaoNeural");
    }

    public final void setTtsShortName(String value) {
        ContextUtils.putString(AppContextHolder.getAppContext(), "ttsShortName", value);
    }

    public final int getTtsSpeechRate() {
        // An int kept under its own key, separate from the float read by getTtsSpeed; changing one
        // leaves the other as it was.
        return ContextUtils.getInt(AppContextHolder.getAppContext(), "ttsSpeechRate", 5);
    }

    public final float getTtsSpeed() {
        return ContextUtils.getFloat(AppContextHolder.getAppContext(), "ttsSpeed", 1.0f);
    }

    public final void setTtsSpeed(float value) {
        ContextUtils.putFloat(AppContextHolder.getAppContext(), "ttsSpeed", value);
    }

    public final String getTtsStyle() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "ttsStyle", "Default");
    }

    public final void setTtsStyle(String value) {
        ContextUtils.putString(AppContextHolder.getAppContext(), "ttsStyle", value);
    }

    public final float getStyleDegree() {
        return ContextUtils.getFloat(AppContextHolder.getAppContext(), "styleDegree", 1.0f);
    }

    public final void setStyleDegree(float value) {
        ContextUtils.putFloat(AppContextHolder.getAppContext(), "styleDegree", value);
    }

    public final int getTtsVolume() {
        return ContextUtils.getInt(AppContextHolder.getAppContext(), "ttsVolume", 0);
    }

    public final void setTtsVolume(int value) {
        ContextUtils.putInt(AppContextHolder.getAppContext(), "ttsVolume", value);
    }

    /**
     * Returns the cached static value instead of rereading storage, unlike most getters here.
     */
    public final String getUserAgent() {
        return userAgent;
    }

    public final boolean getQueueFlush() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "queueFlush", false);
    }

    public final boolean getPlayScreenOff() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "playScreenOff", false);
    }

    public final String getPlaySoundResId() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "playSoundResId", "");
    }

    public final void setPlaySoundResId(String value) {
        ContextUtils.putString(AppContextHolder.getAppContext(), "playSoundResId", value);
    }

    public final String getBackgroudMusic() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "backgroudMusic", "2");
    }

    public final boolean getVolumeChangedStop() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "volumeChangedStop", true);
    }

    /**
     * Cached like getUserAgent; onSharedPreferenceChanged is the only place that refreshes it
     * after class initialization.
     */
    public final boolean getDarkTheme() {
        return darkTheme;
    }

    /**
     * Writes only when the resolved state differs. Example: with themeMode "0", the system dark
     * and nightMode true, nothing is written and the app keeps following the system; with the system light
     * it stores "2". Once "1" or "2" is written, the system setting no longer applies.
     */
    public final void setNightMode(boolean nightMode) {
        // The comparison uses the resolved state, not the raw stored string. Example: with
        // themeMode "3", isNightMode is false, so setNightMode(true) replaces it with "2", while
        // setNightMode(false) leaves "3" in place.
        if (isNightMode() != nightMode) {
            if (nightMode) {
                ContextUtils.putString(AppContextHolder.getAppContext(), "themeMode", "2");
            } else {
                ContextUtils.putString(AppContextHolder.getAppContext(), "themeMode", "1");
            }
        }
    }

    public final boolean getFirstInstall() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "isFirstInstall", true);
    }

    public final void setFirstInstall(boolean value) {
        ContextUtils.putBoolean(AppContextHolder.getAppContext(), "isFirstInstall", value);
    }

    public final int getFlipLevel() {
        return ContextUtils.getInt(AppContextHolder.getAppContext(), "flipLevel", 8);
    }

    public final void setFlipLevel(int value) {
        ContextUtils.putInt(AppContextHolder.getAppContext(), "flipLevel", value);
    }

    public final boolean getFlipStop() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "flipStop", true);
    }

    public final boolean getHideFromRecent() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "hideFromRecent", false);
    }

    public final String getLocation() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "location", "");
    }

    public final void setLocation(String value) {
        ContextUtils.putString(AppContextHolder.getAppContext(), "location", value);
    }

    public final boolean getDebug() {
        return debug;
    }

    public final int getCTimeMode() {
        return ContextUtils.getInt(AppContextHolder.getAppContext(), "cTimeMode", 1);
    }

    public final void setCTimeMode(int value) {
        ContextUtils.putInt(AppContextHolder.getAppContext(), "cTimeMode", value);
    }

    public final boolean getPrivacyMode() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "privacyMode", false);
    }

    /**
     * Resolves against the application context; call resolveNightMode directly when a different
     * context must be checked.
     */
    public final boolean isNightMode() {
        return resolveNightMode(AppContextHolder.getAppContext());
    }

    public final boolean resolveNightMode(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The default "0" makes an unset key fall through the switch to the system setting.
        String themeMode = ContextUtils.getString(context, "themeMode", "0");
        // This guard keeps the string switch from throwing, since switching on a null String
        // raises NullPointerException.
        if (themeMode != null) {
            // Example: "2" returns true whatever the system uses, "3" returns false even though
            // darkTheme is true for it, and "0" or any unlisted value leaves the switch without
            // returning.
            switch (themeMode) {
                case "1":
                    return false;
                case "2":
                    return true;
                case "3":
                    return false;
            }
        }
        // Reached for "0", for unlisted values and for null.
        return ContextUtils.isSystemNightMode(context);
    }

    public final boolean getSaveLog() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "saveLog", false);
    }

    public final void setSaveLog(boolean saveLog) {
        ContextUtils.putBoolean(AppContextHolder.getAppContext(), "saveLog", saveLog);
    }

    public final boolean getTransparentStatusBar() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "transparentStatusBar", true);
    }

    public final void setAdExpireTime(long value) {
        ContextUtils.putLong(AppContextHolder.getAppContext(), "adExpireTime", value);
    }

    public final String getAppMode() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "appMode", "0");
    }

    public final boolean getAppWidgetsAutoRefresh() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "appWidgetsAutoRefresh", true);
    }

    public final String getAppWidgetsHistoryDay() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "appWidgetsHistoryDay", "1");
    }

    public final String getAppWidgetsItemClick() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "appWidgetsItemClick", "3");
    }

    public final String getAppWidgetsItemType() {
        return ContextUtils.getString(AppContextHolder.getAppContext(), "appWidgetsItemType", "0");
    }

    public final boolean getAppWidgetsShowTodayDate() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "appWidgetsShowTodayDate", true);
    }

    public final boolean getClearCache() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "ClearCache", true);
    }

    public final void setClearCache(boolean value) {
        ContextUtils.putBoolean(AppContextHolder.getAppContext(), "ClearCache", value);
    }

    public final int getBarElevation() {
        return ContextUtils.getInt(AppContextHolder.getAppContext(), "barElevation", 0);
    }

    public final void setBarElevation(int value) {
        ContextUtils.putInt(AppContextHolder.getAppContext(), "barElevation", value);
    }

    public final boolean getImmNavigationBar() {
        return ContextUtils.getBoolean(AppContextHolder.getAppContext(), "immNavigationBar", true);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a themeMode change refreshes the cached darkTheme; other keys, including userAgent,
        // leave the static fields as they were. The callback fires only while this object is
        // registered on the matching SharedPreferences.
        if (Intrinsics.areEqual(key, "themeMode")) {
            // Re-reads through ContextUtils instead of using the passed sharedPreferences, so it
            // depends on both referring to the same stored data.
            darkTheme = Intrinsics.areEqual(ContextUtils.getString(AppContextHolder.getAppContext(), "themeMode", null), "3");
        }
    }

    /**
     * Returns the stored userAgent preference, or a fixed desktop Chrome on Windows user agent
     * when the key is unset or blank.
     */
    public final String fetchUserAgent() {
        String USER_AGENT_CHROME_WIN10 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/81.0.4044.138 Safari/537.36";
        String str = ContextUtils.getString(AppContextHolder.getAppContext(), "userAgent", null);
        // isBlank treats whitespace-only text as empty: a stored "   " falls back to the default,
        // while "abc" is returned as it is.
        if (str == null || StringsKt.isBlank(str)) {
            str = USER_AGENT_CHROME_WIN10;
        }
        return str;
    }
}
