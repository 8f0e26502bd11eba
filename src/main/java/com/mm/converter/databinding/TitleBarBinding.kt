package com.mm.converter.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import res.R

/**
 * The view binding of layout/title_bar.xml, written by hand: the Gradle plugin that would
 * generate it is not part of this Maven build. The layout's root is <merge>, so root is the parent.
 */
class TitleBarBinding(private val rootView: View, val backButton: Button, val titleText: TextView) :
    ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean,
        ): TitleBarBinding {
            val root = inflater.inflate(R.layout.title_bar, parent, attachToParent)
            return TitleBarBinding(
                root, root.findViewById<Button>(R.id.backButton)!!, root.findViewById<TextView>(R.id.titleText)!!,
            )
        }
    }
}
