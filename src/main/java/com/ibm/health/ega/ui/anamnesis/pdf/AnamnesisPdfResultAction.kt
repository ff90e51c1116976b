package com.ibm.health.ega.ui.anamnesis.pdf

/**
 * Used to determine the result actions of [AnamnesisPdfFragment]
 */
enum class AnamnesisPdfResultAction {
    /**
     * Sent only after the share hint is confirmed.
     */
    SHARE,
    /**
     * Sent when the attachment is tapped.
     */
    OPEN
}
