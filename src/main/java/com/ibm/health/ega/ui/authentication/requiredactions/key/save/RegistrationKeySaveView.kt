/*
 * Screen contract for saving a registration key: confirm-button and checkbox state, finish
 * results, bottom sheet and external links.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save

import com.ibm.health.ui.links.CommonLinksView

interface RegistrationKeySaveView : SecurityKeyExportView, CommonLinksView {
    fun toggleConfirmButton(enabled: Boolean)
    val isCheckboxChecked: Boolean
    fun scrollToTheBottom()
    fun finishWithCancel()
    fun finishWithOk()
    fun showBottomSheet()
    fun openLink(title: Int, url: String)
}
