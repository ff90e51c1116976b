package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import com.ibm.health.ui.databinding.EgaCommonMedicalCaseTagBinding
import com.ibm.health.ui.util.accessibilityConvertToBtn
import com.ibm.health.ui.util.getString
import com.ibm.ibmhealth_ui_common.R

/**
 * View that displays an individual tag in HuiMedicalCase view
 */
class HuiMedicalCaseTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated binding to make views accessible
     */
    private val binding = EgaCommonMedicalCaseTagBinding.inflate(LayoutInflater.from(context), this)

    init {

        // The root is not focusable, so accessibility focus lands on the text view that is
        // announced as a button, not on its container.
        binding.root.isFocusable = false

        binding.egaMedicalCaseTagTv.accessibilityConvertToBtn(
            description = getString(R.string.hui_button_element_a11y)
        )

    }

    /**
     * Update this component with a new value
     */
    fun setText(text: String) {
        // This sets only the label. Click handling is attached by the parent view.
        binding.egaMedicalCaseTagTv.text = text
    }
}
