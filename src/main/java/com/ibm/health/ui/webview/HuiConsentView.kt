/*
 * Puts one link-following text view inside a frame, colours the frame from an optional styled
 * attribute and fills the text from an HTML string.
 */
package com.ibm.health.ui.webview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ibm.health.ui.HuiLinkTextView
import com.ibm.health.ui.R
import com.ibm.health.ui.util.getSpanned

/** Shows the HTML text of a consent, with followable links. */
class HuiConsentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val textView = HuiLinkTextView(context)

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The colour is set only when the attribute is given, so the background is otherwise left
        // as it is; recycle must come after the last read.
        context.obtainStyledAttributes(attrs, R.styleable.HuiConsentView, defStyleAttr, 0).run {
            if (hasValue(R.styleable.HuiConsentView_ega_background_color)) {
                setBackgroundColor(getColor(R.styleable.HuiConsentView_ega_background_color, 0))
            }
            recycle()
        }
    }

    fun setHtmlContent(html: String) {
        // No format values are passed, so a literal % in the HTML is left untouched.
        textView.text = html.getSpanned()
    }
}
