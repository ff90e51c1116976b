/*
 * What onError returns: continue, stop handling, or continue showing the given dialog.
 */
package com.ibm.health.ui.errorhandling

import com.ibm.health.ui.dialog.EgaDialog

sealed class OnErrorResponse {
    object Continue : OnErrorResponse()
    object AbortHandling : OnErrorResponse()
    data class ContinueWithDialog(val dialog: EgaDialog.Message) : OnErrorResponse()
}
