/*
 * Callbacks a bottom sheet consults for its action button, for confirming before cancel or back
 * press (cancel defaults to true, back press to false), and for a dismiss hook that may abort.
 */
package com.ibm.health.ui.bottomsheet.simple

import com.ibm.health.common.annotations.Abortable
import com.ibm.health.common.annotations.Continue

interface HuiBottomSheetDelegate {
    fun onActionButtonClicked(): Boolean
    fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = true
    fun shouldShowConfirmationAlertBeforeBackPress(): Boolean = false
    fun onDismiss(isBackPress: Boolean): Abortable = Continue
}
