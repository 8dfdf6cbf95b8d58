/*
 * Hosts a WebView that shows the page whose address arrives in the launching intent's
 * "live_chat_url" extra. onCreate inflates the layout, calls AppChecks.setSecureFlag, finds the
 * WebView and applies enableWebViewSettings before loading the URL, so the page starts with
 * JavaScript, DOM storage and multiple windows already on. If the extra is absent, nothing is
 * loaded and the view stays blank. newIntent builds an intent with no extras, so callers must add
 * "live_chat_url" themselves.
 */
package com.garvoRa.features.youtube

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import com.garvoRa.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppChecks
import unnamed.Logger

@AndroidEntryPoint
class YoutubePlayerActivity : Hilt_YoutubePlayerActivity() {
    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView

    /**
     * A null WebView or null settings leaves everything unchanged. Any exception is logged with
     * its message and swallowed, so the settings after the failing one are never applied.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun enableWebViewSettings(mwebview: WebView?) {
        try {
            if (mwebview != null) {
                if (mwebview.settings != null) {
                    mwebview.settings.loadsImagesAutomatically = true
                    mwebview.settings.useWideViewPort = true
                    mwebview.settings.setDisplayZoomControls(false)
                    mwebview.settings.loadWithOverviewMode = true
                    mwebview.settings.domStorageEnabled = true
                    mwebview.settings.allowFileAccess = false
                    mwebview.settings.javaScriptCanOpenWindowsAutomatically = true
                    mwebview.settings.javaScriptEnabled = true
                    mwebview.settings.setSupportZoom(true)
                    mwebview.settings.pluginState = WebSettings.PluginState.ON
                    mwebview.settings.setSupportMultipleWindows(true)
                    mwebview.settings.allowFileAccessFromFileURLs = false
                    mwebview.settings.allowUniversalAccessFromFileURLs = false
                    mwebview.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
                }
            }
        } catch (ex: Exception) {
            Logger.e(
                "Exception caught in enableWebViewSettings ==>> %s ",
                ex.message
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_player)
        AppChecks.setSecureFlag(this)
        webView = findViewById(R.id.web_view)
        enableWebViewSettings(webView)
        intent.getStringExtra("live_chat_url")?.let {
            Logger.e("url ==>> $it")
            webView.loadUrl(it)
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, YoutubePlayerActivity::class.java)
        }
    }
}
