/*
 * Floating action button built on a LinearLayout that holds an icon view and a text label from a
 * view binding, with its look driven by a FabState. Assigning state runs updateFabLook, which sets
 * for that state the enabled and clickable flags, visibility, icon or text, background drawable
 * and content description. Showing the icon hides the label and showing the label hides the icon.
 * The constructor applies defaults and then XML attributes, without applying the initial state.
 * Each branch sets only some properties, so those it leaves untouched, such as icon tint or icon
 * size, carry over from the previous state.
 */
package com.ibm.health.ui.fab

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieDrawable
import com.ibm.health.ui.R
import com.ibm.health.ui.databinding.EgaFloatingActionButtonBinding
import com.ibm.health.ui.util.AnimationUtil
import com.ibm.health.ui.util.colorStateListOf
import com.ibm.health.ui.util.setRoleDescription
import com.ibm.health.ui.util.toPx
import com.ibm.ibmhealth_ui_common.R as HUI

/**
 * This custom view implements a floating action button which can be displayed  in different states
 * (e.g. Loading...).
 *
 * A state can be set via [state], the changes of the state are handled in the custom view.
 */
class EgaFloatingActionButton @JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttributeSet: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttributeSet) {

    companion object {
        /**
         * Elevation used by the DownArrow state, which also removes the state list animator.
         */
        private const val NO_ELEVATION = 0f
        /**
         * Passed to toPx and applied to both width and height of the icon in the Loading state.
         */
        private const val ICON_SIZE = 32
    }

    // The binding is created during property initialization, before init runs, so fabIcon and
    // fabText are already usable there; the layout's views are attached to this view.
    private val binding: EgaFloatingActionButtonBinding =
        EgaFloatingActionButtonBinding.inflate(LayoutInflater.from(context), this)
    internal val fabIcon: ImageView
        get() = binding.egaFabIcon
    internal val fabText: TextView
        get() = binding.egaFabText

