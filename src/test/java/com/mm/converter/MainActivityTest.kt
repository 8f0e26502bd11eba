/*
 * Drives MainActivity under Robolectric and checks the page it loads, the calls its JavaScript
 * bridge makes into the web view, and how the back key walks history before offering the exit
 * dialog. JUnit builds a new test instance for each test, so the field initialisers give each test
 * a freshly set-up activity. The WebView is inspected through its Robolectric shadow, which
 * records loaded URLs, evaluated scripts and goBack calls.
 */
package com.mm.converter

import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import res.R

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup() runs the activity through create, start and resume, so the layout and web view exist
     * before any test body runs.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val webView = activity.requireViewById<WebView>(R.id.webView)

    @Test
    fun launchLoadsThePage() {
        assertEquals("file:///android_asset/web/index.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.overlay).visibility)
        assertTrue(activity.assets.open("web/index.html").reader().readText().contains("window.switchTab"))
    }

    @Test
    fun tabClickSwitchesTabWithQuotedName() {
        // The bridge is looked up under the name "Android" and its method is reached by
        // reflection, so the test needs only the method name and its String parameter.
        val bridge = shadowOf(webView).getJavascriptInterface("Android")
        val onTabClick = bridge.javaClass.getMethod("onTabClick", String::class.java)
        // The second pair checks escaping: the name a"b must reach the script as the quoted
        // literal "a\"b".
        for ((name, script) in listOf("home" to "\"home\"", "a\"b" to "\"a\\\"b\"")) {
            onTabClick.invoke(bridge, name)
            // Idling the main looper runs any posted work before the last evaluated script is
            // read.
            ShadowLooper.idleMainLooper()
            assertEquals("window.switchTab($script)", shadowOf(webView).lastEvaluatedJavascript)
        }
    }

    @Test
    fun backWalksHistoryThenOffersExit() {
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertNull(ShadowDialog.getLatestDialog())

        shadowOf(webView).setCanGoBack(false)
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.requireViewById<View>(R.id.cancelButton).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        // The same dialog object is expected to show again after Cancel, since it is not fetched
        // anew.
        activity.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.requireViewById<View>(R.id.exitButton).performClick()
        assertTrue(activity.isFinishing)
    }
}
