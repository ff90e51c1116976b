package com.ibm.health.ui.util

/**
 * Accessibility info for components
 *
 * @property contentDescription The content description for the component that will be read by the
 * screen reader, e.g: the content description of an image.
 *
 * @property role The role of the component: It may be a button, text input or switch
 *
 * @property actionLabel The label for the action of the button that will be performed,
 * e.g: "Loads story", "Opens text box".
 *
 * @property stateDescription The state of the component that will be read: may be
 * "Has missing field", "Is disabled", etc.
 */
data class AccessibilityInfo(
    val contentDescription: String? = null,
    val role: String? = null,
    val actionLabel: String? = null,
    val stateDescription: String? = null) {
}
