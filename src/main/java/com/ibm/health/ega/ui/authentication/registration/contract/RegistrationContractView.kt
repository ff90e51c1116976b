/*
 * Screen contract for the presenter: privacy state, the accept button toggle, navigation, dialogs
 * and links.
 */
package com.ibm.health.ega.ui.authentication.registration.contract

import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.links.CommonLinksView

interface RegistrationContractView : DialogView, CommonLinksView {

    val isDataPrivacyAccepted: Boolean

    fun toggleAcceptButton(enabled: Boolean)

    fun goToNextScreen()
}
