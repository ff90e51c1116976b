package com.ibm.health.ui.util

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.content.res.ColorStateList
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.MovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.getSpans
import me.saket.bettermovementmethod.BetterLinkMovementMethod

/**
 * Sets a color filter on the first relative compound drawable
 * @param color: Color to apply.
 */
fun TextView.drawableColor(@ColorRes color: Int) {
    // Element 0 of compoundDrawablesRelative is the start drawable. Without one, nothing is tinted
    // even if other positions hold drawables.
    compoundDrawablesRelative.firstOrNull()?.also { drawable ->
        drawable.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, color),
            PorterDuff.Mode.SRC_ATOP
        )
    }
}

/**
 * Shows or hides the [view] based on whether the string is null or empty
 * @param string If string is null or empty, [view] is set to [View.GONE], otherwise [View.VISIBLE]
 */
fun TextView.setOrHideIfEmpty(string: String?, view: View? = null) {
    // The text is assigned even when the view ends up hidden.
    text = string
    (view ?: this).apply {
        visibility = if (string.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/**
 * Shows or hides the [view] based on whether the resource is null and sets the string with the linked to the resource
 * id given using the [setText] function.
 * @param stringRes The resource id of the string to set
 */
fun TextView.setOrHideIfEmpty(@StringRes stringRes: Int?, view: View? = null) {
    // A null resource leaves the previous text in place and only hides the view.
    stringRes?.also { setText(stringRes) }
    (view ?: this).apply {
        visibility = if (stringRes != null) View.VISIBLE else View.GONE
    }
}

/**
 * Sets [method] (by default [BetterLinkMovementMethod]) if there are [ClickableSpan] used in the string, otherwise
 * clears the movement method.
 */
fun TextView.setMovementMethodIfNeeded(
    method: MovementMethod = BetterLinkMovementMethod.getInstance()
) {
    // Text that is not Spanned, such as a plain String, counts as having no clickable spans.
    val hasClickableSpans = (text as? Spanned)?.getSpans<ClickableSpan>(0, text.length)?.isNotEmpty() == true
    movementMethod = if (hasClickableSpans) method else null
    sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
}

/**
 * This function updates the colors of ClickableSpans within the text, adjusting their appearance based on the TextView's focus state.
 *
 * To apply these styles, children should call this function in PostSpannable, updating the colors with the translated string.
 *
 * ⚠️ Note: Styles are applied only when [BetterLinkMovementMethod] is used with proper keyboard support.
 * If it's not set up, styles won't be applied.
 *
 * @param textColor Color for the span's text when focused.
 * @param backgroundColor Background color for the span's text when focused.
 * @param isBold Indicates whether the span text should have a bold style.
 *
 * @see setMovementMethodIfNeeded
 * @see BetterLinkMovementMethod
 */
fun TextView.updateLinkSpans(
    textColor: ColorStateList,
    backgroundColor: ColorStateList,
    isBold: Boolean
) {
    // Returns without changes when the text is not Spannable.
    val spannable: Spannable = text as? Spannable ?: return
    val selectedSpan = getSelectedSpan(spannable)

    spannable.getSpans<ClickableSpan>(0, spannable.length).forEach { clickable ->
        val spanStart = spannable.getSpanStart(clickable)
        val spanEnd = spannable.getSpanEnd(clickable)

        // Drops the previous highlight, so every link not selected below is shown without
        // background and foreground colors.
        spannable.removeSpan(spannable.getSpans<BackgroundColorSpan>(spanStart, spanEnd).firstOrNull())

        spannable.removeSpan(spannable.getSpans<ForegroundColorSpan>(spanStart, spanEnd).firstOrNull())

        // Only the selected link is highlighted, and only while this view is focused and enabled.
        if (clickable == selectedSpan && hasFocus() && isEnabled) {
            // Colors are resolved for enabled plus selected, falling back to each list's default
            // color.
            val colorsState = intArrayOf(
                android.R.attr.state_enabled,
                android.R.attr.state_selected
            )
            val textColor = textColor.getColorForState(
                colorsState,
                textColor.defaultColor
            )
            val backgroundColor = backgroundColor.getColorForState(
                colorsState,
                backgroundColor.defaultColor
            )

            spannable.setSpan(
                BackgroundColorSpan(backgroundColor),
                spanStart,
                spanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(textColor),
                spanStart,
                spanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Keeps the selection on the highlighted link so getSelectedSpan finds it on the next
            // update.
            Selection.setSelection(spannable, spanStart, spanEnd)
        }

        // Bold is applied to every clickable span, selected or not. The first existing StyleSpan
        // is replaced so styles don't stack.
        if (isBold) {
            spannable.removeSpan(spannable.getSpans<StyleSpan>(spanStart, spanEnd).firstOrNull())

            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                spanStart,
                spanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/**
 * This helper function retrieves the currently selected span within the text.
 *
 * @return The currently selected span, or null if no span is selected.
 */
fun getSelectedSpan(spanned: Spanned): ClickableSpan? {
    // -1 marks that no selection marker was found.
    var selectionStart = -1
    var selectionEnd = -1

    val allSpans = spanned.getSpans<Any>(0, spanned.length)
    allSpans.forEach {
        // Selection markers are stored as spans keyed by these objects. They are matched by
        // equality, and their position is read as a span position.
        if (it == Selection.SELECTION_START) {
            selectionStart = spanned.getSpanStart(it)
        }
        if (it == Selection.SELECTION_END) {
            selectionEnd = spanned.getSpanEnd(it)
        }
    }

    // A collapsed selection (a cursor with start equal to end) or a missing marker yields null.
    return if (selectionStart >= 0 && selectionEnd >= 0 && selectionEnd - selectionStart > 0) {
        if (selectionEnd > selectionStart) {
            spanned.getSpans<ClickableSpan>(selectionStart, selectionEnd)
        } else {
            spanned.getSpans<ClickableSpan>(selectionEnd, selectionStart)
        }.firstOrNull()
    } else {
        null
    }
}

/**
 * Set drawables to start, top, end and bottom positions.
 *
 * @param startRes drawable for start position.
 * @param topRes drawable for top position.
 * @param endRes drawable for end position.
 * @param bottomRes drawable for bottom position.
 */
fun TextView.setDrawables(
    @DrawableRes startRes: Int = 0,
    @DrawableRes topRes: Int = 0,
    @DrawableRes endRes: Int = 0,
    @DrawableRes bottomRes: Int = 0
) {
    // A resource id of 0 leaves that position without a drawable.
    setCompoundDrawablesRelativeWithIntrinsicBounds(startRes, topRes, endRes, bottomRes)
}
