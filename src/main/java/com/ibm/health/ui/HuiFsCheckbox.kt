/*
 * Shows a checkbox with no button drawable whose label may hold clickable link spans, and routes
 * clicks, D-pad keys and accessibility output through those links. A text watcher rebuilds the
 * array of link spans on every text change; onKeyDown reads that array, and performClick sends the
 * click to the link selected in the text when there is one. Key releases and focus changes repaint
 * the links with the two colour lists. The init block builds the spoken role from the position
 * attributes, and the accessibility delegate reads it later, along with the checked state.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.ibm.health.ui.util.applyDefaultPaddingIfNeeded
import com.ibm.health.ui.util.getSelectedSpan
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.setMovementMethodIfNeeded
import com.ibm.health.ui.util.updateLinkSpans

class HuiFsCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    /**
     * Cached link spans of the current text, in getSpans order, so key handling can find the first
     * and last link without querying the text again.
     */
    private var clickableSpans: Array<ClickableSpan> = emptyArray()
    /**
     * Property initialisers run before init, so both colour lists exist when init calls
     * setLinkTextColor; requireNotNull throws at construction if a resource resolves to null.
     */
    private val textColor = requireNotNull(
            ContextCompat.getColorStateList(
                context,
                R.color.ega_text_link_forground
            )
        )
    private val backgroundColor = requireNotNull(
            ContextCompat.getColorStateList(
                context,
                R.color.ega_text_link_background
            )
        )
    /**
     * Assigned in init and read only by the accessibility delegate, which runs after construction.
     */
    private lateinit var role: String

    init {
        applyDefaultPaddingIfNeeded(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_one)
        setLinkTextColor(textColor)
        setAccessibilityDelegate()
        // The watcher is added before ega_text is applied below, so links in the XML text are
        // already captured in clickableSpans.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                clickableSpans = (text as? Spannable)?.getSpans(
                    0,
                    text.length,
                    ClickableSpan::class.java
                )
                    ?: emptyArray()
                // Called after each text change so that text gaining links after construction is
                // still handled.
                this@HuiFsCheckbox.setMovementMethodIfNeeded()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        context.theme.obtainStyledAttributes(attrs, R.styleable.HuiFsCheckbox, 0, 0)
            .run {
                // Both numbers default to 1, so a checkbox without these attributes announces
                // position 1 of 1.
                val numerationCurrentPosition =
                    getInt(R.styleable.HuiFsCheckbox_ega_numeration_position, 1)
                val numerationTotal =
                    getInt(R.styleable.HuiFsCheckbox_ega_numeration_size, 1)
                val a11y =
                    this@HuiFsCheckbox.resources.getString(
                        com.ibm.ibmhealth_ui_common.R.string.hui_general_context_a11y,
                        numerationCurrentPosition.toString(),
                        numerationTotal.toString()
                    )
                // Role is the checkbox label followed by the position text, e.g. position 2 and
                // size 5 are passed as "2" and "5" to the context string.
                role = "${this@HuiFsCheckbox.resources.getString(com.ibm.ibmhealth_ui_common.R.string.hui_checkbox_button_a11y)} $a11y"

                getString(R.styleable.HuiFsCheckbox_ega_text)?.let {
                    text = it.getSpanned()
                }
                recycle()
            }

        // Drops the check box graphic after styling, leaving only the padded label.
        buttonDrawable = null
    }

    /**
     * A click on a selected link goes to that link and is reported handled; otherwise the normal
     * checkbox toggle runs.
     */
    override fun performClick(): Boolean {
        return getSelectedSpanFromText()?.let {
            it.onClick(this)
            true
        } ?: super.performClick()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val accessibleLinksSize = clickableSpans.size
        // Without links the checkbox keeps its default key behaviour.
        if (accessibleLinksSize == 0) return super.onKeyDown(keyCode, event)

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // If no view takes focus in that direction, the event falls through to super
                // below.
                if (focusSearch(FOCUS_UP)?.requestFocus() == true) return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (focusSearch(FOCUS_DOWN)?.requestFocus() == true) return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Leaving the link list at either end drops the link selection
                val firstLink = clickableSpans.first()
                val lastLink = clickableSpans.last()
                val selectedLink = getSelectedSpanFromText()
                // With links [A, B] and A selected, LEFT clears the selection and consumes the
                // key; with B selected, LEFT goes on to super.
                val isLeftHandled = keyCode == KeyEvent.KEYCODE_DPAD_LEFT && selectedLink == firstLink
                val isRightHandled = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && selectedLink == lastLink
                if (isLeftHandled || isRightHandled) {
                    (text as? Spannable)?.run {
                        Selection.removeSelection(this)
                        return true
                    }
                }
            }
            // Escape always clears any link selection when the text is spannable.
            KeyEvent.KEYCODE_ESCAPE -> {
                (text as? Spannable)?.run {
                    Selection.removeSelection(this)
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Links are repainted after every key release, whether or not onKeyDown consumed the
        // press.
        updateLinkSpans(textColor, backgroundColor, true)
        return super.onKeyUp(keyCode, event)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        updateLinkSpans(textColor, backgroundColor, true)
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    /**
     * Renames the click action so it says what a click will do in the current checked state.
     */
    override fun createAccessibilityNodeInfo(): AccessibilityNodeInfo =
        super.createAccessibilityNodeInfo().run {
            val label =
                if (isChecked) {
                    resources.getString(
                        com.ibm.ibmhealth_ui_common.R.string.hui_checkbox_active_hint_a11y_android
                    )
                } else {
                    resources.getString(
                        com.ibm.ibmhealth_ui_common.R.string.hui_checkbox_inactive_hint_a11y_android
                    )
                }
            updateActionLabel(this, label)
            this
        }

    private fun setAccessibilityDelegate() {
        ViewCompat.setAccessibilityDelegate(
            this, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.apply {
                        // Checked state is read each time the node is initialised, so the spoken
                        // state follows toggles.
                        stateDescription =
                            if (this@HuiFsCheckbox.isChecked) {
                                resources.getString(com.ibm.ibmhealth_ui_common.R.string.hui_check_marked_a11y)
                            } else {
                                resources.getString(com.ibm.ibmhealth_ui_common.R.string.hui_not_check_marked_a11y)
                            }
                        roleDescription = role
                    }
                }
            }
        )
    }

    /**
     * Swaps the click action for one with the same id and the hint as label; without a click
     * action or with an empty hint the node stays as it is.
     */
    private fun updateActionLabel(info: AccessibilityNodeInfo, hint: String?) {
        val defaultAction =
            info.actionList?.firstOrNull { it.id == AccessibilityNodeInfo.ACTION_CLICK }
        defaultAction?.run {
            if (!hint.isNullOrEmpty()) {
                info.actionList.remove(this)
                info.actionList.add(AccessibilityNodeInfo.AccessibilityAction(this.id, hint))
            }
        }
    }

    /**
     * Null when the text is not Spanned, which makes performClick fall back to toggling.
     */
    private fun getSelectedSpanFromText(): ClickableSpan? = (text as? Spanned)?.let { getSelectedSpan(it) }
}
