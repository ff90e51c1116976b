package com.ibm.health.ui.compose.component.input

/**
 * Accessibility support
 * This class is used to display some text on the UI (typically for input fields)
 * But also provide a different text to TalkBack to promote specific accessibility
 * (like correct input formatting, or to promote accessibility)
 * @param textToWrite The text displayed in the input field
 * @param textToSpeak The text spoken by TalkBack when selected
 */
data class AccessibilityText(
    val textToWrite: String,
    val textToSpeak: String? = null
) {
    /**
     * The text to speak out when selected by TalkBack,
     * falling back to [textToWrite] if [textToSpeak] is null or blank
     */
    val textToSpeakOrWrite: String
        get() = textToSpeak?.takeIf { it.isNotBlank() } ?: textToWrite
}
