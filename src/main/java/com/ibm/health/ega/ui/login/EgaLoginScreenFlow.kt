/*
 * Runs the login process as suspending steps. initLogin resets preparation and wipes local state,
 * then checks the device, the prerequisites and the server state; it leaves the flow by navigating
 * and throwing ExitScreenFlowException. login prepares and then authenticates: in termination mode
 * it runs only the cancellation, otherwise it checks keys and recovery, loads the server feature
 * config, runs migration, signs in and subscribes to data pools. State is shared through
 * EgaModule's static flags, the registration state store and a recovery action kept in the state
 * flow store. Rx results are awaited on the IO dispatcher.
 */
package com.ibm.health.ega.ui.login

import com.elvitro.reactivestate.StateFlowStore
import com.elvitro.reactivestate.dispatchers
import com.elvitro.reactivestate.getData
import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.communication.LocalUser
import com.ibm.ega.android.communication.http.EgaMaintenanceInteractor
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.datatransfer.EgaDataTransferInteractor
import com.ibm.ega.android.datatransfer.EgaGetDataPoolSubscriptionsUseCase
import com.ibm.ega.android.datatransfer.models.DataPoolSubscriptionStatus
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.ui.navigation.BackNav
import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.contract.LoginScreenFlow
import com.ibm.health.ega.ui.EgaConfig
import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ega.ui.authentication.recovery.RecoveryScreenAction
import com.ibm.health.ega.ui.authentication.requiredactions.key.KeyGenerationData
import com.ibm.health.ega.ui.authentication.ui.RegistrationState
import com.ibm.health.ega.ui.authentication.ui.RegistrationStates
import com.ibm.health.ega.ui.authentication.usecase.CheckKeyPairRegenerationRequiredUseCase
import com.ibm.health.ega.ui.authentication.usecase.CheckKeysValidityUseCase
import com.ibm.health.ega.ui.authentication.usecase.ExcludedDevicesUseCase
import com.ibm.health.ega.ui.authentication.usecase.PrerequisitesFulfilledUseCase
import com.ibm.health.ega.ui.authentication.usecase.mapper.LocalUserMapper
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.persistence.MasterStore
import com.ibm.health.ega.ui.config.AuthenticationConfig
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.config.EgaOAuthClientConfig
import com.ibm.health.ega.ui.login.migration.EgaDataMigrationScreenFlow
import com.ibm.health.ega.ui.settings.contract.cancellation.EgaCancellationFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

/**
 * handleConsentsSilently chooses silent login over single sign-on and skips the prerequisites
 * screen. The step objects built with this instance, such as InitLoginWipeStep, receive the whole
 * flow, which may be why some dependencies are internal rather than private.
 */
