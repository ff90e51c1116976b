/*
 * Implements the Keycloak-side steps of the login by handing each one to a collaborator: consent
 * screens go to the engine navigator, message dialogs to the dialog navigator, and the contract,
 * key-generation, key-save and key-error screens to the screen-flow helpers inherited from
 * ScreenFlowNavigatorMixin over the given Navigator. Each method suspends until its delegate
 * returns, so the caller drives the flow one step at a time.
 */
package com.ibm.health.ega.ui.login

import com.ibm.ega.android.profile.model.item.authentication.RequiredAction
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.ui.navigation.BackNavigationException
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.navigation.EngineNavigator
import com.ibm.health.ega.ui.authentication.registration.contract.RegistrationContractActivityNav
import com.ibm.health.ega.ui.authentication.requiredactions.key.error.KeyErrorFragmentNav
import com.ibm.health.ega.ui.authentication.requiredactions.key.generate.KeyGenerateFragmentNav
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.RegistrationKeySaveFragmentNav
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.RegistrationKeySaveType
import com.ibm.health.ega.ui.login.migration.NewRecoveryKeyGeneratingFragmentNav
import com.ibm.health.ui.DialogNavigator
import com.ibm.health.ui.dialog.MessageDialog
import com.ibm.health.ui.dialog.MessageDialogResult
import com.ibm.health.ui.navigation.ScreenFlowNavigatorMixin
import com.ibm.health.ui.startIntentForResult

/**
 * The engine navigator defaults to one that contractDeps builds from the same Navigator passed in
 * here; supplying another instance replaces only the consent path.
 */
internal open class DefaultEgaKeycloakNavigator(
    override val navigator: Navigator,
    private val dialogNavigator: DialogNavigator,
    private val engineNavigator: EngineNavigator = contractDeps.navigators.engineNavigator(navigator),
) : EgaKeycloakNavigator, ScreenFlowNavigatorMixin {

    override suspend fun openConsent(consentType: ConsentType, isCloseable: Boolean) {
        engineNavigator.openConsent(consentType)
    }

    override suspend fun openDialog(dialog: MessageDialog): MessageDialogResult =
        dialogNavigator.openDialog(dialog)

    override suspend fun openContractAgreement(requiredAction: RequiredAction.ContractAgreement): RequiredAction.ContractAgreement {
        // Starts the contract activity for this required action and suspends until it returns; the
        // updated action is read back from the result intent's connectRequiredAction extra.
        val result = startIntentForResult(RegistrationContractActivityNav(requiredAction))
        // A missing or unexpected result is treated as back navigation.
        return result.data?.getSerializableExtra("connectRequiredAction") as? RequiredAction.ContractAgreement
            ?: throw BackNavigationException()
    }

    /**
     * Both progress variants run block under a screen and return its value; they differ only in
     * the screen shown, initial key generation here versus regenerating a recovery key below.
     */
    override suspend fun <T : Any> withKeyGenerateProgress(block: suspend () -> T): T =
        withScreen(KeyGenerateFragmentNav(), block)

    override suspend fun <T : Any> withKeyRegenerateProgress(block: suspend () -> T): T =
        withScreen(NewRecoveryKeyGeneratingFragmentNav(), block)

    /**
     * Opens the key-save screen in SAVE_KEY_NEW mode for a freshly generated key, whereas the
     * login navigator opens the same screen with SAVE_KEY_RECOVERED; userId may be null and is
     * passed through unchanged.
     */
    override suspend fun openKeySave(userId: String?) {
        startScreenForResult(
            RegistrationKeySaveFragmentNav(
                userId = userId,
                keyType = RegistrationKeySaveType.SAVE_KEY_NEW
            )
        )
    }

    override suspend fun openKeyGenerationFailed() {
        startScreenForResult(KeyErrorFragmentNav())
    }

}
