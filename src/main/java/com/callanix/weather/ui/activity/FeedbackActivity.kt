/*
 * Loads a fixed feedback page through the showPage helper from WebActivity.kt, so the title bar
 * and progress bar behave as they do on that screen.
 */
package com.callanix.weather.ui.activity

import android.os.Bundle
import com.callanix.weather.base.BaseActivity
import com.callanix.weather.databinding.ActivityFeedbackBinding

/**
 * The online feedback form.
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    override fun inflateBinding() = ActivityFeedbackBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.webView.showPage("https://app.example/feedback.html", binding.titleBar, binding.progressBar)
    }

    override fun onBackPressed() {
        // Back first steps through the page's own history and leaves the activity only when there
        // is nothing left to go back to.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