    // Loaded once and reused, so setEnabledAndClickable and TextDisabled can put it back after
    // DownArrow clears stateListAnimator.
    private val elevationAnimator =
        AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.ega_fab_button_enabled_to_disabled
        )

    // Receives the view found by the default upward or backward focus search, which may be null,
    // and returns a replacement; returning null, as the default does, keeps the found view.
    var overrideFocusBackwards: (View?) -> View? = { null }

    /** The default state of the FAB is "Next". **/
    @Stable
    var state: FabState = FabState.Next
        set(newState) {
            field = newState
            // There is no equality check, so assigning the current state again still re-runs
            // updateFabLook.
            updateFabLook(newState)
        }

    // Defaults come first, then the XML icon. A text attribute hides that icon, and a button type
    // replaces the default background. The default Next state is not applied here, because a
    // property initializer does not call the setter.
    init {
        setDefaultAttributes()
        setEnabledAndClickable(true)
        setRoleDescription(HUI.string.hui_button_element_a11y)

        with(
            context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.EgaFloatingActionButton,
                0,
                0
            )
        ) {
            setIcon(
                getResourceId(
                    R.styleable.EgaFloatingActionButton_ega_fab_icon,
                    R.drawable.ega_common_ic_plus
                )
            )
            getString(R.styleable.EgaFloatingActionButton_ega_fab_text)?.let {
                setText(it)
            }
            // Unset yields -1. valueOf uses getOrNull on the enum values, so -1 or any index past
            // the last entry gives null and no type is applied, while 0 gives Danger.
            val buttonTypeId = getInt(R.styleable.EgaFloatingActionButton_ega_fab_type, -1)
            EgaFloatButtonType.valueOf(buttonTypeId)?.let {
                setButtonType(it)
            }

            // Releases the TypedArray, so it must come after every attribute read.
            recycle()
        }
    }

    /**
     * This overridden method lets [overrideFocusBackwards] replace the found view when the focus
     * moves up or backwards.
     */
    @Suppress("ComplexCondition")
    override fun focusSearch(direction: Int): View? {
        val shouldFocusBackwards = direction == View.FOCUS_UP || direction == View.FOCUS_BACKWARD
        val nextView = super.focusSearch(direction)
        // For other directions, for example FOCUS_DOWN, the hook is never consulted.
        return if (shouldFocusBackwards) {
            overrideFocusBackwards(nextView) ?: nextView
        } else {
            nextView
        }
    }

    /**
     * This overridden method lets [overrideFocusBackwards] replace the found view when the focus
     * moves up or backwards.
     */
    @Suppress("ComplexCondition")
    override fun focusSearch(focused: View, direction: Int): View? {
        val shouldFocusBackwards = direction == View.FOCUS_UP || direction == View.FOCUS_BACKWARD
        val nextView = super.focusSearch(focused, direction)
        return if (shouldFocusBackwards) {
            overrideFocusBackwards(nextView) ?: nextView
        } else {
            nextView
        }
    }

    /**
     * Sets FAB's button look according to the current state.
     * The developer is able to use the [FabState.Text] state by providing optional text. In any
     * other case it is not foreseen to display a text string.
     */
    private fun updateFabLook(newState: FabState) {
        // Every branch except Hidden ends with the view visible. Hidden only sets GONE and leaves
        // the icon, text and background as they were.
        when (newState) {
            is FabState.Cancel -> {
                setEnabledAndClickable(true)
                setIcon(R.drawable.ega_common_ic_cancel)
                // The tint applies to the drawable just set, so setIcon must run first.
                setIconTint(HUI.color.ega_hui_onBackground70)
                setBackground(R.drawable.ega_hui_bottomsheet_cancel_fab_background)
                setAccessibilityDescription(HUI.string.hui_close_button_a11y)
            }
            is FabState.Next -> {
                setEnabledAndClickable(true)
                setIcon(R.drawable.ega_common_ic_check)
                setBackground(R.drawable.ega_hui_button_primary_background)
                setAccessibilityDescription(HUI.string.hui_confirm_button_a11y)
            }
            is FabState.Loading -> {
                // Disabled while loading, so taps are not acted on.
                setEnabledAndClickable(false)
                setIcon(
                    LottieDrawable().apply {
                        AnimationUtil.configureLottieDrawable(
                            context,
                            this,
                            resId = HUI.raw.hui_loading_animation
                        )
                    }.also {
                        // Runs before setIcon receives the drawable. The fixed size persists into
                        // later icon states until PhotoCapture replaces the layout params.
                        setIconSizeFixed()
                    }
                )
                setBackground(R.drawable.ega_hui_button_primary_background)
                setAccessibilityDescription(HUI.string.hui_loading_action_a11y)
            }
            is FabState.Add -> {
                setEnabledAndClickable(true)
                setIcon(R.drawable.ega_common_ic_plus)
                setBackground(R.drawable.ega_hui_button_primary_background)
                setAccessibilityDescription(HUI.string.hui_add_button_a11y)
            }
            is FabState.Hidden -> visibility = View.GONE
            is FabState.PhotoCapture -> {
                setEnabledAndClickable(true)
                // Replacing the layout params outright undoes the fixed size set by Loading.
                setIconSizeToWrapContent()
                setIcon(
                    ContextCompat.getDrawable(context, R.drawable.ega_capture_photo)?.apply {
                        setTint(ContextCompat.getColor(context, HUI.color.ega_hui_onBrandBase))
                    }
                )
                setBackground(R.drawable.ega_hui_button_primary_background)
                setAccessibilityDescription(HUI.string.hui_confirm_button_a11y)
            }
            is FabState.PhotoCrop -> {
                setEnabledAndClickable(true)
                setIcon(R.drawable.ega_common_ic_check)
                setBackground(R.drawable.ega_hui_button_primary_background)
                setAccessibilityDescription(HUI.string.hui_confirm_button_a11y)
            }
            is FabState.PhotoResult -> {
                setEnabledAndClickable(true)
                setIcon(R.drawable.ega_common_ic_check)
                setBackground(R.drawable.ega_hui_button_primary_background)
                setAccessibilityDescription(HUI.string.hui_confirm_button_a11y)
            }
            is FabState.Text -> {
                setEnabledAndClickable(true)
                // The label replaces the icon, and the same raw string, not a string resource,
                // becomes the content description.
                newState.apply {
                    setText(textToDisplay)
                    setBackground(R.drawable.ega_hui_button_primary_background)
                    setContentDescription(textToDisplay)
                }
            }
            is FabState.TextDisabled -> {
                // Unlike setEnabledAndClickable, the two flags differ here: the view stays
                // clickable while disabled. The animator is also reassigned unconditionally.
                stateListAnimator = elevationAnimator
                isClickable = true
                isEnabled = false
                visibility = View.VISIBLE
                newState.apply {
                    setText(textToDisplay)
                    setBackground(R.drawable.ega_hui_button_primary_background)
                    setContentDescription(textToDisplay)
                }
            }
            is FabState.ButtonDisabled -> {
                setEnabledAndClickable(false)
                setIcon(R.drawable.ega_common_ic_cancel)
                setIconTint(HUI.color.ega_hui_onBackground70)
                setBackground(R.drawable.ega_hui_button_primary_background)
                setAccessibilityDescription(HUI.string.hui_close_button_a11y)
            }
            is FabState.DownArrow -> {
                // Without the animator, with zero elevation and with the transparent background
                // set by setDownArrow, only the tinted arrow remains visible.
                stateListAnimator = null
                isClickable = true
                isEnabled = true
                elevation = NO_ELEVATION
                visibility = View.VISIBLE
                setDownArrow()
                // Null clears the content description.
                setAccessibilityDescription(null)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeps the label's enabled state in step with the button, so a color state list on the
        // label reacts to it.
        fabText.isEnabled = enabled
    }

    private fun setEnabledAndClickable(isEnabledAndClickable: Boolean) {
        // Restores the animator only when DownArrow has cleared it.
        if (stateListAnimator == null) {
            stateListAnimator = elevationAnimator
        }

        isClickable = isEnabledAndClickable
        isEnabled = isEnabledAndClickable
        visibility = View.VISIBLE
    }

    private fun setIconTint(colorId: Int) {
        // Needs an icon drawable to be set already; with none, the call throws a
        // NullPointerException.
        fabIcon.drawable.setTint(ContextCompat.getColor(context, colorId))
    }

    fun setIcon(iconId: Int) {
        setIcon(ContextCompat.getDrawable(context, iconId))
    }

    private fun setAccessibilityDescription(@StringRes description: Int?) {
        // A null id gives a null description, which clears it.
        val contentDescription = description?.let { resources.getString(it) }
        setContentDescription(contentDescription)
    }

    /**
     * Sets the text size of the button's label, according to the given resource id.
     */
    fun setTextSize(sizeResId: Int) {
        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
        fabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(sizeResId))
    }

    private fun setIcon(drawable: Drawable?) {
        fabIcon.setImageDrawable(drawable)
        fabIcon.visibility = View.VISIBLE
        fabText.visibility = View.GONE
    }

    private fun setBackground(drawableId: Int) {
        background = ContextCompat.getDrawable(context, drawableId)
    }

    fun setText(textResId: Int) {
        setText(context.getString(textResId))
    }

    // backgroundColor is passed on as a drawable id and fontColor as a color state list id.
    private fun setButtonType(buttonType: EgaFloatButtonType) {
        setTextColor(buttonType.fontColor)
        setBackground(buttonType.backgroundColor)
    }

    private fun setTextColor(@ColorRes colorStateListId: Int) {
        // Leaves the text color unchanged when the lookup gives null.
        context.colorStateListOf(colorStateListId)?.let {
            fabText.setTextColor(it)
        }
    }

    private fun setText(text: String) {
        fabText.text = text
        fabIcon.visibility = View.GONE
        fabText.visibility = View.VISIBLE
    }

    private fun setDownArrow() {
        setIcon(R.drawable.ega_authentication_rg_arrow_down)
        setIconTint(HUI.color.ega_hui_onBackground70)
        fabText.visibility = View.GONE
        // Zero alpha hides the background drawable while keeping it set.
        background.alpha = 0
    }

    private fun setIconSizeFixed() {
        // Changes the existing params in place rather than assigning new ones.
        val prevSize = ICON_SIZE.toPx(resources)
        fabIcon.layoutParams.height = prevSize
        fabIcon.layoutParams.width = prevSize
    }

    private fun setIconSizeToWrapContent() {
        // The unqualified LayoutParams resolves to LinearLayout.LayoutParams inside this subclass,
        // and both dimensions follow the drawable's size.
        fabIcon.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setDefaultAttributes() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The same grid dimension, in pixels, is used for both minimum height and minimum width.
        minimumHeight = resources.getDimensionPixelSize(HUI.dimen.ega_grid_nine)
        minimumWidth = resources.getDimensionPixelSize(HUI.dimen.ega_grid_nine)
        background = ContextCompat
            .getDrawable(context, R.drawable.ega_hui_button_primary_background)
        foreground = ContextCompat
            .getDrawable(context, R.drawable.ega_keyboard_highlight_selector)
        stateListAnimator = elevationAnimator
        // Marks the view as important for accessibility, so services report the content
        // descriptions set per state.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
}
