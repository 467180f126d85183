/*
 * Opens ConfigActivity with different "configType" extras and checks the page each one gives.
 * Covered are which fragment and toolbar title a type selects, and that the more-settings switches
 * write AppSettings. Also covered are that a change to the appMode preference shows the
 * notification rows, that the status bar icon style follows how dark the theme colour is, and that
 * tapping a theme preset stores the theme colour. Each page is started fresh through open() and
 * read back from the full-screen container, so a test sees only what the activity put there during
 * setup.
 */
package com.callanix.weather.settings

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import androidx.recyclerview.widget.RecyclerView
import app.util.ColorUtils
import app.util.ContextUtils
import app.util.ThemeColors
import com.callanix.weather.App
import com.callanix.weather.R
import com.callanix.weather.help.ThemeConfig
import com.callanix.weather.ui.activity.ConfigActivity
import com.callanix.weather.ui.fragment.AutoStartSettingsFragment
import com.callanix.weather.ui.fragment.ContactUsFragment
import com.callanix.weather.ui.fragment.ExperimentalFragment
import com.callanix.weather.ui.fragment.MoreSettingsFragment
import com.callanix.weather.ui.fragment.PlaySoundFragment
import com.callanix.weather.ui.fragment.TTSConfigFragment
import com.callanix.weather.ui.fragment.ThemeConfigFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import settings.AppSettings
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class ConfigPagesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs the activity through create, start and resume with configType in its intent, which is
     * how it chooses a page.
     */
    private fun open(configType: Int): ActivityController<ConfigActivity> =
        Robolectric.buildActivity(
            ConfigActivity::class.java,
            Intent(app, ConfigActivity::class.java).putExtra("configType", configType)
        ).setup()

    /**
     * Returns the fragment in the full-screen container, or null if the activity placed none
     * there.
     */
    private fun ConfigActivity.page(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container)

    @Test
    fun eachPageOpensWithItsTitle() {
        // Maps each configType to its title string and fragment class; types not listed here are
        // not checked.
        val pages: Map<Int, Pair<Int, KClass<out Fragment>>> = mapOf(
            1 to (R.string.title_theme to ThemeConfigFragment::class),
            3 to (R.string.title_play_sound to PlaySoundFragment::class),
            6 to (R.string.title_more_settings to MoreSettingsFragment::class),
            7 to (R.string.title_labs to ExperimentalFragment::class),
            8 to (R.string.title_contact_us to ContactUsFragment::class),
            10 to (R.string.title_tts to TTSConfigFragment::class),
            11 to (R.string.title_auto_start to AutoStartSettingsFragment::class),
        )
        pages.forEach { (type, page) ->
            val activity = open(type).get()
            // The type goes into the assertion message so that a failure names the page.
            assertEquals("type $type", app.getString(page.first), activity.binding.titleBar.toolbar.title)
            assertTrue("type $type", page.second.isInstance(activity.page()))
        }
    }

    @Test
    fun moreSettingsSwitchesWriteTheirPrefs() {
        val fragment = open(6).get().page() as PreferenceFragmentCompat
        val hide = fragment.findPreference<TwoStatePreference>("hideFromRecent")!!
        val notifications = fragment.findPreference<TwoStatePreference>("notifications")!!

        // One click flips each switch: hideFromRecent must end true and notifications must end
        // false.
        hide.performClick()
        notifications.performClick()

        assertTrue(AppSettings.INSTANCE.hideFromRecent)
        assertEquals(false, AppSettings.INSTANCE.notifications)
    }

    @Test
    fun appModeIsTakenUpAndShowsTheNotificationRows() {
        val fragment = open(6).get().page() as MoreSettingsFragment
        // Under the default app mode the notifications row is hidden.
        assertEquals(false, fragment.findPreference<TwoStatePreference>("notifications")!!.isVisible)

        // The preference is written directly and not through the page, yet it must reach
        // App.appMode once the main looper runs.
        ContextUtils.putString(app, "appMode", "2")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("2", App.appMode)
        // A newly opened page reads the new mode and shows the row.
        val reopened = open(6).get().page() as MoreSettingsFragment
        assertTrue(reopened.findPreference<TwoStatePreference>("notifications")!!.isVisible)
    }

    @Test
    fun theStatusBarIconsTurnDarkOnlyOnALightThemeColour() {
        // Stores the colour, opens the theme page and reports whether the light-status-bar flag is
        // clear, which means the icons stay light.
        fun lightIcons(themeColour: Int): Boolean {
            ContextUtils.putInt(app, ThemeConfig.PRIMARY_COLOR, themeColour)
            // systemUiVisibility holds the flags the activity set on its window during setup.
            val flags = open(1).get().window.decorView.systemUiVisibility
            return flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == 0
        }

        assertTrue(ColorUtils.instance.isDark(Color.BLACK))
        assertFalse(ColorUtils.instance.isDark(Color.WHITE))
        // The hex colour counts as dark, so the flag stays clear and the icons stay light. White
        // counts as light, so the flag is set and the icons turn dark.
        assertTrue(lightIcons(Color.parseColor("#1E88E5")))
        assertFalse(lightIcons(Color.WHITE))
    }

    @Test
    fun aThemePresetBecomesTheThemeColour() {
        val activity = open(1).get()
        val list = activity.page()!!.requireView() as RecyclerView
        // Measuring and laying out by hand creates the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The preset at position 1 must become the colour that ThemeColors reports.
        assertEquals(Color.parseColor("#009688"), ThemeColors.getThemeColor(app))
    }
}
