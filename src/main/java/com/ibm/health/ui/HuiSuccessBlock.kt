package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ibm.health.ui.databinding.EgaHuiSuccessBlockBinding
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setOrHideIfEmpty

/**
 * Block for showing a success message with title and detail text.
 * Use [title] and [subtitle] to set these messages.
 *
 * Keep in mind that as soon as this view is set to have visibility VISIBLE, it will start the success animation.
 */
class HuiSuccessBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        EgaHuiSuccessBlockBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The getter reads the TextView, so the backing field is written but never returned. The view
     * text is the value that counts.
     */
    var title: String = ""
        get() = binding.egaSuccessBlockTitle.text as String
        set(value) {
            field = value
            binding.egaSuccessBlockTitle.setOrHideIfEmpty(value)
        }

    var subtitle: String = ""
        get() = binding.egaSuccessBlockSubtitle.text as String
        set(value) {
            field = value
            binding.egaSuccessBlockSubtitle.setOrHideIfEmpty(value)
        }

    init {
        setBackgroundResource(R.drawable.ega_success_block_bg)
        val padding = resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_two)
        setPadding(padding, padding, padding, padding)
        // Attributes go through the property setters, so XML values get the same handling as
        // values set in code.
        attrs?.readAttributes(R.styleable.HuiSuccessBlock, context) { val attr = this
            attr.getString(R.styleable.HuiSuccessBlock_ega_title)?.let { title = it }
            attr.getString(R.styleable.HuiSuccessBlock_ega_subtitle)?.let { subtitle = it }
        }
    }


    /**
     * The animation restarts on every call with VISIBLE, even when the view is already visible.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            binding.egaDetailSuccessAnimation.playAnimation()
        }
    }
}
