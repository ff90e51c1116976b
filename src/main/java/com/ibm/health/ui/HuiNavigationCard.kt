/*
 * A card layout that shows a title, an optional icon, up to three label/value rows and two bottom
 * texts, and switches its look and accessibility role between clickable and non-clickable. Each
 * text setter hides its view when the text is null or blank. It then works out again whether the
 * divider and bottom space show, from the texts now held by all five data views. Clickability
 * follows setOnClickListener: a non-null listener raises elevation, uses the normal background,
 * shows the arrow and announces a button role, while otherwise the card looks disabled. The card
 * starts out in the non-clickable state.
 */
package com.ibm.health.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.ibm.health.ui.databinding.EgaHuiNavigationCardBinding
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setRoleDescription
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint
import com.ibm.ibmhealth_ui_common.R as CommonR
import com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandAccent70
import com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground20
import com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground30
import com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y
import com.ibm.ibmhealth_ui_common.R.string.hui_header_element_a11y
import com.ibm.ibmhealth_ui_common.R.string.hui_open_detail_view_hint_a11y_android

class HuiNavigationCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Inflates the card's content into this layout. It is public, so callers can reach child views
     * directly, and every setter below writes through it.
     */
    val binding = EgaHuiNavigationCardBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this,
    )

    init {
        elevation = this.resources.getDimension(CommonR.dimen.ega_grid_half)
        binding.egaNavigationCardTitle.setAccessibilityHeading()
        // The card is offered focus before any of its children.
        descendantFocusability = FOCUS_BEFORE_DESCENDANTS
        background = ContextCompat.getDrawable(context, R.drawable.ega_navigation_card)
        // Start padding uses ega_grid_two_half and end padding uses ega_grid_zero, and vertical
        // padding is zero.
        setPadding(
            context.resources.getDimensionPixelSize(CommonR.dimen.ega_grid_two_half),
            0,
            context.resources.getDimensionPixelSize(CommonR.dimen.ega_grid_zero),
            0,
        )
        // Runs last, so the elevation and background set above are replaced by the non-clickable
        // ones. The card keeps that state until a non-null click listener is set.
        updateClickableState(false)
    }

    fun setTitle(title: String?) {
        binding.egaNavigationCardTitle.text = title
        // The title also serves as the card's content description, so a null title clears it.
        contentDescription = title
        binding.egaNavigationCardEntriesContainer.setRoleDescriptionAndActionHint(
            isActionCallOut = true,
        )
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.egaNavigationCardIcon.apply {
            // The first call makes the icon view visible, and nothing in this class hides it
            // again.
            visibility = View.VISIBLE
            setImageResource(icon)
        }
    }

    fun setIconWithTint(
        @DrawableRes icon: Int,
        @ColorRes colorRes: Int = ega_hui_brandAccent70,
    ) {
        setIcon(icon)
        binding.egaNavigationCardIcon.apply {
            // The tint is a single-color list, so every state of the image gets the same color,
            // which is ega_hui_brandAccent70 by default.
            ImageViewCompat.setImageTintList(
                this,
                ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)),
            )
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // Passing null switches the card back to the non-clickable look and role, and any non-null
        // listener switches it to the clickable one.
        updateClickableState(l != null)
    }

    /**
     * Sets elevation, background, divider color, arrow visibility and accessibility role together,
     * so they stay in step. Being public, it can also be called without changing the listener.
     */
    fun updateClickableState(isClickable: Boolean) {
        if (isClickable) {
            elevation = this.resources.getDimension(CommonR.dimen.ega_grid_half)
            background = ContextCompat.getDrawable(context, R.drawable.ega_navigation_card)
            binding.egaNavigationCardEntryDivider.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ega_hui_onBackground20
                )
            )
        } else {
            elevation = this.resources.getDimension(CommonR.dimen.ega_grid_zero)
            background = ContextCompat.getDrawable(context, R.drawable.ega_navigation_card_disabled)
            binding.egaNavigationCardEntryDivider.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ega_hui_onBackground30
                )
            )
        }
        // The arrow shows only in the clickable state.
        binding.egaNavigationCardArrow.isVisible = isClickable
        setRoleAndDescription(isClickable)
    }

    fun setBottomText1(text: String?) {
        binding.egaNavigationCardBottomText1.text = text
        // Blank text such as " " is still stored but hides the view, and
        // setDividerAndSpaceVisibility treats it as absent.
        binding.egaNavigationCardBottomText1.isVisible = !text.isNullOrBlank()
        setDividerAndSpaceVisibility()
    }

    fun setBottomText2(text: String?) {
        binding.egaNavigationCardBottomText2.text = text
        binding.egaNavigationCardBottomText2.isVisible = !text.isNullOrBlank()
        setDividerAndSpaceVisibility()
    }

    fun setLabelValue1(label: String? = null, value: String? = null) {
        binding.egaNavigationCardEntryLabel1.apply {
            text = label
            isVisible = !label.isNullOrBlank()
        }
        binding.egaNavigationCardEntryValue1.apply {
            text = value
            isVisible = !value.isNullOrBlank()
        }
        setDividerAndSpaceVisibility()
        // The row container follows the value only. For example, setLabelValue1("Dose", null)
        // hides the whole row with its label, while a value with no label shows the row with just
        // the value.
        binding.egaNavigationCardEntryContainer1.apply { isVisible = !value.isNullOrBlank() }
    }

    fun setLabelValue2(label: String? = null, value: String? = null) {
        binding.egaNavigationCardEntryLabel2.apply {
            text = label
            isVisible = !label.isNullOrBlank()
        }
        binding.egaNavigationCardEntryValue2.apply {
            text = value
            isVisible = !value.isNullOrBlank()
        }
        setDividerAndSpaceVisibility()
        binding.egaNavigationCardEntryContainer2.apply { isVisible = !value.isNullOrBlank() }
    }

    fun setLabelValue3(label: String? = null, value: String? = null) {
        binding.egaNavigationCardEntryLabel3.apply {
            text = label
            isVisible = !label.isNullOrBlank()
        }
        binding.egaNavigationCardEntryValue3.apply {
            text = value
            isVisible = !value.isNullOrBlank()
        }
        setDividerAndSpaceVisibility()
        binding.egaNavigationCardEntryContainer3.apply { isVisible = !value.isNullOrBlank() }
    }

    /**
     * Reads back the texts already stored in the five data views, so it must run after each setter
     * has written its new text.
     */
    private fun setDividerAndSpaceVisibility() {
        binding.apply {
            val dataIsAbsent = egaNavigationCardEntryValue1.text.isNullOrBlank() &&
                egaNavigationCardEntryValue2.text.isNullOrBlank() &&
                egaNavigationCardEntryValue3.text.isNullOrBlank() &&
                egaNavigationCardBottomText1.text.isNullOrBlank() &&
                egaNavigationCardBottomText2.text.isNullOrBlank()
            // Divider and bottom space show as soon as any one of the five has non-blank text, for
            // example when only bottom text 2 is set. They hide only when all five are blank.
            egaNavigationCardBottomSpace.isVisible = !dataIsAbsent
            egaNavigationCardEntryDivider.isVisible = !dataIsAbsent
        }
    }

    private fun setRoleAndDescription(isEnabled: Boolean) {
        if (isEnabled) {
            // Clickable cards announce a combined role, made of the button string, a colon and a
            // space, then the header string, plus the open-detail hint.
            setRoleDescriptionAndActionHint(
                roleDescription =
                    getString(hui_button_element_a11y) + ": " +
                    getString(hui_header_element_a11y),
                hint = getString(hui_open_detail_view_hint_a11y_android),
            )
        } else {
            // Non-clickable cards are described only as a header, which is passed here as a
            // resource id.
            setRoleDescription(roleDescription = hui_header_element_a11y)
        }
    }
}
