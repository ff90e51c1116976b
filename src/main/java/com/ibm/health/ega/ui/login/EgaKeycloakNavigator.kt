/*
 * Declares the suspend navigation calls the Keycloak login steps use for dialogs, contract and
 * consent screens, failed key generation and key saving.
 */
package com.ibm.health.ega.ui.login

import com.ibm.ega.android.profile.model.item.authentication.RequiredAction
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.ui.dialog.MessageDialog
import com.ibm.health.ui.dialog.MessageDialogResult

/**
 * Navigator of the EGA Keycloak flow.
 */
interface EgaKeycloakNavigator {
    suspend fun openDialog(dialog: MessageDialog): MessageDialogResult

    suspend fun openContractAgreement(requiredAction: RequiredAction.ContractAgreement): RequiredAction.ContractAgreement
    /**
     * isCloseable defaults to true, so a caller must pass false for a consent screen the user
     * cannot close.
     */
    suspend fun openConsent(consentType: ConsentType, isCloseable: Boolean = true)
    suspend fun openKeyGenerationFailed()

    suspend fun openKeySave(userId: String?)
    suspend fun <T : Any> withKeyGenerateProgress(block: suspend () -> T): T
    suspend fun <T : Any> withKeyRegenerateProgress(block: suspend () -> T): T
}
