package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.ibm.health.ui.databinding.EgaHuiSelectableInfoCardBinding
import com.ibm.health.ui.util.enforceMinPadding
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setRoleDescription
import com.ibm.health.ui.util.toSpanned

/**
 * Selectable card with a title, a text and an info button.
 */
class HuiSelectableInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the card layout with this view as parent; the three internal properties below just
     * read views from this binding.
     */
    private val binding = EgaHuiSelectableInfoCardBinding
        .inflate(LayoutInflater.from(context), this)

    internal val infoCardTitle: TextView
        get() = binding.infoCardTitle
    internal val infoButton: ImageView
        get() = binding.infoButton
    internal val infoCardText: TextView
        get() = binding.infoCardText

    /**
     * The getter rebuilds the value from the shown text's plain string via toSpanned, so it need
     * not be the same object that was set.
     */
    var title: Spanned?
        get() = infoCardTitle.text.toString().toSpanned()
        set(value) {
            infoCardTitle.text = value
            // A null or blank title hides the title view (GONE), so it takes no space; the same
            // rule holds for text below.
            infoCardTitle.isVisible = !value.isNullOrBlank()
        }

    var text: Spanned?
        get() = infoCardText.text.toString().toSpanned()
        set(value) {
            infoCardText.text = value
            infoCardText.isVisible = !value.isNullOrBlank()
        }

    var onInfoButtonClick: (() -> Unit)? = null
        set(value) {
            field = value
            // Each set replaces the button's listener; after setting null, clicks on the button
            // invoke nothing.
            infoButton.setOnClickListener {
                value?.invoke()
            }
        }

    /**
     * Invoked by setSelected only when the selected state really changes, including the toggle
     * from a tap on the card.
     */
    var onSelectedCallback: ((Boolean) -> Unit)? = null

    fun setIcon(drawable: Drawable?) {
        infoButton.setImageDrawable(drawable)
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        infoButton.setImageResource(iconRes)
    }

    fun setInfoContentDescription(description: String) {
        infoButton.contentDescription = description
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled card hides its info button and is drawn at 0.3 alpha; enabled restores alpha
        // 1.
        infoButton.isVisible = enabled
        alpha = if (enabled) ENABLED_ALPHA else DISABLED_ALPHA
    }

    init {
        // A tap flips the selection, which goes through the overridden setSelected and so reaches
        // onSelectedCallback.
        setOnClickListener {
            isSelected = !isSelected
        }

        attrs?.readAttributes(R.styleable.HuiSelectableInfoCard, context) {
            // Only the XML title is bolded by default: "Hello" becomes "[b]Hello[/b]", while
            // "[i]Hi[/i]" already has a bracketed tag and is kept as is; ega_text gets no tag.
            getString(R.styleable.HuiSelectableInfoCard_ega_title)?.let { titleRes ->
                title = titleRes.addDefaultTag().getSpanned()
            }
            getString(R.styleable.HuiSelectableInfoCard_ega_text)?.let { text ->
                this@HuiSelectableInfoCard.text = text.getSpanned()
            }
            getDrawable(R.styleable.HuiSelectableInfoCard_ega_icon)?.let { iconDrawable ->
                setIcon(iconDrawable)
            }
        }
        enforceMinPadding(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_half)
        // Lets children draw into the padding instead of being cut off at it.
        clipToPadding = false

        foreground = ContextCompat.getDrawable(
            context,
            R.drawable.ega_keyboard_highlight_selector
        )

        setRoleDescription(com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y)
    }

    override fun setSelected(selected: Boolean) {
        // Setting the current state again does nothing, so the callback never fires twice for one
        // state.
        if (selected != isSelected) {
            super.setSelected(selected)
            onSelectedCallback?.invoke(selected)
        }
    }

    // Wraps the title in bold tags unless it already contains a tag.
    private fun String.addDefaultTag() =
        if (!"\\[(.*?)]".toRegex().containsMatchIn(this)) "[b]$this[/b]"
        else this

    companion object {
        private const val ENABLED_ALPHA = 1f
        private const val DISABLED_ALPHA = 0.3f
    }
}
