/*
 * Assembles the medication feature's interactors, use cases, mappers, stores and PDF drawer on
 * demand for the UI layer. Interactors come from MedicationProvider, and medication-plan XML use
 * cases come from MedicationPlanXMLProvider. Both are obtained through their Factory.get calls
 * with configurations built from egaDeps settings. The remaining use cases are constructed here by
 * combining those interactors with mappers and with collaborators taken from egaDeps and huiDeps.
 * No result is cached in a field: every accessor runs its factory or constructor again on each
 * call, so any reuse of providers depends on Factory.get. The only stored state is the
 * Application, which serves as the Context for the XML provider and the PDF drawer.
 */
package com.ibm.health.ega.ui.di

import android.app.Application
import android.content.Context

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.medication.MedicationProvider
import com.ibm.ega.android.medication.di.MedicationComponent
import com.ibm.ega.android.medication.interactor.CompositionTrackingInteractor
import com.ibm.ega.android.medication.interactor.EgaAbdaMedicationInteractor
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicationplanxml.MedicationPlanXMLProvider
import com.ibm.ega.medicationplanxml.usecase.EgaGenerateMedicationPlanBarcodeUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanForDisplayUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaMedicationPlanXMLUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaMigrateToCompositionWrapperUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.medication.detail.imported.ImportedMedicationViewModelCreator
import com.ibm.health.ega.ui.medication.detail.imported.presentation.ImportedMedicationDetailPresentationMapper
import com.ibm.health.ega.ui.medication.detail.imported.usecase.GetImportedMedicationDetailUseCase
import com.ibm.health.ega.ui.medication.detail.imported.usecase.GetImportedMedicationUseCase
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ega.ui.medication.list.presentation.ActiveMedicationMapper
import com.ibm.health.ega.ui.medication.plan.MedicationPlanScanEntity
import com.ibm.health.ega.ui.medication.plan.details.MedicationPlanDetailMapper
import com.ibm.health.ega.ui.medication.presentation.MedicationDetailPresentationMapper
import com.ibm.health.ega.ui.medication.protocol.pdf.MedicationProtocolPdfDrawer
import com.ibm.health.ega.ui.medication.usecase.DeleteMedicationUseCase
import com.ibm.health.ega.ui.medication.usecase.GetMedicationDetailPresentationUseCase
import com.ibm.health.ega.ui.medication.usecase.GetMedicationProtocolUseCase
import com.ibm.health.ega.ui.medication.usecase.GetMedicationUseCase
import com.ibm.health.ega.ui.medication.usecase.UploadMedicationAsMedicationForPlanMedicationUseCase
import com.ibm.health.ega.ui.medication.util.EgaMedicationMapper
import com.ibm.health.ui.config.huiDeps

/**
 * The internal constructor limits creation to code in the same module, while most accessors stay
 * public for callers elsewhere.
 */
