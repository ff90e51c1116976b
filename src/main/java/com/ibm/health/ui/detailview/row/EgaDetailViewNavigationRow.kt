/*
 * Defines a clickable row with a title, an optional subtitle value, an optional trailing arrow and
 * an optional tinted icon. Text arrives through the EgaTextRow setters or the ega_title XML
 * attribute. Setting a value also makes the subtitle visible, while setTitleOnly hides it.
 * setupAccessibility joins the title and subtitle text as they stand when it is called, so it
 * should run after both are set.
 */
package com.ibm.health.ui.detailview.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.ibm.health.ui.R
import com.ibm.health.ui.databinding.EgaCommonDetailviewNavigationRowBinding
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setRoleDescriptionForItemInList
import com.ibm.health.ui.util.toVisibility
import com.ibm.ibmhealth_ui_common.R as CommonR

/**
 * Provides a customizable row item with title and value
 */
class EgaDetailViewNavigationRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EgaTextRow {
    /**
     * The two-argument inflate attaches the layout's views directly to this row.
     */
    private val binding: EgaCommonDetailviewNavigationRowBinding =
        EgaCommonDetailviewNavigationRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Uses the same pixel padding on all four sides; relative padding keeps start and end tied
        // to the layout direction.
        with(resources.getDimensionPixelSize(CommonR.dimen.ega_grid_three)) {
            setPaddingRelative(this, this, this, this)
        }
        attrs?.readAttributes(R.styleable.EgaNavigationViewRow, context) {
            getString(R.styleable.EgaNavigationViewRow_ega_title)?.let { setTitle(it) }
        }
        foreground = ContextCompat.getDrawable(context, R.drawable.ega_keyboard_highlight_selector)
    }

    fun setupAccessibility(
        index: Int,
        total: Int
    ) {
        val title = binding.egaDetailTitle.text
        val subTitle = binding.egaDetailSubtitle.text
        // For example, title Email with an empty subtitle gives the description "Email, ", so the
        // comma remains even when there is no value.
        this.setRoleDescriptionForItemInList(index, total, "$title, $subTitle")
    }

    override fun setTitle(title: String) {
        binding.egaDetailTitle.text = title
    }

    override fun setTitle(@StringRes title: Int) {
        binding.egaDetailTitle.text = context.getString(title)
    }

    override fun setValue(value: String) {
        binding.egaDetailSubtitle.text = value
        binding.egaDetailSubtitle.visibility = View.VISIBLE
    }

    override fun setValue(@StringRes value: Int) {
        binding.egaDetailSubtitle.text = context.getString(value)
        binding.egaDetailSubtitle.visibility = View.VISIBLE
    }

    fun setValueOrHide(value: String?) {
        // A null value leaves the old subtitle text in place. A blank non-null value is still
        // written to the subtitle and marked visible there.
        visibility = value.isNullOrBlank().not().toVisibility()
        value?.let { setValue(value) }
    }

    // To use when the row contains only a title
    fun setTitleOnly(value: String) {
        binding.egaDetailSubtitle.visibility = View.GONE
        setTitle(value)
    }

    /**
     * Always throws, so code that holds this row as an EgaTextRow must not call setTitleInfo on
     * it.
     */
    override fun setTitleInfo(time: String?): Nothing {
        throw UnsupportedOperationException()
    }

    fun setArrow(show: Boolean) {
        binding.egaDetailArrow.visibility = show.toVisibility()
    }

    fun setClickAction(action: () -> Unit) {
        setOnClickListener { action() }
    }

    /**
     * Shows the icon view before loading the resource, then tints the drawable with the brand
     * accent color.
     */
    fun setIcon(icon: Int) {
        with(binding.epaDetailIcon) {
            visibility = View.VISIBLE
            setImageResource(icon)
            val wrapDrawable = DrawableCompat.wrap(drawable)
            wrapDrawable.setTint(ContextCompat.getColor(context, CommonR.color.ega_hui_brandAccent70))
        }
    }
}
