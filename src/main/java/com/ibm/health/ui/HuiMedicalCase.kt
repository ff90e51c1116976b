package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ibm.health.ui.databinding.EgaCommonMedicalCaseBinding
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.ibmhealth_ui_common.R

/**
 * View displaying the current medical case and actions that can be done on it
 */
class HuiMedicalCase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated binding to make views accessible
     */
    private val binding = EgaCommonMedicalCaseBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The binding property is declared above this block, so it is already inflated when
     * setupAccessibility reads it; moving the property below would make this fail.
     */
    init {
        setupAccessibility()

        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.ega_hui_backgroundPrimary
            )
        )
    }

    /**
     * Set the contents for the medical case tag section
     *
     * @param tags list of tag values
     * @param clickListener callback for when a tag is clicked
     */
    fun setMedicalCaseTags(
        tags: List<MedicalCaseEntryPresentation>,
        clickListener: (id: String) -> Unit
    ) {
        // remove any existing children
        binding.container.removeAllViews()

        // Because the container is emptied first, each call replaces the tags rather than
        // appending. An empty list leaves no tags.
        tags.forEach {
            binding.container.addView(
                HuiMedicalCaseTag(context).apply {
                    setText(it.tag)
                    // Naming the view parameter `_` keeps `it` bound to the entry, so the callback
                    // reports that entry's entryId rather than its tag text.
                    setOnClickListener { _ -> clickListener(it.entryId) }
                    layoutParams = getTagLayoutParams()
                }
            )
        }
    }

    /**
     * Set the click action for the button
     *
     * @param clickListener callback for when the button is clicked
     */
    fun setButtonAction(clickListener: () -> Unit) {
        // This replaces any earlier listener, so only the latest callback fires.
        binding.egaMedicalCaseAddEntryBtn.setOnClickListener { _ -> clickListener() }
    }

    /**
     * Get the layout params for each individual tag
     */
    private fun getTagLayoutParams(): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val resources = context.resources

        // Margins are start and end ega_grid_three, top 0, bottom ega_grid_two. The gap between
        // stacked tags comes only from the bottom margin.
        params.setMargins(
            resources.getDimensionPixelSize(R.dimen.ega_grid_three),
            0,
            resources.getDimensionPixelSize(R.dimen.ega_grid_three),
            resources.getDimensionPixelSize(R.dimen.ega_grid_two)
        )

        return params
    }

    /**
     * Mark the section title as an accessibility heading
     */
    private fun setupAccessibility() {
        binding.egaMedicalCaseSectionTitle.setAccessibilityHeading()
    }
}
