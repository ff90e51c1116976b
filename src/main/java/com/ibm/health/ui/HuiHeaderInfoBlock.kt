/*
 * Builds a padded header block with a background from an inflated binding that holds a text view,
 * a badge text view and an icon, and shows or hides the whole block based on its content. The
 * constructor applies padding and the background first, then reads the optional XML text and icon
 * attributes through the same setters callers use. The text property, setSpanned and setBadge each
 * set the block's visibility from their own value alone, so whichever of them runs last decides
 * whether the block is shown.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ibm.health.ui.databinding.EgaCommonComponentHeaderInfoBlockBinding
import com.ibm.health.ui.util.readAttributes
import com.ibm.ibmhealth_ui_common.R as CommonR

class HuiHeaderInfoBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        EgaCommonComponentHeaderInfoBlockBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The getter reads the text view rather than the field, so text put there by setSpanned reads
     * back as plain characters.
     */
    var text: String = ""
        get() = binding.egaHeaderInfoBlockText.text.toString()
        set(value) {
            field = value
            binding.egaHeaderInfoBlockText.text = value
            visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
        }

    private val infoIcon: ImageView
        get() = binding.egaHeaderInfoBlockIcon

    init {
        val resources = context.resources
        val padTop = resources.getDimensionPixelSize(CommonR.dimen.ega_hui_info_block_padding_top)
        val padBottom = resources.getDimensionPixelSize(CommonR.dimen.ega_hui_info_block_padding_bottom)
        setPadding(
            resources.getDimensionPixelSize(CommonR.dimen.ega_hui_info_block_padding_start),
            padTop,
            resources.getDimensionPixelSize(CommonR.dimen.ega_hui_info_block_padding_end),
            padBottom
        )
        background = ContextCompat.getDrawable(
            context,
            R.drawable.ega_common_header_info_block_bg
        )

        // Assigning through the text property means an XML text also sets visibility; without
        // ega_text the block keeps its default visibility.
        attrs?.readAttributes(R.styleable.HuiHeaderInfoBlock, context) {
            getString(R.styleable.HuiHeaderInfoBlock_ega_text)?.let {
                text = it
            }

            getDrawable(R.styleable.HuiHeaderInfoBlock_ega_icon)?.let { icon ->
                setIcon(icon)
            }
        }
    }

    fun setSpanned(spanned: Spanned) {
        binding.egaHeaderInfoBlockText.text = spanned
        visibility = if (spanned.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setBadge(text: String?) {
        binding.egaHeaderInfoBlockBadge.text = text
        // Example: calling setBadge(null) after text = "A" hides the block even though its text is
        // set.
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    // A content description of 0 means none is set.
    fun setIcon(icon: Drawable, @StringRes contentDescription: Int = 0) {
        infoIcon.setImageDrawable(icon)
        infoIcon.contentDescription =
            if (contentDescription != 0) infoIcon.context?.getString(contentDescription) else null
    }

    /**
     * Works like the Drawable overload but loads the image by resource id; a contentDescription of
     * 0 clears any earlier description to null.
     */
    fun setIcon(@DrawableRes icon: Int, @StringRes contentDescription: Int = 0) {
        infoIcon.setImageResource(icon)
        infoIcon.contentDescription =
            if (contentDescription != 0) infoIcon.context?.getString(contentDescription) else null
    }

    fun setIconClickAction(
        action: (View) -> Unit
    ) {
        // Each call replaces the icon's previous listener, and the view handed to action is the
        // icon, not the block.
        infoIcon.setOnClickListener {
            action(it)
        }
    }
}
