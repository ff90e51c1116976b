/*
 * Shows a Lottie loading animation tinted with a brand accent color, plus a label whose text and
 * visibility can come from XML attributes and be changed later through the public methods.
 */
package com.ibm.health.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.model.KeyPath
import com.ibm.health.ui.databinding.EgaCommonLoadingViewBinding
import com.ibm.health.ui.util.setViewColor

class HuiLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: EgaCommonLoadingViewBinding =
        EgaCommonLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)

    internal fun getLoadingText(): TextView = binding.egaLoadingText

    /**
     * The getter reads the TextView, not the backing field, which only the setter writes.
     */
    var text: String = ""
        get() = getLoadingText().text.toString()
        set(value) {
            field = value
            getLoadingText().text = field
        }

    init {
        setupAttributes(attrs)
    }

    fun showLoadingText() {
        getLoadingText().visibility = View.VISIBLE
    }

    fun hideLoadingText() {
        getLoadingText().visibility = View.GONE
    }

    fun isLoadingTextVisible(): Boolean {
        return getLoadingText().visibility == View.VISIBLE
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        // Without attributes neither the text nor the visibility is touched, but the color is
        // still applied.
        attrs?.let { nonNullAttrs ->
            val attributes =
                context.obtainStyledAttributes(nonNullAttrs, R.styleable.HuiLoadingView, 0, 0)
            getAndSetLoadingText(attributes)
            getAndSetLoadingViewVisibility(attributes)
            attributes.recycle()
        }
        setLoadingColor()
    }

    private fun getAndSetLoadingText(attributes: TypedArray) {
        attributes.getString(R.styleable.HuiLoadingView_ega_text)?.let { loadingText ->
            text = loadingText
        }
    }

    private fun getAndSetLoadingViewVisibility(attributes: TypedArray) {
        // The label is shown unless ega_text_visibility is explicitly false.
        if (attributes.getBoolean(R.styleable.HuiLoadingView_ega_text_visibility, true)) {
            showLoadingText()
        } else {
            hideLoadingText()
        }
    }

    private fun setLoadingColor() {
        context?.let {
            // The ** key path matches content at any depth in a Lottie composition, so every layer
            // gets the color.
            binding.egaLoadingAnimation.setViewColor(
                it,
                KeyPath("**"),
                com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandAccent70
            )
        }
    }
}
