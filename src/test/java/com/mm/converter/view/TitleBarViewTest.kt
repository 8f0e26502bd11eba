/*
 * Builds TitleBarView directly inside a plain Activity under Robolectric, checking that the title
 * attribute reaches the title text and that the back button finishes the hosting activity.
 */
package com.mm.converter.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import res.R

@RunWith(RobolectricTestRunner::class)
class TitleBarViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun showsTitleAndBackFinishesActivity() {
        // An attribute set holding only the title, standing in for what inflating the view from
        // XML would pass.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Units").build()
        val titleBar = TitleBarView(activity, attrs)
        activity.setContentView(titleBar)
        assertEquals("Units", titleBar.requireViewById<TextView>(R.id.titleText).text.toString())
        titleBar.requireViewById<View>(R.id.backButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun titleIsEmptyWithoutAttribute() {
        // With null attributes the title text is expected to be empty rather than the construction
        // failing.
        val titleBar = TitleBarView(activity, null)
        assertEquals("", titleBar.requireViewById<TextView>(R.id.titleText).text.toString())
    }
}
