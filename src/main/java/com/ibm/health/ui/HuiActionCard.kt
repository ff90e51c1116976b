/*
 * Builds a clickable card from an inflated binding that holds title, subtitle, icon and badge
 * views. XML attributes are read once in init and applied through the same setters that callers
 * use. Clicks go to the inner container rather than to the root layout. Icon sizing moves a
 * guideline as well as the icon bounds, so the two stay consistent.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import com.ibm.health.ui.databinding.EgaCommonComponentActionCardBinding
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setRoleDescription
import com.ibm.health.ui.util.toVisibility

/**
 * Action card
 *
 */
class HuiActionCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    private val binding: EgaCommonComponentActionCardBinding =
        EgaCommonComponentActionCardBinding.inflate(LayoutInflater.from(context), this)

    internal val cardView: CardView get() = binding.egaActionCard
    internal val titleTextView: TextView get() = binding.egaActionCardTitle
    internal val subtitleTextView: TextView get() = binding.egaActionCardSubtitle
    internal val iconImageView: ImageView get() = binding.egaActionCardIcon
    internal val badgeCountTextView: TextView get() = binding.egaActionCardMessageCountText
    private val guideline: Guideline get() = binding.egaActionCardGuideline
    val container: ViewGroup get() = binding.egaActionCardContainer

    init {
        // Custom Attributes
        attrs?.readAttributes(R.styleable.EgaActionCard, context) {
            getString(R.styleable.EgaActionCard_ega_title)?.let { title -> setTitle(title) }
            // There is no null check here, so a missing subtitle attribute still reaches
            // setSubtitle with null, which applies the false case of toVisibility to the subtitle.
            getString(R.styleable.EgaActionCard_ega_subtitle).let { subtitle -> setSubtitle(subtitle) }
            getDrawable(R.styleable.EgaActionCard_ega_icon)?.let { icon -> setIcon(icon) }

            // Truncation is on by default, and only an explicit false lifts the line limit.
            if (!getBoolean(R.styleable.EgaActionCard_ega_subtitle_truncate, true)) {
                subtitleTextView.maxLines = Integer.MAX_VALUE
            }
        }
        container.setRoleDescription(com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y)
    }

    /**
     * Every listener, including the one from setClickAction, is sent to the container instead of
     * this layout.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        container.setOnClickListener(l)
    }

    fun setTitle(title: String) {
        titleTextView.apply { text = title }
    }



    fun setSubtitle(subtitle: String?) {
        subtitleTextView.apply {
            visibility = (!subtitle.isNullOrBlank()).toVisibility()
            subtitle?.let { text = it }
        }
    }

    fun setIcon(drawable: Drawable?) {
        iconImageView.apply { setImageDrawable(drawable) }
    }

    /**
     * A negative count gives the badge the false case of toVisibility, but its text is still set,
     * so -1 writes the text -1. Zero takes the true case.
     */
    fun setBadgeCount(count: Int){
        badgeCountTextView.apply { visibility = (count >= 0).toVisibility() ; text = count.toString() }
    }

    @JvmOverloads
    fun setIconSize(width: Int, height: Int = width) {
        guideline.apply {
            // The guideline end is twice the grid-three dimension, truncated to whole pixels
            // first, plus the icon width. For example, 12.5 becomes 12, so a width of 40 gives 24
            // + 40 = 64.
            setGuidelineEnd(this@HuiActionCard.resources.getDimension(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three).toInt()* 2 +width)
        }
        iconImageView.apply {
            // The params are changed and then assigned back so the view lays out again at the new
            // size.
            val params = layoutParams
            params.width = width
            params.height = height
            layoutParams = params
        }
    }

    fun setClickAction(action: (View) -> Unit) {
        this.setOnClickListener(action)
    }

    fun setCardVisible(visible: Boolean) {
        cardView.apply { visibility = if (visible) View.VISIBLE else View.GONE }
    }
}
