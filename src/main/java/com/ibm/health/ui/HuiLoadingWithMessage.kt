/*
 * Shows a Lottie loading animation tinted with a brand accent color together with a title and a
 * subtitle, which can be filled from XML attributes or set later as any CharSequence.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.model.KeyPath
import com.ibm.health.ui.databinding.EgaCommonComponentLoadingMessageBinding
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setViewColor

class HuiLoadingWithMessage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = 0
) : ConstraintLayout(context, attrs, defaultStyle) {

    private val binding: EgaCommonComponentLoadingMessageBinding =
        EgaCommonComponentLoadingMessageBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Without an AttributeSet both texts keep their layout defaults.
        attrs?.let { nonNullAttrs ->
            val attribRes = R.styleable.HuiLoadingWithMessage
            // Each string is passed through getSpanned before it is shown, and a missing attribute
            // leaves that text view untouched.
            nonNullAttrs.readAttributes(attribRes, context) { val attr = this
                attr.getString(
                    R.styleable.HuiLoadingWithMessage_ega_title
                )?.also {
                    setTitle(it.getSpanned())
                }
                attr.getString(
                    R.styleable.HuiLoadingWithMessage_ega_subtitle
                )?.also {
                    setSubTitle(it.getSpanned())
                }
            }
        }
        setLoadingColor()
    }

    /**
     * Internal, so code in the same module can reach the text views directly.
     */
    internal fun getTitleTextView(): TextView = binding.egaProgressWithMessageTitle

    internal fun getSubTitleTextView(): TextView = binding.egaProgressWithMessageSubtitle

    fun setTitle(text: CharSequence) {
        getTitleTextView().text = text
    }

    fun setSubTitle(text: CharSequence) {
        getSubTitleTextView().text = text
    }

    private fun setLoadingColor() {
        // The ** key path matches content at any depth, so the color covers the whole animation.
        context?.let {
            binding.egaLoadingWithMessageAnimation.setViewColor(
                it,
                KeyPath("**"),
                com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandAccent70
            )
        }
    }
}
