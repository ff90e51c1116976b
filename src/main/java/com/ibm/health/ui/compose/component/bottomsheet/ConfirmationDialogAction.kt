/*
 * Lists the two confirmation dialog actions, Back and Close, as an enum.
 */
package com.ibm.health.ui.compose.component.bottomsheet

enum class ConfirmationDialogAction {
    Back,
    Close
}
