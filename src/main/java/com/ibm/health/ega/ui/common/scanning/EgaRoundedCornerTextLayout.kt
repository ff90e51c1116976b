/*
 * Shows one line of text in an inflated rounded-corner layout and moves accessibility focus to it
 * whenever the text actually changes; the initial text comes from the ega_text XML attribute.
 */
package com.ibm.health.ega.ui.common.scanning

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ibm.health.ega.ui.databinding.EgaCommonRoundedCornerTextLayoutBinding
import com.ibm.health.ui.R
import com.ibm.health.ui.util.requestAccessibilityFocus

class EgaRoundedCornerTextLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Never returns null: missing text reads as an empty string.
     */
    var text: String?
        get() = binding.egaRoundedCornerLayoutText.text?.toString() ?: ""
        set(value) {
            // Setting the same text again does nothing, so accessibility focus is not requested
            // again for an unchanged value.
            if (value != binding.egaRoundedCornerLayoutText.text) {
                binding.egaRoundedCornerLayoutText.text = value
                binding.egaRoundedCornerLayoutText.requestAccessibilityFocus()
            }
        }

    /**
     * Must be declared above init, because the init block's text assignment reads and writes this
     * binding.
     */
    private val binding = EgaCommonRoundedCornerTextLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.EgaRoundedCornerTextLayout,
            defStyleAttr, 0
        )
        text = typedArray.getString(R.styleable.EgaRoundedCornerTextLayout_ega_text)
        typedArray.recycle()
    }
}
