/*
 * Makes the ClickableSpans in a text view react to taps and counts them in the current text; text
 * that is not Spanned counts as zero links.
 */
package com.ibm.health.ui

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose links can be followed. */
class HuiLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // Without this movement method the ClickableSpans are drawn but taps on them never reach
        // their onClick.
        movementMethod = LinkMovementMethod.getInstance()
        linksClickable = true
    }

    /** How many links the text holds. */
    val linkCount: Int
        get() = (text as? Spanned)?.getSpans(0, text.length, ClickableSpan::class.java)?.size ?: 0
}
