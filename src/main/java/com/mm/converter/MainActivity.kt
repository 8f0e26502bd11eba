/*
 * Hosts a WebView that shows a bundled HTML page and lets that page ask native code to switch
 * tabs. The page calls Android.onTabClick through the JavaScript bridge. runCallback reports a
 * result, and when it is true the tab name is posted to the UI thread and passed to the page's
 * window.switchTab. Back presses first go back in the WebView history, then show the exit dialog,
 * then fall back to default handling.
 */
package com.mm.converter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import com.mm.converter.databinding.ActivityMainBinding
import dialog.ExitDialog
import org.json.JSONObject
import res.R

class MainActivity : ViewBindingActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {
    private var container: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar colour is only applied when the window draws the system bar backgrounds,
        // and light status bar icons keep them readable on white.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.WHITE
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true

        // Must run after super.onCreate, because that call creates viewBinding.
        setupWebView()
        setupExitDialog()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        viewBinding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            allowContentAccess = true
            allowFileAccess = true
            databaseEnabled = true
            setGeolocationEnabled(true)
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        // The page can call methods on this object as Android.onTabClick.
        viewBinding.webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun onTabClick(tabName: String) {
                runCallback { isValid ->
                    if (isValid) {
                        // Bridge calls arrive on a WebView background thread, but
                        // evaluateJavascript must run on the UI thread, so the call is posted.
                        viewBinding.webView.post { switchTab(tabName) }
                    }
                }
            }
        }, "Android")

        viewBinding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
            }
        }

        viewBinding.webView.loadUrl("file:///android_asset/web/index.html")
        container = findViewById(R.id.container)
        onWebViewReady()
    }

    /**
     * WebView 設定完成後呼叫。
     */
    fun onWebViewReady() {
    }

    fun interface Callback {
        fun onResult(isValid: Boolean)
    }

    /**
     * 直接以 true 回呼。
     */
    fun runCallback(callback: Callback) {
        // The callback runs at once with true, so every tab click reaches switchTab.
        callback.onResult(true)
    }

    private fun switchTab(tabName: String) {
        // 以 JSON 字串跳脫 tabName，避免破壞腳本
        viewBinding.webView.evaluateJavascript("window.switchTab(${JSONObject.quote(tabName)})", null)
    }

    private var exitDialog: ExitDialog? = null

    private fun setupExitDialog() {
        viewBinding.overlay.visibility = View.GONE
        prepareExitDialog()

        // Clicks on any view other than exitButton are ignored.
        exitDialog = ExitDialog(this) { view ->
            if (view.id == R.id.exitButton) {
                finish()
            }
        }
    }

    private fun prepareExitDialog() {
    }

    @Suppress("GestureBackNavigation")
    override fun onBackPressed() {
        when {
            viewBinding.webView.canGoBack() -> viewBinding.webView.goBack()
            // If the dialog is null or canShow returns false, handling falls through to the
            // default back behaviour.
            exitDialog?.canShow() == true -> exitDialog?.show()
            else -> super.onBackPressed()
        }
    }
}
