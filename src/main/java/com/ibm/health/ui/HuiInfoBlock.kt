/*
 * Builds a styled card with an optional title, text, action button, an icon on the left or right,
 * and a container for extra views, all set up from XML attributes, a default style or the theme.
 * The constructor marks the title as an accessibility heading, resolves one TypedArray, runs
 * applyStyle on it once and then recycles it. Title and text go through properties that store an
 * empty string for null and pass the raw value to setOrHideIfEmpty. The later setters either use
 * those properties or write the text view directly, and they set the block's visibility
 * themselves.
 */
package com.ibm.health.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ibm.health.ui.databinding.EgaCommonComponentInfoBlockBinding
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setMargins
import com.ibm.health.ui.util.setOrHideIfEmpty
import com.ibm.health.ui.util.updateMargins
import com.ibm.ibmhealth_ui_common.R as CommonR

class HuiInfoBlock
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.EgaHuiCard_EgaHuiInfoBlock
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding =
        EgaCommonComponentInfoBlockBinding.inflate(LayoutInflater.from(context), this)

    // The getter reads the title view rather than the field, so what reads back is whatever
    // setOrHideIfEmpty left in the view.
    var title: String? = ""

    set(value) {
        field = value ?: ""
        infoBlockTitle.setOrHideIfEmpty(value)
    }
    get() = infoBlockTitle.text.toString()

    var text : String? = ""
        set(value) {
            field = value ?: ""
            infoBlockText.setOrHideIfEmpty(value)
        }
        get() = infoBlockText.text.toString()

    private val infoBlockTitle: TextView
        get() = binding.egaInfoBlockTitle

    private val actionButton: Button
        get() = binding.egaInfoBlockButton

    val infoBlockText: TextView
        get() = binding.egaInfoBlockText

    internal val infoIconLeft: ImageView
        get() = binding.egaInfoBlockIconLeft

    internal val infoIconRight: ImageView
        get() = binding.egaInfoBlockIconRight

    init {
        infoBlockTitle.setAccessibilityHeading()

        // With attrs present, values resolve from the XML first, then defStyleAttr, then
        // defStyleRes, in Android's usual precedence.
        val styleArray = if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.HuiInfoBlock,
                defStyleAttr,
                defStyleRes
            )
        } else {
            null
        }

        if (styleArray != null) {
            applyStyle(styleArray)
            // Recycled only after applyStyle has finished reading, since a recycled TypedArray
            // must not be read.
            styleArray.recycle()
        } else {
            // Without attrs only theme values are read; defStyleRes is not passed in this branch,
            // so the default style's values do not reach applyStyle.
            context.obtainStyledAttributes(R.styleable.HuiInfoBlock).apply {
                applyStyle(this)
                recycle()
            }
        }
    }

    private fun applyStyle(styleArray: TypedArray) {

        styleArray.getDrawable(R.styleable.HuiInfoBlock_ega_background)?.let {
            background = it
        } ?: run {
            background = ContextCompat.getDrawable(context, R.drawable.ega_hui_info_block_bg)
        }

        title = styleArray.getString(R.styleable.HuiInfoBlock_ega_title)

        text = styleArray.getString(R.styleable.HuiInfoBlock_ega_text)

        // When the attribute is absent the default appearance style is used; a resolved id of 0
        // leaves the title's appearance unchanged.
        styleArray.getResourceId(
            R.styleable.HuiInfoBlock_ega_title_style,
            R.style.EgaHuiInfoBlockTitle
        )
            .takeIf { it != 0 }?.let { styleRes ->
                TextViewCompat.setTextAppearance(infoBlockTitle, styleRes)
            }
        styleArray.getResourceId(R.styleable.HuiInfoBlock_ega_text_style, R.style.EgaHuiInfoBlockText)
            .takeIf { it != 0 }?.let { styleRes ->
                TextViewCompat.setTextAppearance(infoBlockText, styleRes)
            }

        // Set titleMargin
        val defaultMarginTitle = styleArray.resources.getDimensionPixelSize(
            CommonR.dimen.ega_grid_one_half
        )
        val marginTitle = styleArray.getDimensionPixelSize(
            R.styleable.HuiInfoBlock_ega_title_margin,
            defaultMarginTitle
        )
        // The title margin becomes the text view's top margin, which is the gap between the title
        // and the text.
        infoBlockText.updateMargins(top = marginTitle)

        // Set iconMargin
        val defaultMarginIcon = styleArray.resources.getDimensionPixelSize(
            CommonR.dimen.ega_hui_info_block_info_margin_start
        )
        val marginIcon = styleArray.getDimensionPixelSize(
            R.styleable.HuiInfoBlock_ega_icon_margin,
            defaultMarginIcon
        )
        // A single icon margin insets title and text on both sides, so both lines start and end at
        // the same offset.
        infoBlockTitle.updateMargins(start = marginIcon, end = marginIcon)
        infoBlockText.updateMargins(start = marginIcon, end = marginIcon)

        // Action Button
        styleArray.getString(R.styleable.HuiInfoBlock_ega_button)?.let {
            actionButton.visibility = VISIBLE
            actionButton.text = it
        } ?: run {
            actionButton.visibility = GONE
        }

        // Defaults to true, so the button label is upper-cased unless the attribute is set to
        // false.
        val isAllCaps = styleArray.getBoolean(R.styleable.HuiInfoBlock_ega_button_all_caps, true)
        actionButton.isAllCaps = isAllCaps

        // Set Info Icon
        styleArray.getDrawable(R.styleable.HuiInfoBlock_ega_icon)?.let {
            setIcon(it)
        }
        // When the attribute is unset it reads as 2, so the right icon shows; any value other than
        // 1 also selects the right icon.
        if (styleArray.getInt(R.styleable.HuiInfoBlock_ega_icon_position, 2) == ICON_POSITION_LEFT) {
            infoIconLeft.visibility = VISIBLE
            infoIconRight.visibility = GONE
        } else {
            infoIconLeft.visibility = GONE
            infoIconRight.visibility = VISIBLE
        }
    }

    // Both images receive the icon, so only the one made visible in applyStyle is seen.
    fun setIcon(icon: Drawable) {
        infoIconRight.setImageDrawable(icon)
        infoIconLeft.setImageDrawable(icon)
    }

    fun setIcon(@DrawableRes icon: Int) {
        infoIconRight.setImageResource(icon)
        infoIconLeft.setImageResource(icon)
    }

    fun setIconClickAction(
        action: (View) -> Unit
    ) {
        infoIconRight.setOnClickListener {
            action(it)
        }
        infoIconLeft.setOnClickListener { action(it) }
    }

    fun setActionButtonClickListener(action: (View) -> Unit) {
        actionButton.setOnClickListener(action)
    }

    fun setTextOrHide(text: String?) {
        // Blank input, including whitespace only, hides the block and leaves the previous text in
        // place.
        if (text.isNullOrBlank()) {
            visibility = GONE
        } else {
            this.text = text
            visibility = VISIBLE
        }
    }

    fun setSpannedOrHide(spanned: Spanned?) {
        if (spanned.isNullOrBlank()) {
            visibility = GONE
        } else {
            // Writes the view directly, bypassing the text property, and forces the text view
            // visible whatever its earlier state.
            infoBlockText.text = spanned
            infoBlockText.visibility = VISIBLE
            visibility = VISIBLE
        }
    }

    // Unlike setSpannedOrHide, an empty spanned still shows the block.
    fun setSpannedAndShow(spanned: Spanned) {
        infoBlockText.text = spanned
        infoBlockText.visibility = VISIBLE
        visibility = VISIBLE
    }

    fun setComplexContent(paragraphs: List<HuiInfoBlockParagraph>) {
        // No existing children of the container are removed before the paragraphs build into it.
        paragraphs.forEach { paragraph ->
            paragraph.buildView(binding.egaInfoBlockComplexContent)
        }
        // An empty list hides only the container; the block itself is still made visible.
        binding.egaInfoBlockComplexContent.visibility = if (paragraphs.isEmpty()) GONE else VISIBLE
        visibility = VISIBLE
    }

    fun addComplexContent(view: View, alignWithTitle: Boolean = true) {
        binding.egaInfoBlockComplexContent.addView(view)
        binding.egaInfoBlockComplexContent.visibility = VISIBLE
        if (alignWithTitle) {
            binding.egaInfoBlockComplexContent.setMargins(
                start = CommonR.dimen.ega_hui_info_block_info_margin_start,
                end = CommonR.dimen.ega_hui_info_block_info_margin_start
            )
            // Copying marginStart into both gone margins keeps the inset when the view that the
            // container's start or end is constrained to is GONE.
            binding.egaInfoBlockComplexContent.let { layout ->
                layout.layoutParams = (layout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    goneStartMargin = marginStart
                    goneEndMargin = marginStart
                }
            }
        }
    }

    companion object {
        /**
         * A value of 1 selects the left icon in applyStyle; 2 matches the default read there,
         * which shows the right icon.
         */
        private const val ICON_POSITION_LEFT = 0x00000001

        private const val ICON_POSITION_RIGHT = 0x00000002
    }
}
