/*
 * Shows a warning box: the view inflates its layout into itself, sets fixed relative padding and a
 * background, then fills title, subtitle, days-left text, icon and bullet details from XML
 * attributes. The same setters are public, so callers can change the content later. setDaysLeft
 * writes through setTitle, so whichever of the two runs last decides the title. setTitle also sets
 * the whole view's content and role descriptions, so accessibility reads the box by its title.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ibm.health.ui.databinding.EgaWarningBinding
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setOrHideIfEmpty
import com.ibm.health.ui.util.setRoleDescription
import com.ibm.health.ui.util.setupHuiBulletDescriptions

/**
 * A view to display a warning with details
 */
class HuiWarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: EgaWarningBinding
    internal val egaWarningTitle: TextView
        get() = binding.egaWarningTitle

    internal val egaWarningDetails: LinearLayout
        get() = binding.egaWarningDetails

    internal val egaWarningSubtitle: TextView
        get() = binding.egaWarningSubtitle

    init {
        // Passing this as parent attaches the inflated layout directly to this view.
        binding = EgaWarningBinding.inflate(LayoutInflater.from(context), this)
        with(context.resources) {
            val paddingTop = getDimensionPixelSize(R.dimen.ega_warning_text_padding_top)
            val paddingBottom = getDimensionPixelSize(R.dimen.ega_warning_text_padding_bottom)
            val paddingStart = getDimensionPixelSize(R.dimen.ega_warning_text_padding_start)
            val paddingEnd = getDimensionPixelSize(R.dimen.ega_warning_text_padding_end)
            // Relative padding lets start and end follow the layout direction.
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }

        background = ContextCompat.getDrawable(context, R.drawable.ega_warning_text_bg)
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        attrs?.let {
            it.readAttributes(R.styleable.HuiWarningView, context) {
                getString(R.styleable.HuiWarningView_ega_warning_view_title)?.let { titleText ->
                    setTitle(titleText)
                }

                getString(R.styleable.HuiWarningView_ega_warning_view_subtitle)?.let { subtitleText ->
                    setSubtitle(subtitleText)
                }

                // Int.MIN_VALUE marks a missing attribute; any other negative value still reaches
                // setDaysLeft, which ignores it.
                val daysLeft =
                    getInt(R.styleable.HuiWarningView_ega_warning_view_days_left, Int.MIN_VALUE)
                if (daysLeft != Int.MIN_VALUE) {
                    // This runs after the title attribute, so when both are set the days-left
                    // message replaces the title.
                    setDaysLeft(daysLeft)
                }

                getDrawable(R.styleable.HuiWarningView_ega_warning_view_icon)?.let { imageDrawable ->
                    setIcon(imageDrawable)
                }

                // The text array may hold styled CharSequences, which are turned into plain
                // strings before display.
                getTextArray(R.styleable.HuiWarningView_ega_warning_view_details)?.map { item -> item.toString() }
                    ?.toTypedArray()?.let { details -> setDetails(details) }
            }
        }
    }

    fun setTitle(titleText: String) {
        egaWarningTitle.setOrHideIfEmpty(titleText)

        // The content description follows the title text, even when that text is empty.
        contentDescription = titleText
        setRoleDescription(com.ibm.ibmhealth_ui_common.R.string.hui_warning_text_element_a11y)
    }

    fun setSubtitle(subtitleText: String) {
        egaWarningSubtitle.setOrHideIfEmpty(subtitleText)
    }

    fun setDetails(details: Array<String>) {
        // The container is made visible only here and never hidden again; repeated calls add more
        // bullets rather than replacing the old ones.
        if (details.isNotEmpty()) {
            binding.egaWarningDetails.visibility = VISIBLE
        }
        details.forEach { detail ->
            binding.egaWarningDetails.addView(
                HuiListElementBullet(context).apply {
                    text = detail
                    styleText()
                    // Each bullet keeps its own left, top and right padding; only the bottom comes
                    // from the dimension, truncated to whole pixels.
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        context.resources.getDimension(R.dimen.ega_warning_details_padding_bottom).toInt()
                    )
                }
            )
        }
        // This runs once after every bullet is added, so it sees the full list.
        binding.egaWarningDetails.setupHuiBulletDescriptions(false)
    }

    fun setDaysLeft(daysLeft: Int) {
        // Negative counts change nothing. For 3, the plural is chosen by quantity 3, and 3 is also
        // the format argument.
        if (daysLeft >= 0) {
            context.resources.getQuantityString(
                R.plurals.ega_warning_message,
                daysLeft,
                daysLeft
            ).also { setTitle(it) }
        }
    }

    /**
     * Passing null clears the icon.
     */
    fun setIcon(drawable: Drawable?) {
        binding.egaWarningIcon.setImageDrawable(drawable)
    }
}
