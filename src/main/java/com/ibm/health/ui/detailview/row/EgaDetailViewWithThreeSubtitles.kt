/*
 * Shows a title and three subtitle lines, each hidden with GONE when its value is null or blank.
 * setupAccessibility reads whatever texts the views hold when it runs, so it has to be called
 * after the four setters for the spoken list item to match what is on screen. The padding is fixed
 * in the constructor, with grid-three insets on both sides and none above or below.
 */
package com.ibm.health.ui.detailview.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ibm.health.ui.databinding.EgaCommonBaseTextWithThreeSubtitlesBinding
import com.ibm.health.ui.util.setRoleDescriptionForItemInList
import com.ibm.ibmhealth_ui_common.R

class EgaDetailViewWithThreeSubtitles @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: EgaCommonBaseTextWithThreeSubtitlesBinding

    init {
        binding = EgaCommonBaseTextWithThreeSubtitlesBinding.inflate(LayoutInflater.from(context), this)
        val defLayoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // The horizontal padding is always replaced here, so any padding set in XML is dropped.
        val horizontal = context.resources.getDimensionPixelSize(R.dimen.ega_grid_three)
        setPaddingRelative(horizontal, 0, horizontal, 0)
        layoutParams = defLayoutParams
    }

    fun setupAccessibility(index: Int, total: Int) {
        val title = binding.egaDetailTitle.text
        val subtitle1 = binding.egaDetailSubtitle1.text
        val subtitle2 = binding.egaDetailSubtitle2.text
        val subtitle3 = binding.egaDetailSubtitle3.text

        // Joins all four texts with ", ", including hidden views. A view hidden by a blank value
        // still holds its earlier text, so that text is read as well.
        setRoleDescriptionForItemInList(index, total, "$title, $subtitle1, $subtitle2, $subtitle3")
    }

    /**
     * A hidden title keeps its old text, because only visibility changes on the blank path; the
     * three subtitle setters behave the same way.
     */
    fun setTitle(title: String?) {
        if (title.isNullOrBlank()) {
            binding.egaDetailTitle.visibility = View.GONE
        } else {
            binding.egaDetailTitle.visibility = View.VISIBLE
            binding.egaDetailTitle.text = title
        }
    }

    fun setSubtitle1(subtitle1: String?) {
        if (subtitle1.isNullOrBlank()) {
            binding.egaDetailSubtitle1.visibility = View.GONE
        } else {
            binding.egaDetailSubtitle1.visibility = View.VISIBLE
            binding.egaDetailSubtitle1.text = subtitle1
        }
    }

    fun setSubtitle2(subtitle2: String?) {
        if (subtitle2.isNullOrBlank()) {
            binding.egaDetailSubtitle2.visibility = View.GONE
        } else {
            binding.egaDetailSubtitle2.visibility = View.VISIBLE
            binding.egaDetailSubtitle2.text = subtitle2
        }
    }

    fun setSubtitle3(subtitle3: String?) {
        if (subtitle3.isNullOrBlank()) {
            binding.egaDetailSubtitle3.visibility = View.GONE
        } else {
            binding.egaDetailSubtitle3.visibility = View.VISIBLE
            binding.egaDetailSubtitle3.text = subtitle3
        }
    }
}
