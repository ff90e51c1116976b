/*
 * Callback the presenter uses to ask the screen to start cancellation.
 */
package com.ibm.health.ega.ui.settings.contract

import com.ibm.health.common.android.utils.BaseEvents

interface ContractInformationView : BaseEvents {
    fun startCancellation()
}
