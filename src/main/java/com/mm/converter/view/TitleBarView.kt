package com.mm.converter.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.converter.databinding.TitleBarBinding
import res.R

class TitleBarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    View.OnClickListener {
    /**
     * attachToRoot is true, so the title bar views become direct children of this
     * ConstraintLayout.
     */
    private val binding =
        TitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.backButton.setOnClickListener(this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView)
        // A missing title attribute gives an empty title instead of null.
        val title = a.getString(R.styleable.TitleBarView_title) ?: ""
        // The title is read before recycle because the TypedArray must not be used afterwards.
        a.recycle()

        setParameter(Builder().apply {
            withTitle(title)
        })
    }

    /**
     * Finishes the hosting Activity when the back button is clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        when {
            // The cast fails when the context is only a wrapper around an Activity, and then the
            // click does nothing.
            v?.id == binding.backButton.id -> {
                (context as? Activity)?.finish()
            }
        }
    }

    data class Parameter(
        val title: String,
    )

    class Builder {
        /**
         * build() without withTitle yields an empty title.
         */
        private var title = ""

        fun withTitle(title: String) = apply { this.title = title }

        fun build() = Parameter(title = title)
    }

    /**
     * Sets the parameters for the title bar view.
     *
     * @param builder The builder object containing the title of the view.
     */
    fun setParameter(builder: Builder) {
        val data = builder.build()
        binding.titleText.text = data.title
    }

    /**
     * Sets the title of the view.
     *
     * @param text The title to be set.
     */
    fun setTitle(text: String) {
        binding.titleText.text = text
    }
}
