package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ibm.health.ui.util.readAttributes

/**
 * Custom status label view which displays different text content and icons based on the type used.
 * Each type includes appropriate styling and can not be customized.
 *
 * Current types
 * * [PERMISSION_MEMBER_TYPE] - Shows as a circle radius+padding on the end of text or in a list.
 * View text must be provided at the membership role name. Icon and color cannot be changed.
 * View dimensions are calculated by restricting HuiBadge to a width and height for the label.
 * * [WARNING_TYPE] - Informs the user about a unique item that requires some attention.
 * * [PROTOCOL_SUCCESS_TYPE] - Shows the user that the protocol items has been completed.
 * * [PROTOCOL_ERROR_TYPE] - Shows the user that the protocol item was not completed successfully.
 *
 * Sample uses
 * ```
 * <com.ibm.health.ui.HuiBadge
 * android:layout_width="44dp"
 * android:layout_height="44dp"
 * android:layout_margin="4dp"
 * android:gravity="center"
 * tools:text="Owner"
 * android:textColor="@color/ega_hui_color_permission_owner"
 * app:type="member" />
 *
 * <com.ibm.health.ui.HuiBadge
 * style="@style/Widget.HUI.Badge"
 * android:layout_width="wrap_content"
 * android:layout_height="wrap_content"
 * android:layout_margin="16dp"
 * android:drawablePadding="12dp"
 * android:textAlignment="center"
 * tools:text="Danger zone"
 * app:type="warning" />
 * ```
 */
class HuiBadge : AppCompatTextView {

    companion object {
        const val PERMISSION_MEMBER_TYPE = 0
        const val WARNING_TYPE = 1
        const val PROTOCOL_SUCCESS_TYPE = 2
        const val PROTOCOL_ERROR_TYPE = 3 // Reuses the warning background.
        const val PROTOCOL_SUCCESS_OUTLINE_TYPE = 4
        const val CHECKMARK_ROUND_GREEN = 5
        const val ACCESS_BLOCKED = 6

        /**
         * Enum like class for badge view types, from PERMISSION_MEMBER_TYPE to ACCESS_BLOCKED.
         * */
        @IntDef(
                PERMISSION_MEMBER_TYPE,
                WARNING_TYPE,
                PROTOCOL_SUCCESS_TYPE,
                PROTOCOL_ERROR_TYPE,
                PROTOCOL_SUCCESS_OUTLINE_TYPE,
                CHECKMARK_ROUND_GREEN,
                ACCESS_BLOCKED
        )
        /**
         * With SOURCE retention only lint and the compiler check this annotation; at runtime the
         * parameter is a plain Int.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class HuiBadgeViewType
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        val resources = context.resources
        val horizontalPadding = resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_badge_padding_start)
        setPadding(
                horizontalPadding,
                resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_badge_padding_top),
                resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_badge_padding_end),
                resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_badge_padding_bottom)
        )
        // The start padding is also used as the gap between icon and text.
        compoundDrawablePadding = horizontalPadding
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.ibm.ibmhealth_ui_common.R.dimen.ega_badge_text_size))
        // Lets the label wrap onto several lines.
        setSingleLine(false)
        // A missing type attribute reads as -1, which falls to the else branch and removes
        // background and icon. With no AttributeSet, setType is never called and the style's
        // background stays.
        attrs?.readAttributes(R.styleable.HuiBadge, context) {
            val type = getInt(R.styleable.HuiBadge_type, -1)
            setType(type)
        }
    }

    /**
     * See [HuiBadge] class documentation for available view type details.
     *
     * @param type a [HuiBadgeViewType] integer to dictate the visual content and background.
     */
    fun setType(@HuiBadgeViewType type: Int) {
        // Text size and padding are changed only by CHECKMARK_ROUND_GREEN and ACCESS_BLOCKED.
        // Other types leave whatever was last set, so switching from those two to another type
        // keeps 14sp and zero padding.
        when (type) {
            PERMISSION_MEMBER_TYPE -> {
                setTextColor(ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onInfo))
                setBackgroundResource(R.drawable.ega_label_permission_member_bg)
                setIconRes(this, R.drawable.ega_ic_permission_member, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onInfo)
            }
            WARNING_TYPE -> {
                setTextColor(ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onWarning))
                setBackgroundResource(R.drawable.ega_label_warning_bg)
                setIconRes(this, R.drawable.ega_ic_warning, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onWarning)
            }
            PROTOCOL_SUCCESS_TYPE -> {
                // The default text is applied only when the text is blank, so text set before
                // setType is kept.
                if (this.text == null || this.text.isBlank()) {
                    this.setText(com.ibm.ibmhealth_ui_common.R.string.hui_protocol_item_status_success_common)
                }
                setTextColor(ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onSuccess))
                setBackgroundResource(R.drawable.ega_label_protocol_item_success_bg)
                setIconRes(this, R.drawable.ega_ic_checkmark, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onSuccess)
            }
            PROTOCOL_ERROR_TYPE -> {
                if (this.text == null || this.text.isBlank()) {
                    this.setText(com.ibm.ibmhealth_ui_common.R.string.hui_protocol_item_status_error_common)
                }
                setTextColor(ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onWarning))
                setBackgroundResource(R.drawable.ega_label_warning_bg)
                setIconRes(this, R.drawable.ega_ic_close, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onWarning)
            }
            PROTOCOL_SUCCESS_OUTLINE_TYPE -> {
                if (this.text == null || this.text.isBlank()) {
                    this.setText(com.ibm.ibmhealth_ui_common.R.string.hui_protocol_item_status_success_common)
                }
                setTextColor(ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_success))
                setBackgroundResource(R.drawable.ega_label_protocol_item_success_outline_bg)
                setIconRes(this, R.drawable.ega_ic_checkmark_green, com.ibm.ibmhealth_ui_common.R.color.ega_hui_success)
            }
            CHECKMARK_ROUND_GREEN -> {
                setTextColor(ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground70))
                background = null
                // A null tint keeps the drawable's own colors.
                setIconRes(this, R.drawable.ega_ic_status_success_check_small, null)
                // Unlike the constructor's pixel size, SP follows the user's font scale.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                setPadding(0, 0, 0, 0)
            }
            ACCESS_BLOCKED -> {
                setTextColor(ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground70))
                background = null
                setIconRes(this, R.drawable.ega_ic_forbidden, null)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                setPadding(0, 0, 0, 0)
            }
            else -> {
                background = null
                setIconRes(this, 0)
            }
        }
    }

    private fun setIconRes(
            view: TextView,
            @DrawableRes iconRes: Int,
            tintColorRes: Int? = null
    ) {
        // 0 means no icon, since it is not a valid resource id. A null drawable clears the left
        // slot.
        val drawable: Drawable? = if (iconRes == 0) {
            null
        } else {
            ContextCompat.getDrawable(view.context, iconRes)
        }

        tintColorRes?.let { res ->
            drawable?.setTint(ContextCompat.getColor(context, res))
        }

        // The icon goes in the left slot in both LTR and RTL layouts, and the other three slots
        // are always cleared.
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}
