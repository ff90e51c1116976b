/*
 * TextView that marks itself as an accessibility heading in every constructor. The attribute-based
 * constructors default to the Headline2 section text style, while the context-only constructor
 * passes no style.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.ibm.health.ui.util.setAccessibilityHeading

class HuiSectionHeadline : TextView {
    constructor(context: Context) : super(context) {
        setupAccessibility()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs, 0, R.style.EgaHuiText_Headline2_Section
    ) {
        setupAccessibility()
    }

    /**
     * Callers can supply their own style resource; otherwise the Headline2 section style is used.
     */
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = R.style.EgaHuiText_Headline2_Section
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        setupAccessibility()
    }

    private fun setupAccessibility() {
        this.setAccessibilityHeading()
    }
}
