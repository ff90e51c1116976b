package com.ibm.health.ui.util

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import com.ibm.health.ui.HuiListElementBullet
import com.ibm.ibmhealth_ui_common.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** How long to wait before moving the accessibility focus, so the screen reader has settled. */
private const val ACCESSIBILITY_FOCUS_DELAY_MS = 500L

/** Adds [block] to what this view tells accessibility services about itself. */
private fun View.updateAccessibilityNodeInfo(block: (AccessibilityNodeInfoCompat) -> Unit) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            block(info)
        }
    })
}

fun View.setAccessibilityHeading() = ViewCompat.setAccessibilityHeading(this, true)

@JvmName("setAccessibilityHeadingOf")
fun setAccessibilityHeading(view: View) = view.setAccessibilityHeading()

fun clearAccessibilityHeading(view: View) = ViewCompat.setAccessibilityHeading(view, false)

fun View.setRoleDescription(@StringRes roleDescription: Int) = setRoleDescription(context.getString(roleDescription))

fun View.setRoleDescription(roleDescription: String?) = updateAccessibilityNodeInfo { it.roleDescription = roleDescription }

/** Sets the role read out for this view and the hint read for its click action. */
fun View.setRoleDescriptionAndActionHint(
    roleDescription: String? = null,
    hint: String? = null,
    stateDescription: String? = null,
    contentDescription: String? = null,
    isActionCallOut: Boolean = false,
) = updateAccessibilityNodeInfo { info ->
    contentDescription?.let { info.contentDescription = it }
    // An action call-out is announced as something to act on, like a button.
    if (isActionCallOut) info.className = android.widget.Button::class.java.name
    info.roleDescription = roleDescription
    stateDescription?.let { info.stateDescription = it }
    if (!hint.isNullOrBlank()) {
        info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, hint))
    }
}

fun View.setRoleDescriptionAndActionHint(@StringRes roleDescription: Int, hint: String?) =
    setRoleDescriptionAndActionHint(context.getString(roleDescription), hint)

fun View.setRoleDescriptionAndActionHint(@StringRes componentLabel: Int, @StringRes actionDescription: Int) =
    setRoleDescriptionAndActionHint(context.getString(componentLabel), context.getString(actionDescription))

/** Reads this view as item [index] (from 0) of [total], after [description]. */
fun View.setRoleDescriptionForItemInList(index: Int, total: Int, description: String? = null) {
    val position = context.getString(R.string.hui_general_context_a11y, (index + 1).toString(), total.toString())
    contentDescription = listOfNotNull(description?.takeIf { it.isNotBlank() }, position).joinToString(", ")
}

@JvmName("setRoleDescriptionForItemInListOf")
fun setRoleDescriptionForItemInList(view: View, index: Int, total: Int, description: String? = null) =
    view.setRoleDescriptionForItemInList(index, total, description)

/**
 * Makes accessibility services read this view as a button: with [description] as its role (a
 * button by default), the hint [clickActionDescription] for its click and [stateDescription].
 */
fun View.accessibilityConvertToBtn(
    contentDescription: String? = null,
    description: String? = null,
    clickActionDescription: String? = null,
    stateDescription: String? = null,
    isClickable: Boolean = true,
) = updateAccessibilityNodeInfo { info ->
    info.className = android.widget.Button::class.java.name
    contentDescription?.let { info.contentDescription = it }
    info.roleDescription = description ?: context.getString(R.string.hui_button_element_a11y)
    stateDescription?.let { info.stateDescription = it }
    clickActionDescription?.let { info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, it)) }
    info.isClickable = isClickable
}

/** Names the click action of this view with [label]. */
fun View.setActionLabel(label: String) = updateAccessibilityNodeInfo { info ->
    info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, label))
}

fun View.removeActionLabel() = updateAccessibilityNodeInfo { info ->
    info.removeAction(AccessibilityActionCompat.ACTION_CLICK)
    info.addAction(AccessibilityActionCompat.ACTION_CLICK)
}

