package com.callanix.weather.ui.activity

import android.content.Intent
import android.os.Bundle
import ads.AdManagerHolder.INSTANCE as AdManagerHolder
import com.callanix.weather.App
import com.callanix.weather.R
import com.callanix.weather.base.BaseActivity
import com.callanix.weather.databinding.ActivitySplashBinding
import dialogs.AlertDialogs
import settings.AppSettings.INSTANCE as AppSettings

/**
 * Launcher. On the first run the user accepts the terms before the ad, analytics and crash SDKs
 * start; afterwards the splash ad runs in frameLayout and then the main screen opens.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun inflateBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // On the first run, the ad, analytics and crash SDKs start only after the user agrees.
        if (AppSettings.firstInstall) {
            AlertDialogs.alert(this, R.string.splash_terms_title, R.string.splash_terms_message) {
                // The user must pick a button; back presses and outside taps cannot skip the
                // terms.
                isCancelable = false
                positiveButton(R.string.splash_agree) {
                    // Cleared first, so later launches take the splash-ad path.
                    AppSettings.firstInstall = false
                    App.initAds(this@SplashActivity)
                    App.initUmeng(this@SplashActivity)
                    App.initCrashReporting(application)
                    startMain()
                }
                // Declining closes this screen while firstInstall stays true, so the terms show
                // again on the next launch.
                negativeButton(R.string.splash_disagree) { finish() }
            }.show()
        } else {
            // The callback opens the main screen once the ad is done.
            AdManagerHolder.appLaunchAd(this, binding.frameLayout) { startMain() }
        }
    }

    private fun startMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
