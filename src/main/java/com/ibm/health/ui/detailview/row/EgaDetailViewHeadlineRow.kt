/*
 * Defines a full-width headline row whose title comes from the ega_title XML attribute or from
 * setTitle. The title view is marked as an accessibility heading at construction.
 * setupAccessibility reads the title text at the moment it is called, so it must run after the
 * title is set, and later title changes are not picked up.
 */
package com.ibm.health.ui.detailview.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.ibm.health.ui.R
import com.ibm.health.ui.databinding.EgaCommonDetailviewHeadlineRowBinding
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setRoleDescriptionForItemInList

/**
 * Headline row of a detail view; its title is marked as an accessibility heading.
 */
class EgaDetailViewHeadlineRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The three-argument inflate with true attaches the layout's views to this row as children.
     */
    private val binding: EgaCommonDetailviewHeadlineRowBinding =
        EgaCommonDetailviewHeadlineRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // These are defaults for rows built in code; XML inflation replaces them with params from
        // the parent.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Runs only when the row is inflated from XML, and sets the title only if the attribute is
        // present.
        attrs?.readAttributes(R.styleable.EgaDetailViewHeadlineRow, context) {
            getString(R.styleable.EgaDetailViewHeadlineRow_ega_title)?.let { setTitle(it) }
        }
        binding.egaDetailHeadlineTextField.setAccessibilityHeading()
    }

    fun setupAccessibility(
        index: Int,
        total: Int
    ) {
        this.setRoleDescriptionForItemInList(index, total, binding.egaDetailHeadlineTextField.text.toString())
    }

    fun setTitle(title: String) {
        binding.egaDetailHeadlineTextField.text = title
    }

    @Suppress("unused")
    fun setTitle(@StringRes title: Int) = setTitle(context.getString(title))
}
