package com.callanix.weather.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.util.FingerprintHelper
import com.callanix.weather.base.VMBaseActivity
import com.callanix.weather.data.appDb
import com.callanix.weather.databinding.ActivityMainBinding
import com.callanix.weather.service.WeatherClockService
import com.callanix.weather.ui.clock.ClockFragment
import com.callanix.weather.ui.main.SettingsFragment
import com.callanix.weather.ui.weather.WeatherFragment
import com.callanix.weather.ui.widget.FingerprintDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import settings.AppSettings.INSTANCE as AppSettings

/**
 * The app's tabs (weather, chimes, settings) in a ViewPager under a bottom navigation bar. On
 * start it runs the chime and alarm chores, starts the clock service, and asks for a first city
 * when none is saved.
 */
class MainActivity : VMBaseActivity<ActivityMainBinding, MainViewModel>() {

    override val viewModel by viewModels<MainViewModel>()

    /**
     * Factories rather than instances, so the pager adapter creates each tab only when it needs
     * one.
     */
    private val pages: List<() -> Fragment> = listOf(
        { WeatherFragment() }, { ClockFragment() }, { SettingsFragment() }
    )

    override fun inflateBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps all three tabs alive, so switching back to a tab does not recreate it.
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.adapter = object :
            FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            // getItem must return a new fragment each time, which is why the factory is called
            // here.
            override fun getItem(position: Int): Fragment = pages[position]()
        }
        // Each menu item's order must match its page index, 0 to 2.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            binding.viewPager.currentItem = item.order
            true
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the bottom bar in step when the user swipes between pages.
                binding.bottomNavigationView.menu.getItem(position).isChecked = true
            }
        })
        viewModel.postLoad()
        viewModel.postLoadAlarm(this)
        viewModel.scheduleAlarmWork()
        startService(Intent(this, WeatherClockService::class.java))
        // Only on a fresh start, so a rotation does not show the lock again.
        if (savedInstanceState == null && AppSettings.privacyMode && FingerprintHelper.INSTANCE.isMarshmallowOrLater()) {
            FingerprintDialog.showLock(this)
        }
        if (appDb.cityDao.getCount() == 0) {
            // Posted once the tabs exist: the weather tab only hears events sent after it observes.
            binding.viewPager.post { LiveEventBus.get<String>("addCity").post("") }
        }
    }
}