class MedicationDependencies internal constructor(
    private val application: Application
) {
    /**
     * Like the other provider-backed accessors, this rebuilds the provider configuration and calls
     * MedicationProvider.Factory.get before delegating.
     */
    fun medicationUrlHolder(): MedicationComponent.MedicationModuleUrlHolder =
        provider().provideMedicationModuleUrl()

    /**
     * The plain medication interactor is shared by the get, detail, delete and imported-medication
     * use cases, each of which calls this accessor separately.
     */
    fun interactor(): Interactor<String, MedicationItem, EgaError> =
        provider().provideMedicationInteractor()

    fun compositionTrackingInteractor(): CompositionTrackingInteractor =
        provider().provideCompositionTrackingInteractor()

    fun medicationForMedicationPlanInteractor(): Interactor<String, MedicationForMedicationPlan, EgaError> =
        provider().provideMedicationForMedicationPlanInteractor()

    fun compositionInteractor(): Interactor<String, Composition, EgaError> =
        provider().provideCompositionInteractor()

    fun medicalCaseInteractor(): EgaMedicalCaseInteractor = provider().provideMedicalCaseInteractor()

    fun compositionWrapperInteractor(): Interactor<String, CompositionWrapper, EgaError> =
        provider().provideCompositionWrapperInteractor()

    /**
     * XML-side use cases go through xmlProvider(), whose configuration needs the Context and OAuth
     * settings in addition to the communication config.
     */
    fun uploadCompositionWrapperUseCase(): EgaUploadCompositionWrapperUseCase =
        xmlProvider().provideUploadCompositionWrapperUseCase()

    fun removeMedicationPlanUseCase(): EgaRemoveMedicationPlanUseCase =
        xmlProvider().provideRemoveMedicationPlanUseCase()

    fun administrationInteractor(): Interactor<String, MedicationAdministration, EgaError> =
        provider().provideMedicationAdministrationInteractor()

    fun migrateToCompositionWrapperUseCase(): EgaMigrateToCompositionWrapperUseCase =
        xmlProvider().provideEgaMigrateToCompositionWrapperUseCase()

    /**
     * Wraps the medication-for-plan interactor, so each call yields a use case backed by a newly
     * requested interactor.
     */
    fun uploadMedicationAsMedicationForPlanMedicationUseCase(): UploadMedicationAsMedicationForPlanMedicationUseCase =
        UploadMedicationAsMedicationForPlanMedicationUseCase(
            medicationForMedicationPlanInteractor()
        )

    /**
     * Combines the UI resource provider from huiDeps with the contained-practitioner converter
     * from egaDeps; getMedicationProtocolUseCase uses it as well.
     */
    internal fun activeMedicationMapper() = ActiveMedicationMapper(
        resourceProvider = huiDeps.resourceProvider,
        practitionerConverter = egaDeps.communication.containedToResourcePractitionerConverter()
    )

    fun getMedicationUseCase(): GetMedicationUseCase = GetMedicationUseCase(interactor())

    /**
     * Joins the medical-case and medication interactors with a detail mapper created by the
     * private factory below.
     */
    fun getMedicationDetailPresentationUseCase(): GetMedicationDetailPresentationUseCase =
        GetMedicationDetailPresentationUseCase(
            medicalCaseInteractor = medicalCaseInteractor(),
            medicationInteractor = interactor(),
            medicationMapper = detailPresentationMapper()
        )

    /**
     * Receives the timeline's delete use case alongside the medication interactor, so medication
     * deletion is wired to timeline deletion.
     */
    fun deleteMedicationUseCase(): DeleteMedicationUseCase = DeleteMedicationUseCase(
        interactor(),
        egaDeps.timeline.deleteTimelineItemUseCase()
    )

    internal fun mapper() = EgaMedicationMapper()

    /**
     * Draws on the same temporaryMasterStore as medicationPlanScanStore, with the entity class as
     * the key that selects a separate store.
     */
    fun store(): EntityStore<MedicationEntity> =
        egaDeps.temporaryMasterStore.getEntityStore(MedicationEntity::class.java)

    fun generateMedicationPlanBarcodeUseCase(): EgaGenerateMedicationPlanBarcodeUseCase =
        xmlProvider().provideEgaGenerateMedicationPlanBarcodeUseCase()

    fun medicationPlanXMLUseCase(): EgaMedicationPlanXMLUseCase = xmlProvider().provideMedicationPlanXMLUseCase()

    internal fun medicationPlanScanStore(): EntityStore<MedicationPlanScanEntity> =
        egaDeps.temporaryMasterStore.getEntityStore(MedicationPlanScanEntity::class.java)

    private fun detailPresentationMapper(): MedicationDetailPresentationMapper =
        MedicationDetailPresentationMapper()

    /**
     * Mixes both providers: the plan-for-display use case comes from the XML provider, composition
     * tracking comes from the medication provider, and reminder timing comes from egaDeps use
     * cases.
     */
    fun getMedicationProtocolUseCase(): GetMedicationProtocolUseCase =
        GetMedicationProtocolUseCase(
            medicationPlanUseCase = getMedicationPlanForDisplayUseCase(),
            medicationReminderWatchTimingUseCase = egaDeps.useCases.medicationReminderWatchTimingUseCase(),
            compositionTrackingInteractor = compositionTrackingInteractor(),
            activeMedicationMapper = activeMedicationMapper()
        )


    fun importedMedicationUseCase() = GetImportedMedicationUseCase(
        interactor()
    )

    private fun importedMedicationDetailPresentationMapper() =
        ImportedMedicationDetailPresentationMapper()

    /**
     * Unlike the ordinary detail use case, the imported variant also takes the medication claim
     * interactor from egaDeps.claim.
     */
    fun importedMedicationDetailUseCase() = GetImportedMedicationDetailUseCase(
        medicationMapper = importedMedicationDetailPresentationMapper(),
        medicationInteractor = interactor(),
        medicalCaseInteractor = medicalCaseInteractor(),
        medicationClaimInteractor = egaDeps.claim.medicationClaimInteractor()
    )

    fun abdaMedicationInteractor(): EgaAbdaMedicationInteractor =
        provider().provideAbdaMedicationInteractor()

    fun formInteractor(): Listable<MedicationForm, EgaError> =
        provider().provideMedicationFormInteractor()

    /**
     * The cast always succeeds because Application extends Context. The OAuth client id and
     * identity provider tag are read from egaConfigProvider on every call, so the values current
     * at that moment are used.
     */
    private fun medicationPlanXMLProviderConfiguration(): MedicationPlanXMLProvider.Configuration =
        MedicationPlanXMLProvider.Configuration(
            communicationConfiguration = egaDeps.communication.communicationProviderConfig(),
            context = application as Context,
            oAuthClientId = egaDeps.egaConfigProvider.config.egaOAuthClientConfig.oAuthClientId,
            identityProviderTag = egaDeps.egaConfigProvider.config.egaOAuthClientConfig.identityProviderTag
        )

    fun getMedicationPlanForDisplayUseCase(): EgaGetMedicationPlanForDisplayUseCase =
        xmlProvider().provideGetMedicationPlanForDisplayUseCase()

    fun medicationPlanDetailMapper() = MedicationPlanDetailMapper()

    fun importedMedicationViewModelCreator() = ImportedMedicationViewModelCreator()

    /**
     * Passes the Application together with the shared PDF drawer from egaDeps.
     */
    fun protocolPdfDrawer() = MedicationProtocolPdfDrawer(application, egaDeps.pdfDrawer())

    /**
     * A new configuration is built on each call, so every XML use case accessor triggers a fresh
     * Factory.get lookup.
     */
    internal fun xmlProvider() =
        MedicationPlanXMLProvider.Factory.get(medicationPlanXMLProviderConfiguration())

    /**
     * Every medication interactor accessor reaches the provider through this call, each time with
     * a newly built configuration.
     */
    internal fun provider() = MedicationProvider.Factory.get(configuration())

    /**
     * The medication provider needs only the communication configuration, unlike the XML
     * provider's configuration.
     */
    private fun configuration() =
        MedicationProvider.Configuration(communicationConfiguration = egaDeps.communication.communicationProviderConfig())
}
