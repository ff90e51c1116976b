package com.ibm.health.engine.consents.common

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.contract.HtmlContentTransformation
import com.ibm.health.ui.dialog.LoadingView

/**
 * Shared TnC view interface for accessing UI
 */
interface CommonConsentView : BaseEvents, LoadingView {

    /**
     * After fetching the TnC, set to UI
     */
    fun populateConsentText(html: HtmlContentTransformation)

    /**
     *  After the user has confirmed this consent grant it for use
     */
    fun onConsentGranted(consentVersion: String)

    /**
     * Toggle the Button 'Confirm' to enable/disable state
     */
    fun toggleButton(isEnabled: Boolean)
}
