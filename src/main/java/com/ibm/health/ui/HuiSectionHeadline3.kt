/*
 * TextView marked as an accessibility heading in every constructor. The context-only constructor
 * applies no default style, and the others always pass the Headline3 section style as the default
 * style resource.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.ibm.health.ui.util.setAccessibilityHeading

class HuiSectionHeadline3 : TextView {
    constructor(context: Context) : super(context) {
        setupAccessibility()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs, 0, R.style.EgaHuiText_Headline3_Section
    ) {
        setupAccessibility()
    }

    /**
     * defStyleAttr is forwarded, but the style resource is fixed.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr, R.style.EgaHuiText_Headline3_Section) {
        setupAccessibility()
    }

    private fun setupAccessibility() {
        this.setAccessibilityHeading()
    }
}
