/*
 * Shows a label and its value side by side as one table row, with wider horizontal than vertical
 * padding and no background of its own. setValue writes into the title-information view next to
 * the title rather than into a subtitle. setBold changes both texts together, and
 * setupAccessibility joins the two current texts into a list-item description.
 */
package com.ibm.health.ui.detailview.row

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.ibm.health.ui.databinding.EgaCommonDetailviewTableRowBinding
import com.ibm.health.ui.util.setRoleDescriptionForItemInList
import com.ibm.ibmhealth_ui_common.R

/**
 * Detail view table row
 */
class EgaDetailViewTableRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EgaTextRow {

    /**
     * Attaches the table row layout's views directly to this row, which init then pads and sizes.
     */
    private val binding = EgaCommonDetailviewTableRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        val fl = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.ega_grid_three)
        val verticalMargin = context.resources.getDimensionPixelSize(R.dimen.ega_grid_half)
        // Start and end get the larger ega_grid_three gap and top and bottom the smaller
        // ega_grid_half gap, with start and end swapped in right-to-left layouts.
        setPaddingRelative(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        layoutParams = fl
    }

    override fun setTitle(title: String) {
        binding.egaDetailTitle.text = title
    }

    override fun setTitle(title: Int) {
        binding.egaDetailTitle.text = context.getString(title)
    }

    /**
     * Always throws UnsupportedOperationException, so this row cannot show title information even
     * though EgaTextRow declares it.
     */
    override fun setTitleInfo(time: String?): Nothing {
        throw UnsupportedOperationException()
    }

    override fun setValue(value: String) {
        binding.egaDetailTitleInformation.text = value
    }

    override fun setValue(value: Int) {
        binding.egaDetailTitleInformation.text = context.getString(value)
    }

    fun setBold(isBold: Boolean) {
        // Label and value always get the same style, so a row is never half bold.
        if (isBold) {
            binding.egaDetailTitle.setTypeface(null, Typeface.BOLD)
            binding.egaDetailTitleInformation.setTypeface(null, Typeface.BOLD)
        } else {
            binding.egaDetailTitle.setTypeface(null, Typeface.NORMAL)
            binding.egaDetailTitleInformation.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * Reads both texts when called, so calling this before setTitle and setValue announces empty
     * or outdated values.
     */
    fun setupAccessibility(index: Int, total: Int) {
        setRoleDescriptionForItemInList(
            this,
            index,
            total,
            "${binding.egaDetailTitle.text}, ${binding.egaDetailTitleInformation.text}"
        )
    }

}
