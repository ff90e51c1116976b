/*
 * Declares the callback the cancellation confirmation screen receives once cancellation finishes.
 */
package com.ibm.health.ega.ui.settings.contract.cancellation.confirmation

import com.ibm.health.common.android.utils.BaseEvents

interface CancellationConfirmationEvents : BaseEvents {

    /**
     * Account is cancelled
     */
    fun onCancelledSuccessfully()
}
