/*
 * Hosts one WebView whose address arrives as the "url" extra set by createIntent. It also defines
 * showPage, the helper both this screen and the feedback screen use to turn on JavaScript, keep
 * navigation inside the WebView, and drive the progress bar and title bar. Back moves through the
 * page history before it closes the activity.
 */
package com.callanix.weather.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.callanix.weather.base.BaseActivity
import com.callanix.weather.databinding.ActivityWebBinding
import com.callanix.weather.ui.widget.TitleBar

/**
 * Shows one web page inside the app; the title bar takes the page's title.
 */
class WebActivity : BaseActivity<ActivityWebBinding>() {

    companion object {
        /**
         * Use this to start the screen, so the extra key matches the one initView reads.
         */
        fun createIntent(context: Context, url: String): Intent =
            Intent(context, WebActivity::class.java).putExtra("url", url)
    }

    override fun inflateBinding() = ActivityWebBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra loads an empty URL rather than passing null.
        binding.webView.showPage(intent.getStringExtra("url").orEmpty(), binding.titleBar, binding.progressBar)
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}

internal fun WebView.showPage(url: String, titleBar: TitleBar, progressBar: ProgressBar) {
    settings.javaScriptEnabled = true
    // A plain WebViewClient makes followed links load in this WebView instead of handing them to
    // an external browser.
    webViewClient = WebViewClient()
    webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progressBar.progress = newProgress
            // The bar stays visible while loading and hides at 100; for example, 40 shows 40
            // percent and 100 hides it.
            progressBar.isVisible = newProgress < 100
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            titleBar.setTitle(title)
        }
    }
    loadUrl(url)
}
