/*
 * Outcomes the recovery screen reports back: enter key, reset key, close.
 */
package com.ibm.health.ega.ui.authentication.recovery

enum class RecoveryScreenAction {
    KeyEnter,
    KeyReset,
    Close
}
