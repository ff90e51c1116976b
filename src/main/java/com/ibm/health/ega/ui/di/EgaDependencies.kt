/*
 * Holds the app-wide dependency graph: one EgaDependencies instance kept in the top-level lateinit
 * egaDeps. The per-domain dependency classes, LifecycleOwner extensions and Java callers all reach
 * it through that variable. The class owns the shared master stores, HTTP clients and login state,
 * each created once as a lazy, and it builds every domain dependency group eagerly in its
 * constructor. Its factory methods assemble the login, key generation and cancellation flows anew
 * on each call. Domain groups and lambdas read egaDeps at call time, so it must be assigned before
 * any of them is used.
 */
package com.ibm.health.ega.ui.di

import android.app.Application
import android.os.Build
import com.elvitro.reactivestate.StateFlowStore
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.datatransfer.models.DataPoolSubscriptionStatus
import com.ibm.health.common.android.utils.appVersion
import com.ibm.health.common.http.httpConfig
import com.ibm.health.common.oidc.installOAuth
import com.ibm.health.common.utils.ReentrantMutex
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.contract.LegalLinksSetterDelegate
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.EgaConfig
import com.ibm.health.ega.ui.EgaIntegration
import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ega.ui.FullEgaConfig
import com.ibm.health.ega.ui.authentication.requiredactions.key.KeyGenerationData
import com.ibm.health.ega.ui.authentication.requiredactions.key.PendingKeys
import com.ibm.health.ega.ui.authentication.ui.RegistrationStates
import com.ibm.health.ega.ui.common.barcodescan.QRCodeUtil
import com.ibm.health.ega.ui.common.hints.ConsentEntity
import com.ibm.health.ega.ui.common.pdf.PdfDrawer
import com.ibm.health.ega.ui.common.pdf.PdfProcessor
import com.ibm.health.ega.ui.common.pdf.PdfSaver
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.persistence.MasterStore
import com.ibm.health.ega.ui.common.util.InsuranceCheckerDelegation
import com.ibm.health.ega.ui.common.util.LegalLinksSetterDelegateImpl
import com.ibm.health.ega.ui.config.AuthenticationConfig
import com.ibm.health.ega.ui.config.EgaConfigProvider
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.config.api.EgaAPI
import com.ibm.health.ega.ui.config.api.EgaAPIImpl
import com.ibm.health.ega.ui.login.EgaKeyGenerator
import com.ibm.health.ega.ui.login.EgaKeycloakFlow
import com.ibm.health.ega.ui.login.EgaKeycloakNavigator
import com.ibm.health.ega.ui.login.EgaLoginFlowState
import com.ibm.health.ega.ui.login.EgaLoginNavigator
import com.ibm.health.ega.ui.login.EgaLoginPreparationFlow
import com.ibm.health.ega.ui.login.EgaLoginScreenFlow
import com.ibm.health.ega.ui.login.migration.EgaDataMigrationNavigator
import com.ibm.health.ega.ui.login.migration.MigrationV1FinishedResult
import com.ibm.health.ega.ui.provider.EgaModuleDataProvider
import com.ibm.health.ega.ui.receiver.EgaModuleDataReceiver
import com.ibm.health.ega.ui.receiver.mapper.DeliverableMapper
import com.ibm.health.ega.ui.settings.contract.cancellation.EgaCancellationFlow
import com.ibm.health.ega.ui.settings.contract.cancellation.EgaCancellationNavigator
import com.ibm.health.ega.ui.timeout.EgaSessionManagerModule
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.webview.RequiredActionNavigator
import io.ktor.client.HttpClient
import io.ktor.client.plugins.UserAgent
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.LifecycleOwner

/**
 * Reading it before assignment throws UninitializedPropertyAccessException; it is a plain var, so
 * reassigning it swaps the graph for every later reader.
 */
lateinit var egaDeps: EgaDependencies

// Qualified so the getter reads the top-level property instead of itself
val LifecycleOwner.egaDeps: EgaDependencies
  get() = com.ibm.health.ega.ui.di.egaDeps

// Callers spell the read of egaDeps as its Java getter
@JvmName("egaDependencies")
fun getEgaDeps(): EgaDependencies = egaDeps

/**
 * Java-facing name for the LifecycleOwner overload; the owner only serves as receiver of the
 * extension property, which returns the same global instance.
 */
@JvmName("egaDependenciesOf")
fun getEgaDeps(owner: LifecycleOwner): EgaDependencies = owner.egaDeps

/**
 * Constructor arguments: scope goes only to the two notification groups, application goes to the
 * Android-aware groups and stores, and fullEgaConfig supplies config, integration and the silent
 * consent flag.
 */
