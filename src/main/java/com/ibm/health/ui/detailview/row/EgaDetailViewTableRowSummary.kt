/*
 * Shows a title, a subtitle and a value as a summary row whose title and background can come from
 * XML attributes. When attributes are given, the constructor sets the title from ega_title and the
 * background from ega_color, and otherwise falls back to the secondary background color. Later
 * calls to the setters, including the nullable setBackgroundColor overload, replace those values.
 * setupAccessibility joins all three texts into a list-item description.
 */
package com.ibm.health.ui.detailview.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ibm.health.ui.databinding.EgaCommonDetailviewTableRowSummaryBinding
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setRoleDescriptionForItemInList
import com.ibm.ibmhealth_ui_common.R

class EgaDetailViewTableRowSummary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EgaTextRow {

    private val binding = EgaCommonDetailviewTableRowSummaryBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        val fl = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.ega_grid_three)
        val verticalMargin = context.resources.getDimensionPixelSize(R.dimen.ega_grid_half)
        setPaddingRelative(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        layoutParams = fl

        // acquire our pref attributes
        attrs?.readAttributes(com.ibm.health.ui.R.styleable.EgaTableViewRow, context) {
            // A missing ega_title leaves the title untouched, and a present one goes through
            // setTitle(String).
            getString(com.ibm.health.ui.R.styleable.EgaTableViewRow_ega_title)?.let(this@EgaDetailViewTableRowSummary::setTitle)
            // This passes a non-null color value, so View's overload runs and the resource-id
            // overload below does not. When attrs is null, this whole block is skipped.
            setBackgroundColor(
                getColor(
                    com.ibm.health.ui.R.styleable.EgaTableViewRow_ega_color,
                    ContextCompat.getColor(context, R.color.ega_hui_backgroundSecondary)
                )
            )
        }
    }

    fun setSubtitle(subtitle: String) {
        binding.egaDetailSubtitle.text = subtitle
    }
    fun setSubtitle(subtitle: Int) {
        binding.egaDetailSubtitle.text = context.getString(subtitle)
    }

    // Takes a color resource id; null leaves the background unchanged
    fun setBackgroundColor(color: Int?) {
        // The resolved color is a non-null Int, so Kotlin picks View's more specific overload and
        // this method does not call itself.
        color?.let { setBackgroundColor(ContextCompat.getColor(context, it)) }
    }

    override fun setTitle(title: String) {
        binding.egaDetailTitle.text = title
    }

    override fun setTitle(title: Int) {
        binding.egaDetailTitle.text = context.getString(title)
    }

    /**
     * Always throws, so this row cannot show title information.
     */
    override fun setTitleInfo(time: String?): Nothing {
        throw UnsupportedOperationException()
    }

    override fun setValue(value: String) {
        binding.egaDetailSubtitleValue.text = value
    }

    override fun setValue(value: Int) {
        binding.egaDetailSubtitleValue.text = context.getString(value)
    }


    /**
     * Reads the texts at call time, so call this only after the title, subtitle and value are set.
     */
    fun setupAccessibility(index: Int, total: Int) {
        setRoleDescriptionForItemInList(
            this,
            index,
            total,
            "${binding.egaDetailTitle.text}, ${binding.egaDetailSubtitle.text}, ${binding.egaDetailSubtitleValue.text}"
        )
    }

}
