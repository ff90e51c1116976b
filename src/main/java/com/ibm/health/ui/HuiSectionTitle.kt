/*
 * Section title component that inflates a layout containing one TextView, sets its text from the
 * ega_title attribute and marks that TextView as an accessibility heading. Both setTitle overloads
 * write to the TextView, while getTitle reads it back.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.ibm.health.ui.databinding.EgaCommonComponentSectionTitleBinding
import com.ibm.health.ui.util.setAccessibilityHeading

class HuiSectionTitle : ConstraintLayout {

    private val binding: EgaCommonComponentSectionTitleBinding
    private var title: String? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        binding = EgaCommonComponentSectionTitleBinding.inflate(
            LayoutInflater.from(context), this
        )
        setupAttributes(attrs)
        setupAccessibility()
    }

    internal val sectionTitle: TextView
        get() = binding.egaComponentSectionTitle

    fun getTitle(): String {
        // In layout-editor preview, returns an empty string instead of reading the TextView.
        return if (isInEditMode) "" else sectionTitle.text.toString()
    }

    fun setTitle(value: String?) {
        title = value
        sectionTitle.text = value
    }

    fun setTitle(@StringRes titleRes: Int) {
        // Resolves the string resource, then follows the String path; an invalid id makes
        // getString throw.
        setTitle(context.getString(titleRes))
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.HuiSectionTitle,
                0, 0
            )
            // Only a present attribute sets the title; the typed array is recycled right after it
            // is read.
            a.getString(R.styleable.HuiSectionTitle_ega_title)?.let { setTitle(it) }
            a.recycle()
        }
    }

    private fun setupAccessibility() {
        sectionTitle.setAccessibilityHeading()
    }

}
