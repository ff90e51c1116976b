/*
 * Wraps a Material switch and an icon in one layout that acts as a single control. The constructor
 * reads the styled attributes into the switch's checked state, text, typeface, line count, icon
 * and theme-colour flag. The whole layout takes focus and clicks itself and toggles the switch.
 * Enabling and disabling recolours both the text and the icon. The checked state is saved in a
 * `ViewActivationState` and reapplied after the rest of the view hierarchy has restored itself.
 */
package com.ibm.health.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ibm.health.ui.databinding.EgaCommonComponentFsSwitchBinding
import com.ibm.health.ui.util.ViewActivationState
import com.ibm.ibmhealth_ui_common.R as HuiR

/**
 * The HuiFsSwitch is a custom [ConstraintLayout] which wraps a [SwitchMaterial] and an [ImageView].
 *
 * This [ConstraintLayout] ensures that when tapped, the enclosed components behave as one,
 * toggling the [SwitchMaterial].
 */
@SuppressLint("UseCompatLoadingForDrawables")
@Suppress("CanBeParameter")
class HuiFsSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is created here, before the `init` block runs, because Kotlin runs initializers
     * in declaration order and the property setters called in `init` go through the binding.
     * Inflating with `this` as the parent attaches the views to this layout at once.
     */
    private val binding: EgaCommonComponentFsSwitchBinding =
        EgaCommonComponentFsSwitchBinding.inflate(LayoutInflater.from(context), this)


    /**
     * Returns if the switch component is checked.
     */
    var isChecked: Boolean
        set(value) {
            binding.egaComponentFsSwitchSwitch.isChecked = value
        }
        get() = binding.egaComponentFsSwitchSwitch.isChecked

    /**
     * The text of the switch.
     */
    var title: String?
        set(value) {
            // Setting null leaves the switch with empty text, so the getter then returns "" rather
            // than null.
            binding.egaComponentFsSwitchSwitch.text = value
        }
        get() = binding.egaComponentFsSwitchSwitch.text.toString()

    init {
        // Drawing properties
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HuiFsSwitch,
            0,
            0
        )

        // Checked state
        isChecked = typedArray.getBoolean(R.styleable.HuiFsSwitch_ega_isChecked, false)

        // Title
        title = typedArray.getString(R.styleable.HuiFsSwitch_ega_title)

        // Bold or regular
        binding.egaComponentFsSwitchSwitch.setTypeface(
            binding.egaComponentFsSwitchSwitch.typeface,
            if (typedArray.getBoolean(R.styleable.HuiFsSwitch_ega_isBold, false)) Typeface.BOLD else Typeface.NORMAL
        )

        // Title lines
        val lines = typedArray.getInt(R.styleable.HuiFsSwitch_ega_lines, 1)
        // Defaults to a single line when `ega_lines` is absent.
        binding.egaComponentFsSwitchSwitch.maxLines = lines

        // Icon drawable
        typedArray.getDrawable(R.styleable.HuiFsSwitch_ega_icon)?.let {
            setIcon(it)
        }

        // Material theme colors
        val useMaterialThemeColors =
            typedArray.getBoolean(R.styleable.HuiFsSwitch_ega_use_material_alpha, true)
        // A false value leaves the switch's own setting untouched instead of turning theme colours
        // off.
        if (useMaterialThemeColors) {
            binding.egaComponentFsSwitchSwitch.isUseMaterialThemeColors = useMaterialThemeColors
        }

        // The typed array is recycled only after every attribute, including the drawable, has been
        // read.
        typedArray.recycle()

        // Enclose the entire switch component and text within a single clickable element
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS)

        // Clicks anywhere on the layout toggle the switch through `isChecked`, so a listener set
        // with `setOnCheckedChangeListener` also fires for these taps.
        setOnClickListener {
            isChecked = !isChecked
        }
    }

    private fun getIconImageView(): ImageView {
        return binding.egaComponentFsSwitchIconTitle
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.egaComponentFsSwitchSwitch.setOnCheckedChangeListener(listener)
    }

    /**
     * Sets and shows the icon of the switch component.
     */
    fun setIcon(drawable: Drawable) {
        getIconImageView().setImageDrawable(drawable)
        // Visibility is forced to `VISIBLE` on every call, whatever the layout declares.
        getIconImageView().visibility = VISIBLE
    }

    override fun setEnabled(isEnabled: Boolean) {
        // The layout, the inner switch and the colours are updated together, so a disabled control
        // cannot still be toggled through its child.
        super.setEnabled(isEnabled)
        binding.egaComponentFsSwitchSwitch.isEnabled = isEnabled
        setEnabledColor(isEnabled)
    }

    @SuppressLint("WrongThread")
    private fun setEnabledColor(isEnabled: Boolean) {
        // Enabled uses the full-strength onBackground colour and disabled uses the 60 variant, for
        // both text and icon tint.
        if (isEnabled) {
            binding.egaComponentFsSwitchSwitch.setTextColor(
                ContextCompat.getColor(
                    context,
                    HuiR.color.ega_hui_onBackground100
                )
            )
            binding.egaComponentFsSwitchIconTitle.setColorFilter(
                ContextCompat.getColor(
                    context,
                    HuiR.color.ega_hui_onBackground100
                ),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.egaComponentFsSwitchSwitch.setTextColor(
                ContextCompat.getColor(
                    context,
                    HuiR.color.ega_hui_onBackground60
                )
            )
            binding.egaComponentFsSwitchIconTitle.setColorFilter(
                ContextCompat.getColor(
                    context,
                    HuiR.color.ega_hui_onBackground60
                ),
                PorterDuff.Mode.SRC_IN
            )
        }

    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState: Parcelable? = super.onSaveInstanceState()
        // Only the checked flag is stored, carried in the `isActivated` field of the wrapper.
        return ViewActivationState(superState, isChecked)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is ViewActivationState) {
            // Child views restore their own state after this method returns, so posting makes the
            // saved value win over the inner switch's restored state.
            post {
                isChecked = state.isActivated
            }

            // The wrapper is unwrapped so the superclass receives the state object it produced
            // itself.
            super.onRestoreInstanceState(state.parentState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }
}