@Suppress("MagicNumber")
class EgaDependencies(
    scope: CoroutineScope,
    application: Application,
    private val fullEgaConfig: FullEgaConfig
) {
    /**
     * Refers to the EgaConfigProvider object itself, so egaDeps.egaConfigProvider.config and
     * EgaConfigProvider.config read the same state.
     */
    val egaConfigProvider: EgaConfigProvider = EgaConfigProvider

    /**
     * Redeclared as a property so member functions such as pdfDrawer() and pdfSaver() can use the
     * Application after construction.
     */
    private val application = application

    /**
     * Getters, not stored values: module, config and integration are looked up again on every
     * read.
     */
    val module: EgaModule
        get() = EgaModule.instance

    val config: EgaConfig
        get() = fullEgaConfig.config

    val integration: EgaIntegration
        get() = fullEgaConfig.integration

    val navigators by lazy {
        config.navigators()
    }

    /**
     * The three master stores are lazy: each is created on first use, and the same instance is
     * then shared by every dependency group that asks egaDeps for it.
     */
    val persistentMasterStore by lazy {
        MasterStore.persistent(application)
    }

    val encryptedPersistentMasterStore by lazy {
        MasterStore.encryptedPersistent()
    }

    val temporaryMasterStore by lazy {
        MasterStore.temporary()
    }

    val imageProcessing by lazy {
        huiDeps.imageProcessing
    }

    val qrCodeUtil by lazy {
        QRCodeUtil(imageProcessing)
    }

    val schedulerProvider by lazy {
        SchedulerProvider.default
    }

    /**
     * Domain groups are built eagerly, in declaration order, while this constructor runs.
     * Communication, Condition, DataTransfer, Document and DataMigration read the global egaDeps
     * in their methods, and egaDeps can point at this instance only after the constructor returns,
     * so none of those methods may be called during construction.
     */
    val profile = ProfileDependencies(application)

    val useCases = UseCaseDependencies(application)

    val app = AppDependencies(application)

    val document = DocumentDependencies(application)

    val appointment = AppointmentDependencies()

    internal val logging = LoggingDependencies()

    internal val immunization = ImmunizationDependencies()

    internal val medicalId = MedicalIdDependencies(application)

    val procedure = ProcedureDependencies()

    val organization = OrganizationDependencies()

    val practitioner = PractitionerDependencies()

    internal val kvConnect = KvConnectDependencies(application)

    val dataTransfer = DataTransferDependencies(application)

    val medication = MedicationDependencies(application)

    internal val medicalCase = MedicalCaseDependencies()

    val timeline = TimelineDependencies(application)

    val condition = ConditionDependencies()

    val suggestion = SuggestionDependencies()

    val anamnesis = AnamnesisDependencies(application)

    internal val encounter = EncounterDependencies()

    val communication = CommunicationDependencies()

    val notification = NotificationDependencies(scope, application)

    val remoteNotification = RemoteNotificationDependencies(scope, application)

    val claim = ClaimDependencies()

    /**
     * config.documentMigrators() and documentDataTypes() are read here, at construction, while the
     * token lambda and the store lazy run only when migration code calls them.
     */
    val dataMigration = DataMigrationDependencies(
        additionalMigrators = config.documentMigrators(),
        migrationDataTypes = config.documentDataTypes(),
        externalTokenProvider = suspend {
            // Without an activated data pool subscription, the lambda returns null and fetches
            // nothing.
            if (EgaFeatureConfigProvider.checkIfDataPoolSubscriptionIsActivated()) {
                withContext(dispatchers.io) {
                    // Awaits the Rx subscription query on the IO dispatcher through the global
                    // egaDeps. It then keeps GRANTED subscriptions, maps each to its data pool's
                    // JSON value and deduplicates them into a set. For example, two GRANTED
                    // entries for the same pool plus one entry with another status yield a
                    // one-element set, which is passed to config.getDataExchangeAccessToken.
                    egaDeps.dataTransfer.getDataPoolSubscriptionsUseCase().execute().await()
                }
                    .filter { it.status == DataPoolSubscriptionStatus.GRANTED }
                    .map { it.dataPool.jsonValue() }
                    .toSet()
                    .let { config.getDataExchangeAccessToken(it) }
            } else {
                null
            }
        },
        lazyMigrationV1FinishedResultStore = lazy {
            // Resolves persistentMasterStore only on the store's first read, so creating this
            // group does not create the persistent store.
            persistentMasterStore.getEntityStore(MigrationV1FinishedResult::class.java)
        },
    )

    // Client without any OAuth session; the session client uses it for its OAuth setup
    val noSessionClient: HttpClient by lazy {

        // Header shape: app name and appVersion, then the Android release, then brand, model and
        // manufacturer in parentheses, followed by a fixed suffix.
        val defaultUserAgent: String =
            "eGA-Android/" + appVersion +
                    " Android/" + Build.VERSION.RELEASE +
                    " (Brand=" + Build.BRAND + ";" +
                    "Model=" + Build.MODEL + ";" +
                    "Manufacturer=" + Build.MANUFACTURER + ") " +
                    "eGA/84.259.3 IBMHealthContainer/84.259.3"

        // The UserAgent plugin sends defaultUserAgent on every request made by this client and by
        // clients derived from it through config.
        httpConfig.ktorClient {
            install(UserAgent) {
                agent = defaultUserAgent
            }
        }
    }

    /**
     * HttpClient.config creates a separate client with noSessionClient's setup plus the OAuth
     * plugin. installOAuth also receives noSessionClient, and the first read of sessionClient
     * forces the sessionDelegate lazy, which calls integration.sessionDelegate().
     */
    val sessionClient: HttpClient by lazy {
        noSessionClient.config {
            installOAuth(sessionDelegate, noSessionClient)
        }
    }

    val reAuthHandler by lazy {
        integration.reAuthHandler()
    }

    val sessionDelegate by lazy {
        integration.sessionDelegate()
    }

    /**
     * One instance for the whole graph, shared by every EgaKeyGenerator and EgaLoginScreenFlow
     * built here, so login state set through one of them is visible to the others.
     */
    val egaLoginFlowState = EgaLoginFlowState()

    /**
     * Built lazily, on first access, from the communication group's refresh token use case
     * provider.
     */
    val egaSessionManagerModule by lazy {
        EgaSessionManagerModule(egaDeps.communication.refreshTokenUseCaseProvider())
    }

    /**
     * Creates a new [EgaKeyGenerator] on every call.
     *
     * @param navigator to construct [EgaKeyGenerator] from
     */
    fun egaKeyGenerator(navigator: EgaKeycloakNavigator): EgaKeyGenerator {
        // Key generation data comes from the encrypted persistent store, while pending keys use
        // the other persistent store; both stores are shared lazies, but each call returns a
        // distinct generator.
        return EgaKeyGenerator(
            navigator = navigator,
            egaLoginFlowState,
            useCases.localUserMapper(),
            keyGenerationDataStore = encryptedPersistentMasterStore.getEntityStore(KeyGenerationData::class.java),
            termsUseCase = profile.loadOrStoreTermsUseCase(),
            clearProfileUseCase = profile.clearProfileUseCase(),
            getOrGenerateKeyUseCase = egaDeps.profile.getOrGenerateKeyUseCase(),
            store = persistentMasterStore.getEntityStore(PendingKeys::class.java),
            encryptionKeyFactory = egaDeps.communication.encryptionKeyFactory(),
            keyResetUseCase = egaDeps.profile.keyResetUseCase()
        )
    }

    /**
     * Uses noSessionClient and builds its own EgaKeyGenerator and EgaCancellationFlow for this
     * call, so these are not the instances held by a login screen flow.
     */
    fun egaKeycloakFlow(
        navigatorMutex: ReentrantMutex,
        navigator: EgaKeycloakNavigator,
        cancellationNavigator: EgaCancellationNavigator,
        requiredActionNavigator: RequiredActionNavigator
    ): EgaKeycloakFlow {
        return EgaKeycloakFlow(
            client = noSessionClient,
            navigatorMutex = navigatorMutex,
            authenticationConfig = config.authenticationConfig,
            navigator = navigator,
            requiredActionNavigator = requiredActionNavigator,
            egaKeyGenerator = egaKeyGenerator(navigator),
            authenticationInteractor = profile.authenticationInteractor(),
            configuredAuthInteractor = profile.configuredAuthenticationInteractor(),
            egaCancellationFlow = egaCancellationFlow(cancellationNavigator),
            keyGenerationDataStore = encryptedPersistentMasterStore.getEntityStore(KeyGenerationData::class.java),
            localUserMapper = useCases.localUserMapper(),
            authService = contractDeps.authService
        )
    }

    fun egaLoginScreenFlow(
        authenticationConfig: AuthenticationConfig,
        loginNavigator: EgaLoginNavigator,
        keycloakNavigator: EgaKeycloakNavigator,
        migrationNavigator: EgaDataMigrationNavigator,
        cancellationNavigator: EgaCancellationNavigator,
        stateFlowStore: StateFlowStore,
        loginPreparationFlow: EgaLoginPreparationFlow,
    ): EgaLoginScreenFlow {
        val cancellationFlow = egaCancellationFlow(cancellationNavigator)
        // Shared with the key pair regeneration check below
        val keyGenerator = egaKeyGenerator(keycloakNavigator)
        // handleConsentsSilently comes straight from fullEgaConfig, while the use cases come from
        // the useCases, communication and dataTransfer groups, each created at this call.
        return EgaLoginScreenFlow(
            authenticationConfig = authenticationConfig,
            handleConsentsSilently = fullEgaConfig.handleConsentsSilently,
            navigator = loginNavigator,
            egaKeyGenerator = keyGenerator,
            loginPreparationFlow = loginPreparationFlow,
            egaCancellationFlow = cancellationFlow,
            userMapper = egaDeps.useCases.localUserMapper(),
            egaLoginFlowState = egaDeps.egaLoginFlowState,
            excludedDevicesUseCase = egaDeps.useCases.excludedDevicesUseCase(),
            registrationStateStore = egaDeps.persistentMasterStore.getEntityStore(RegistrationStates::class.java),
            maintenanceInteractor = egaDeps.communication.maintenanceInteractor(),
            sessionInteractor = egaDeps.communication.sessionInteractor(),
            featureToggleInteractor = egaDeps.communication.featureToggleInteractor(),
            dataPoolSubscriptionsUseCase = egaDeps.dataTransfer.getDataPoolSubscriptionsUseCase(),
            dataTransferInteractor = egaDeps.dataTransfer.interactor(),
            prerequisitesFulfilledUseCase = egaDeps.useCases.prerequisitesFulfilledUseCase(),
            checkKeyPairRegenerationRequiredUseCase = egaDeps.useCases.checkKeypairRegenerationRequiredUseCase(
                egaKeyGenerator = keyGenerator,
                authenticationConfig = authenticationConfig,
                loginNavigator = loginNavigator
            ),
            checkKeysValidityUseCase = egaDeps.useCases.checkKeysValidityUseCase(),
            egaMigrationScreenFlow = egaDeps.useCases.egaMigrateScreenFlow(migrationNavigator),
            temporaryMasterStore = egaDeps.temporaryMasterStore,
            keyGenerationDataStore = egaDeps.encryptedPersistentMasterStore.getEntityStore(KeyGenerationData::class.java),
            config = config,
            stateFlowStore = stateFlowStore
        )
    }

    /**
     * Returns a new delegate per call, using the shared lazy scheduler provider.
     */
    fun legalLinksSetterDelegate(): LegalLinksSetterDelegate =
        LegalLinksSetterDelegateImpl(egaDeps.schedulerProvider)

    fun insuranceChecker(): InsuranceChecker =
        InsuranceCheckerDelegation()

    internal fun pdfDrawer(): PdfDrawer = PdfDrawer(application)

    fun egaApi(): EgaAPI = EgaAPIImpl(
        wipeAllUsersUseCase = useCases.wipeAllUsersUseCase()
    )

    /**
     * Each call yields a new cancellation flow tied to the given navigator and the current
     * EgaModule.instance.
     */
    fun egaCancellationFlow(cancellationNavigator: EgaCancellationNavigator) = EgaCancellationFlow(cancellationNavigator, module)

    fun egaModuleDataProvider(): EgaModuleDataProvider = EgaModuleDataProvider(
        featureToggleInteractor = egaDeps.communication.featureToggleInteractor()
    )

    /**
     * Combines the document group's interactor and the timeline's paginating interactor with a new
     * DeliverableMapper.
     */
    internal fun egaModuleDataReceiver(): EgaModuleDataReceiver = EgaModuleDataReceiver(
        egaDocumentInteractor = egaDeps.document.interactor(),
        paginatingTimelineInteractor = egaDeps.timeline.paginatingTimelineInteractor(),
        deliverableMapper = deliverableMapper()
    )

    /**
     * Consent entities share the temporary master store with document entities and care provider
     * entities.
     */
    fun consentStore(): EntityStore<ConsentEntity> = egaDeps.temporaryMasterStore.getEntityStore(ConsentEntity::class.java)

    /**
     * Like pdfDrawer() and pdfSaver(), this receives the Application and is created anew on every
     * call.
     */
    internal fun pdfProcessor(): PdfProcessor = PdfProcessor(application)

    internal fun pdfSaver(): PdfSaver = PdfSaver(application)

    private fun deliverableMapper(): DeliverableMapper = DeliverableMapper()
}