/** Reads out whether this view is selected. */
fun View.setStateDescription() {
    ViewCompat.setStateDescription(
        this,
        context.getString(if (isSelected) R.string.hui_selected_a11y else R.string.hui_not_selected_a11y),
    )
}

/** Reads this list item as selected or not, after its [defaultContentDescription]. */
fun View.setItemAccessibility(selected: Boolean, defaultContentDescription: String) {
    contentDescription = defaultContentDescription
    ViewCompat.setStateDescription(
        this,
        context.getString(if (selected) R.string.hui_selected_a11y else R.string.hui_not_selected_a11y),
    )
}

/** The description of a list item: its text and its position among [total]. */
fun View.getDefaultContentDescription(position: Int, total: Int): String {
    val text = (this as? android.widget.TextView)?.text?.toString()
    val positionText = context.getString(R.string.hui_general_context_a11y, (position + 1).toString(), total.toString())
    return listOfNotNull(text?.takeIf { it.isNotBlank() }, positionText).joinToString(", ")
}

@JvmName("getDefaultContentDescriptionOf")
fun getDefaultContentDescription(listPicker: View, position: Int, total: Int): String =
    listPicker.getDefaultContentDescription(position, total)

/** Moves the accessibility focus to this view, after a short wait when a [scope] is given. */
fun View.requestAccessibilityFocus(scope: CoroutineScope? = null) {
    if (scope == null) {
        performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    } else {
        scope.launch {
            delay(ACCESSIBILITY_FOCUS_DELAY_MS)
            performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        }
    }
}

fun requestViewAndAccesibilityFocus(view: View) {
    view.requestFocus()
    view.requestAccessibilityFocus()
}

/** Whether accessibility services may focus this view and its children. */
@set:JvmName("setAccessibilityFocusEnabledValue")
var View.isAccessibilityFocusEnabled: Boolean
    get() = importantForAccessibility != View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    set(value) {
        importantForAccessibility = if (value) {
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }

fun View.setAccessibilityFocusEnabled(enabled: Boolean) {
    isAccessibilityFocusEnabled = enabled
}

fun View.announce(text: CharSequence) = announceForAccessibility(text)

@JvmName("announceOn")
fun announce(view: View, text: CharSequence) = view.announce(text)

/** Chains [views] (nulls skipped) so tab and the arrow keys move through them in this order. */
fun configureTabAndArrowFocusOrder(vararg views: View?) {
    val chain = views.filterNotNull()
    chain.forEach { if (it.id == View.NO_ID) it.id = View.generateViewId() }
    chain.zipWithNext { current, next ->
        current.nextFocusForwardId = next.id
        current.nextFocusDownId = next.id
        current.nextFocusRightId = next.id
        next.nextFocusUpId = current.id
        next.nextFocusLeftId = current.id
    }
}

/** Runs [left] and [right] on the arrow keys instead of the default focus search. */
fun View.configureArrowButtonFocusReceivers(left: () -> Unit, right: () -> Unit) {
    setOnKeyListener { _, keyCode, event ->
        if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> true.also { left() }
            KeyEvent.KEYCODE_DPAD_RIGHT -> true.also { right() }
            else -> false
        }
    }
}

/**
 * Reads the bullets in this group as a list: each with its position, and the first one, when
 * [announceList], also as the start of a bulleted list.
 */
fun ViewGroup.setupHuiBulletDescriptions(announceList: Boolean = true) {
    val bullets = getWithAllChildren().orEmpty().filterIsInstance<HuiListElementBullet>()
    bullets.forEachIndexed { index, bullet ->
        val start = if (announceList && index == 0) context.getString(R.string.hui_bulleted_list_a11y) else null
        bullet.setRoleDescriptionForItemInList(index, bullets.size, listOfNotNull(start, bullet.text?.toString()).joinToString(", "))
    }
}