class EgaLoginScreenFlow(
    private val authenticationConfig: AuthenticationConfig,
    private val handleConsentsSilently: Boolean,
    private val navigator: EgaLoginNavigator,
    private val egaKeyGenerator: EgaKeyGenerator,
    private val loginPreparationFlow: EgaLoginPreparationFlow,
    private val egaCancellationFlow: EgaCancellationFlow,
    private val userMapper: LocalUserMapper,
    private val egaLoginFlowState: EgaLoginFlowState,
    private val excludedDevicesUseCase: ExcludedDevicesUseCase,
    private val registrationStateStore: EntityStore<RegistrationStates>,
    private val maintenanceInteractor: EgaMaintenanceInteractor,
    private val sessionInteractor: SessionInteractor,
    private val featureToggleInteractor: EgaFeatureToggleInteractor,
    private val dataPoolSubscriptionsUseCase: EgaGetDataPoolSubscriptionsUseCase,
    private val dataTransferInteractor: EgaDataTransferInteractor,
    internal val prerequisitesFulfilledUseCase: PrerequisitesFulfilledUseCase,
    private val checkKeysValidityUseCase: CheckKeysValidityUseCase,
    private val egaMigrationScreenFlow: EgaDataMigrationScreenFlow,
    internal val temporaryMasterStore: MasterStore,
    internal val keyGenerationDataStore: EntityStore<KeyGenerationData>,
    private val config: EgaConfig,
    private val checkKeyPairRegenerationRequiredUseCase: CheckKeyPairRegenerationRequiredUseCase,
    stateFlowStore: StateFlowStore
) : LoginScreenFlow {

    // Pending recovery action, kept in the state store so the recovery screen can be resumed.
    private val recoveryScreenActionState: MutableStateFlow<RecoveryScreenAction?> by stateFlowStore.getData(null)

    /**
     * Clears the static mode flags so a new login does not inherit the migration or termination
     * mode of an earlier run; authenticateAfterPreparation reads isInTerminationMode later.
     */
    override suspend fun onLoginStarted() {
        EgaModule.userAcceptedMigration = null
        EgaModule.isInMigrationMode = false
        EgaModule.isInTerminationMode = false
    }

    override suspend fun initLogin() {
        loginPreparationFlow.reset()
        egaLoginFlowState.loginState.value = EgaLoginState.InProgress

        // The wipe step runs on the IO dispatcher and gets this flow as its input.
        withContext(dispatchers.io) {
            InitLoginWipeStep(this@EgaLoginScreenFlow)()
        }

        // Each blocking condition navigates to its own screen first and then throws
        // ExitScreenFlowException to end the flow.
        if (excludedDevicesUseCase.isExcluded()) {
            navigator.openAccessDenied()
            throw ExitScreenFlowException()
        }

        // With silent consent handling the prerequisites screen is never shown, even when the
        // prerequisites are not fulfilled.
        if (!handleConsentsSilently) {
            if (!hasPrerequisitesFulfilled()) {
                // The state is saved as a new registration before the screen opens; the
                // prerequisites step then runs on IO.
                displayPrerequisites(authenticationConfig.egaOAuthClientConfig)
                withContext(dispatchers.io) {
                    InitLoginPrerequisitesStep(this@EgaLoginScreenFlow)()
                }
            }
        }

        // The maintenance check runs after the prerequisites, so a user may pass the prerequisites
        // screen and still be stopped here.
        if (serverIsInMaintenanceMode()) {
            navigator.openMaintenance()
            throw ExitScreenFlowException()
        }
    }

    /**
     * Only KeycloakOidcException is swallowed, so any other failure of prepare ends the login
     * before authentication.
     */
    override suspend fun login() {
        try {
            loginPreparationFlow.prepare()
        } catch (e: KeycloakOidcException) {
            // A failed preparation does not stop the authentication.
        }
        authenticateAfterPreparation()
    }

    suspend fun authenticateAfterPreparation() {
        // In termination mode the migration flag is set and only the cancellation runs, under the
        // Keycloak timeout; the method returns without signing in or publishing success.
        if (EgaModule.isInTerminationMode) {
            EgaKeycloakFlow.withKeycloakTimeout {
                EgaModule.isInMigrationMode = true
                egaCancellationFlow.startCancellation()
            }
            return
        }

        // Key regeneration is checked before recovery, and both run under one Keycloak timeout.
        EgaKeycloakFlow.withKeycloakTimeout {
            checkNeedsKeysRegeneration()
            checkNeedsRecovery()
        }

        // Must run before requestDataPoolsSubscription, which reads the server config that this
        // call installs in EgaFeatureConfigProvider.
        loadConfig()

        egaMigrationScreenFlow.execute()

        // login(true) is used when consents are handled silently; otherwise single sign-on is
        // performed.
        withContext(dispatchers.io) {
            if (handleConsentsSilently) {
                sessionInteractor.login(true)
            } else {
                sessionInteractor.performSingleSignOn()
            }
        }

        // Throws IllegalStateException if the session is not signed in, so publishLoginSuccessful
        // is reached only after a real sign-in.
        check(sessionInteractor.state.value.isSignedIn())

        requestDataPoolsSubscription()

        EgaModule.instance.publishLoginSuccessful()
    }

    /**
     * Opens the prerequisites screen with isNewRegistrationFlow true; the user entry is keyed by
     * the mapped local user string.
     */
    private suspend fun displayPrerequisites(oAuthClientConfig: EgaOAuthClientConfig) {
        val state = RegistrationState(
            user = userMapper.toString(oAuthClientConfig.localUser),
            isNewRegistrationFlow = true
        )

        saveAuthenticationState(state, oAuthClientConfig.localUser)
        navigator.openRegistrationPrerequisites(PrerequisitesNavigationStep(navigator)::invoke)
    }

    private suspend fun checkNeedsKeysRegeneration() {
        checkKeyPairRegenerationRequiredUseCase.check()
    }

    /**
     * After the recovery screens return, validity is checked again; if recovery is still needed,
     * an IllegalStateException with "Recovery failed" stops the login.
     */
    private suspend fun checkNeedsRecovery() {
        val isRecoveryNeeded = checkKeysValidityUseCase.isRecoveryNeeded()
        if (isRecoveryNeeded) {
            startRecoveryFlow()

            check(!checkKeysValidityUseCase.isRecoveryNeeded()) { "Recovery failed" }
        }
    }

    /**
     * The state is saved with isNewRegistrationFlow false. If an action was stored by an earlier
     * run of the recovery screens, the flow resumes it directly with AbortingBackNav; otherwise it
     * opens the recovery entry screen.
     */
    private suspend fun startRecoveryFlow() {
        val state = RegistrationState(
            user = userMapper.toString(authenticationConfig.egaOAuthClientConfig.localUser),
            isNewRegistrationFlow = false
        )
        saveAuthenticationState(state, authenticationConfig.egaOAuthClientConfig.localUser)

        recoveryScreenActionState.value.let { recoveryEntryAction ->
            if (recoveryEntryAction != null) {
                navigator.openRecoveryByScreenAction(
                    recoveryNav = AbortingBackNav(),
                    recoveryScreenAction = recoveryEntryAction
                )
            } else {
                navigator.openRecovery(RecoveryScreenActionHandler(this, navigator)::invoke)
            }
        }
    }

    /**
     * KeyEnter and KeyReset are stored before their screens open, so an interrupted recovery can
     * resume at the same action. The finally block clears the stored action after every outcome,
     * including exceptions.
     */
    suspend fun EgaLoginNavigator.openRecoveryByScreenAction(
        recoveryNav: BackNav,
        recoveryScreenAction: RecoveryScreenAction
    ) {
        when (recoveryScreenAction) {
            RecoveryScreenAction.KeyEnter, RecoveryScreenAction.KeyReset ->
                recoveryScreenActionState.value = recoveryScreenAction
            RecoveryScreenAction.Close -> Unit
        }
        try {
            when (recoveryScreenAction) {
                RecoveryScreenAction.KeyEnter -> openRecoveryOptions(RecoveryOptionsHandler(this, recoveryNav)::invoke)
                // Key generation repeats until the key is saved. A non-fatal error shows the
                // failure screen and starts another attempt, while a fatal one is rethrown and
                // leaves the loop.
                RecoveryScreenAction.KeyReset -> openNewKey { _, _ ->
                    // Retry the key generation until it succeeds or fails fatally.
                    while (true) {
                        try {
                            egaKeyGenerator.startKeyGeneration(authenticationConfig)
                            openKeySave(userMapper.toString(authenticationConfig.egaOAuthClientConfig.localUser))
                            break
                        } catch (e: Throwable) {
                            if (e.isFatal()) throw e
                            openKeyGenerationFailed()
                        }
                    }
                }
                // Close ends the whole screen flow; the finally block still clears the stored
                // action.
                RecoveryScreenAction.Close -> throw ExitScreenFlowException()
            }
        } finally {
            recoveryScreenActionState.value = null
        }
    }

    /**
     * Replaces the feature config with the one fetched from the server, so later feature checks
     * use server values.
     */
    private suspend fun loadConfig() = withContext(dispatchers.io) {
        val toggleConfig = featureToggleInteractor.getFeatureConfig().await()
        EgaFeatureConfigProvider.useServerConfig(toggleConfig)
    }

    private suspend fun requestDataPoolsSubscription() = withContext(dispatchers.io) {
        // Runs only when the feature is active. For example, from subscriptions with statuses
        // GRANTED and any other value, only the first pool is kept. The token is requested for the
        // set of the kept pools' JSON values.
        if (EgaFeatureConfigProvider.checkIfDataPoolSubscriptionIsActivated()) {
            val tokenRxSingle = dataPoolSubscriptionsUseCase.execute()
            val dataPools = tokenRxSingle.await()
                .filter { it.status == DataPoolSubscriptionStatus.GRANTED }
                .map { it.dataPool }
            val external = config.getDataExchangeAccessToken(dataPools.map { it.jsonValue() }.toSet())
            // A null token is only logged; the data transfer is still created with it.
            if (external != null) {
                Lumber.d("received externalAccessToken")
            }
            else {
                Lumber.d("received consent without a token")
            }
            // ignoreElement discards the result, so this waits only for completion or an error.
            dataTransferInteractor.createForDataPools(dataPools, external).ignoreElement().await()
        }
    }

    /**
     * Loads the stored states, or starts from an empty RegistrationStates. If an entry for this
     * user exists, only its isNewRegistrationFlow flag is replaced and its other fields are kept;
     * otherwise the new state is appended. For example, with entries for users a and b, saving b
     * changes only b's flag, and saving c adds a third entry.
     */
    private suspend fun saveAuthenticationState(
        registrationState: RegistrationState,
        localUser: LocalUser
    ) = withContext(dispatchers.io) {
        registrationStateStore.loadOrInitialize(rxSingle { RegistrationStates() })
            .await()
            .let { registrationStates ->
                val newRegStates =
                    registrationStates.statesList
                        .firstOrNull { it.user == userMapper.toString(localUser) }
                        ?.copy(isNewRegistrationFlow = registrationState.isNewRegistrationFlow)
                        ?.let { updatedState ->
                            registrationStates.statesList.map {
                                if (it.user == userMapper.toString(localUser)) updatedState else it
                            }
                        }
                        ?: (registrationStates.statesList + registrationState)
                registrationStateStore.update { it.copy(statesList = newRegStates) }.await()
            }
    }

    /**
     * Both checks await their Rx single on the IO dispatcher and return its value.
     */
    private suspend fun hasPrerequisitesFulfilled(): Boolean {
        return withContext(dispatchers.io) {
            prerequisitesFulfilledUseCase.hasPrerequisitesFulfilled().await()
        }
    }

    private suspend fun serverIsInMaintenanceMode(): Boolean {
        return withContext(dispatchers.io) {
            maintenanceInteractor.isInMaintenanceMode().await()
        }
    }

}
