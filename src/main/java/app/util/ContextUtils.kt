/*
 * Each preference call fetches the default SharedPreferences and reads or writes one key. Toasts
 * go through runOnUI, while the dialog, clipboard and activity starts run on the calling thread.
 * restart ends the process after asking for the launcher activity.
 */
package app.util

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.callanix.weather.R
import kotlin.system.exitProcess

/**
 * Preferences, toasts, clipboard and other small Context helpers. Preferences are the app's
 * default SharedPreferences, the same file the settings screens write.
 */
object ContextUtils {

    /**
     * Looked up again on each call; every getter and setter below goes through it.
     */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun getString(context: Context, key: String, defValue: String?): String? =
        getPreferences(context).getString(key, defValue)

    @JvmStatic
    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        getPreferences(context).getBoolean(key, defValue)

    @JvmStatic
    fun getInt(context: Context, key: String, defValue: Int): Int =
        getPreferences(context).getInt(key, defValue)

    @JvmStatic
    fun getFloat(context: Context, key: String, defValue: Float): Float =
        getPreferences(context).getFloat(key, defValue)

    /**
     * apply() changes the in-memory value at once and writes to disk in the background, as do the
     * other setters.
     */
    @JvmStatic
    fun putString(context: Context, key: String, value: String?) =
        getPreferences(context).edit().putString(key, value).apply()

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) =
        getPreferences(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) =
        getPreferences(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun putPrefInt(context: Context, key: String, value: Int) = putInt(context, key, value)

    @JvmStatic
    fun putFloat(context: Context, key: String, value: Float) =
        getPreferences(context).edit().putFloat(key, value).apply()

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) =
        getPreferences(context).edit().putLong(key, value).apply()

    /**
     * Safe from any thread: the toast is posted to the main thread.
     */
    @JvmStatic
    fun showToast(context: Context, message: CharSequence?) {
        // Short toast; showMessage shows the long one.
        runOnUI { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The string is resolved on the calling thread before the toast is posted.
     */
    @JvmStatic
    fun showToast(context: Context, @StringRes messageRes: Int) =
        showToast(context, context.getString(messageRes))

    @JvmStatic
    fun showMessage(context: Context, message: CharSequence) {
        runOnUI { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
    }

    @JvmStatic
    fun showDialog(context: Context, title: CharSequence, message: CharSequence) {
        // Runs on the calling thread and needs a context that can show a window, such as an
        // Activity.
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    @JvmStatic
    fun copyToClipboard(context: Context, text: CharSequence, label: CharSequence) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        // The toast shows the label, not the copied text.
        showToast(context, label)
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // NEW_TASK lets a non-Activity context start the activity; with no app to handle the Uri,
        // startActivity throws.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Starts the launcher activity in a new task and ends this process.
     */
    @JvmStatic
    fun restart(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // CLEAR_TASK removes the task's old activities, so the app comes back with only the
        // launcher screen.
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        // Ends the process right after the start request, so no code after this call runs.
        exitProcess(0)
    }

    /**
     * Writes the settings screens' default values for keys not yet set.
     */
    @JvmStatic
    fun initDefaults(context: Context) {
        // readAgain true makes each XML be read on every call rather than only the first time.
        PreferenceManager.setDefaultValues(context, R.xml.pref_more_settings, true)
        PreferenceManager.setDefaultValues(context, R.xml.pref_play_sound, true)
        PreferenceManager.setDefaultValues(context, R.xml.pref_config_tts, true)
    }

    /**
     * Only the night bits of uiMode are compared. For example, 0x21 (night yes, normal type)
     * masked with 0x30 gives 0x20, so the result is true.
     */
    @JvmStatic
    fun isSystemNightMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES

    /**
     * ContextCompat resolves the colour against the context's theme where the platform supports
     * it.
     */
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}
