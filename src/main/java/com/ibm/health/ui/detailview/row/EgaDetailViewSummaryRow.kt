/*
 * Shows a title and a value as one summary row with even padding and a fixed accent background.
 * Text may be given as a string or as a string resource id, and setupAccessibility reads the
 * current texts back to describe the row's place in a list.
 */
package com.ibm.health.ui.detailview.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ibm.health.ui.databinding.EgaCommonBaseTextRowBinding
import com.ibm.health.ui.util.setRoleDescriptionForItemInList
import com.ibm.ibmhealth_ui_common.R

class EgaDetailViewSummaryRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EgaTextRow {

    /**
     * Inflating with this view as parent attaches the row layout's views directly to this
     * ConstraintLayout.
     */
    private val binding = EgaCommonBaseTextRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        val fl = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val margin = context.resources.getDimensionPixelSize(R.dimen.ega_grid_three)
        // One grid dimension pads all four sides, and relative padding swaps start and end in
        // right-to-left layouts.
        setPaddingRelative(margin, margin, margin, margin)
        layoutParams = fl
        setBackgroundColor(ContextCompat.getColor(context, R.color.ega_hui_onBrandAccentDark))
    }

    override fun setTitle(title: String) {
        binding.egaDetailTitle.text = title
    }

    override fun setTitle(title: Int) {
        binding.egaDetailTitle.text = context.getString(title)
    }

    /**
     * Always throws, so a caller holding this row as an EgaTextRow must not call setTitleInfo on
     * it.
     */
    override fun setTitleInfo(time: String?): Nothing {
        throw UnsupportedOperationException()
    }

    override fun setValue(value: String) {
        binding.egaDetailSubtitle.text = value
    }

    override fun setValue(value: Int) {
        binding.egaDetailSubtitle.text = context.getString(value)
    }

    /**
     * The description is built from the texts present at call time, so call this after the title
     * and value are set, or it describes empty or stale text.
     */
    fun setupAccessibility(index: Int, total: Int) {
        setRoleDescriptionForItemInList(
            this,
            index,
            total,
            "${binding.egaDetailTitle.text}, ${binding.egaDetailTitleInformation.text}, ${binding.egaDetailSubtitle.text}"
        )
    }

}
