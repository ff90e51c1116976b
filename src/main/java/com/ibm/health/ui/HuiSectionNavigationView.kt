/*
 * TextView passed to accessibilityConvertToBtn after construction. Its default style resource is
 * the XML style attribute when one is set, and the section navigation style otherwise.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.ibm.health.ui.util.accessibilityConvertToBtn

class HuiSectionNavigationView : TextView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr, getStyleOrDefault(attrs)
    ) {
        this.accessibilityConvertToBtn()
    }

    companion object {
        private fun getStyleOrDefault(attrs: AttributeSet?): Int {
            val styleAttribute = attrs?.styleAttribute
            // styleAttribute is 0 when the layout sets no style, so 0 and null both fall back to
            // the default.
            return if (styleAttribute == null || styleAttribute == 0) {
                R.style.EgaHuiSectionNavigation
            } else {
                styleAttribute
            }
        }
    }

}
