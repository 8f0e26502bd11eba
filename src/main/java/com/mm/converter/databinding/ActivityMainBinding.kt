package com.mm.converter.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import res.R

/**
 * The view binding of layout/activity_main.xml, written by hand: the Gradle plugin that would
 * generate it is not part of this Maven build.
 */
class ActivityMainBinding(private val rootView: View, val webView: WebView, val overlay: View) :
    ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, null)
            return ActivityMainBinding(
                root, root.findViewById<WebView>(R.id.webView)!!, root.findViewById<View>(R.id.overlay)!!,
            )
        }
    }
}
