/*
 * Builds a label from an inflated binding and fills it from the title, value, icon and icon
 * description XML attributes. Each setter updates one view of the binding. setValue and setIcon
 * also hide their view when given nothing, so an unset attribute leaves that part invisible.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.ibm.health.ui.databinding.EgaCommonLabelContainerBinding

/** A title with a value below it and an optional action icon. */
class HuiLabelContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated into this container as its child.
     */
    private val binding = EgaCommonLabelContainerBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.HuiLabelContainer, defStyleAttr, 0).run {
            // The title changes only when the attribute is set, so the layout's own text stays
            // otherwise.
            getString(R.styleable.HuiLabelContainer_ega_title)?.let { setTitle(it) }
            // Runs even without the attribute, so a missing value starts out hidden.
            setValue(getString(R.styleable.HuiLabelContainer_ega_value))
            // A missing icon attribute passes null, which hides the icon.
            setIcon(getDrawable(R.styleable.HuiLabelContainer_ega_icon))
            getString(R.styleable.HuiLabelContainer_ega_icon_action_description)?.let { setIconActionDescription(it) }
            // The TypedArray must be recycled after the last read.
            recycle()
        }
    }

    fun setTitle(title: String) {
        binding.egaLabelContainerTitle.text = title
    }

    /** Shows [value]; a missing value hides the line. */
    fun setValue(value: String?) {
        binding.egaLabelContainerValue.text = value
        // Both null and empty strings hide the line.
        binding.egaLabelContainerValue.isVisible = !value.isNullOrEmpty()
    }

    fun setIcon(icon: Drawable?) {
        binding.egaLabelContainerIcon.setImageDrawable(icon)
        binding.egaLabelContainerIcon.isVisible = icon != null
    }

    fun setIconActionDescription(description: String) {
        // This text describes the icon's action for accessibility services.
        binding.egaLabelContainerIcon.contentDescription = description
    }

    fun setIconAction(action: () -> Unit) {
        // Each call replaces the previous click listener.
        binding.egaLabelContainerIcon.setOnClickListener { action() }
    }
}
