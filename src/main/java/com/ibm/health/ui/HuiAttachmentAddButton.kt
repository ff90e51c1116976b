package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * A view for use within health UI library to show the button for adding attachments.
 *
 * This view may contain an icon image drawn to the left of text as well as the button text.
 *
 * To use, provide a title and an icon with:
 * ```
 * <com.ibm.health.ui.HuiAttachmentAddButton
 *  android:layout_width="wrap_content"
 *  android:layout_height="56dp"
 *  app:ega_icon="@drawable/some_icon"
 *  android:text="@string/hui_button_link_label"
 *  app:ega_text_color="@color/ega_hui_onBackground70" />
 * ```
 *
 * This View may be further customized with standard TextView layout and styling
 * attributes like textColor, textStyle, background, and padding-related values.
 */
class HuiAttachmentAddButton : AppCompatButton {

    var title: String
        get() = text.toString()
        set(value) = setText(value)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupAttributes(attrs)

        val resources = context.resources

        // Overrides any drawablePadding set in XML.
        compoundDrawablePadding = resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_one)

        // Horizontal padding from XML is replaced here; only the top and bottom values from XML
        // survive.
        setPadding(
            resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_default_content_inset_horizontal),
            paddingTop,
            resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_default_content_inset_horizontal),
            paddingBottom
        )

        typeface = ResourcesCompat.getFont(context, com.ibm.ibmhealth_ui_common.R.font.ega_ibmplexsans_semibold)

        foreground = ContextCompat.getDrawable(context, R.drawable.ega_keyboard_highlight_selector)
    }

    /**
     * The icon goes in the relative start position, so it sits on the left in LTR and on the right
     * in RTL. Passing null removes all compound drawables.
     */
    fun setIcon(drawable: Drawable?) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawable,
            null,
            null,
            null
        )
    }

    fun setIcon(iconRes: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            iconRes,
            0,
            0,
            0
        )
    }

    /**
     * The listener covers the whole button, not only the icon, and replaces any earlier listener.
     */
    fun setIconClickAction(action: (View) -> Unit) {
        setOnClickListener { view ->
            action(view)
        }
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        attrs?.run {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.HuiAttachmentAddButton,
                0,
                0
            )
            // ega_title, when present, replaces any android:text the superclass already applied.
            typedArray.getString(R.styleable.HuiAttachmentAddButton_ega_title)?.let { title = it }
            typedArray.getDrawable(R.styleable.HuiAttachmentAddButton_ega_icon)?.let { icon ->
                setIcon(icon)
            }
            // With an AttributeSet the text color is always set, falling back to onBackground100,
            // so it replaces android:textColor. Without one, the inherited color stays.
            setTextColor(
                typedArray.getColor(
                    R.styleable.HuiAttachmentAddButton_ega_text_color,
                    ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground100)
                )
            )
            typedArray.recycle()
        }
    }
}
