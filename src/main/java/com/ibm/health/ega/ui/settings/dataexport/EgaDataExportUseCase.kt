/*
 * Gathers the user's records from many feature interactors into one export and writes it into a
 * caller's Storage. Each ExportConfiguration pairs a label from the companion with a data source
 * and a file type. The default list goes to the library export use case, which writes a zip
 * archive into a temporary file. If any data pool reports errors, they are merged into one
 * DataExportException and nothing reaches the storage. Otherwise every zip entry is copied across,
 * and the temporary file is deleted on every path.
 */
package com.ibm.health.ega.ui.settings.dataexport

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.common.delegates.EgaExportable
import com.ibm.ega.android.common.model.DataExportFileType
import com.ibm.ega.android.dataexport.item.ExportConfiguration
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.contract.dataexport.DataExport
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.util.Storage
import java.io.File
import java.util.zip.ZipFile
import kotlin.io.use
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import com.ibm.ega.android.dataexport.EgaDataExportUseCase as ibmDataExportUseCase

/**
 * Implements DataExport for the app. The named configurations are public and the two-argument
 * export is public, so a caller can export any chosen subset, such as consents only, with the same
 * instances the full export uses.
 */
class EgaDataExportUseCase(
    resourceProvider: ResourceProvider,
    private val egaDataExportUseCase: ibmDataExportUseCase
) : DataExport {

    /**
     * The message is overridden as a non-null String, so the per-pool messages can be joined below
     * without null handling.
     */
    class DataExportException(override val message: String) : IllegalStateException(message)

    companion object {

        /**
         * These strings are the first argument of each ExportConfiguration and identify each data
         * set to the library export. Changing one changes the label under which that data is
         * exported.
         */
        const val LABEL_AMBULANT_CLAIM = "AmbulantClaimDTO-anbulantClaim"
        const val LABEL_APPOINTMENT = "AppointmentDTO-appointment"
        const val LABEL_COMPLIANCE = "ExportAcknowledgements"
        const val LABEL_CONDITION = "ConditionDTO-condition"
        const val LABEL_DENTAL_CLAIM = "DentalClaimDTO-dentalClaim"
        const val LABEL_DOCUMENT = "DocumentDTO-document"
        const val LABEL_DOCUMENT_FILES = "DocumentExport"
        const val LABEL_HOSPITAL_CLAIM = "HospitalClaimDTO-hospitalClaim"
        const val LABEL_ENCOUNTER = "EncounterDTO-encounter"
        const val LABEL_IMMUNIZATION = "ImmunizationDTO-immunization"
        const val LABEL_IMMUNIZATION_CONSENT = "ConsentDTO-immunizationConsent"
        const val LABEL_MEDICAL_ID = "MedicalIdDTO"
        const val LABEL_MEDICATION = "MedicationDispenseDTO-medicationDispense"
        const val LABEL_MEDICATION_CLAIM = "MedicationClaimDTO-medicationClaim"
        const val LABEL_PROCEDURE = "ProcedureDTO-procedure"
        const val LABEL_COMPOSITION = "CompositionDTO-medicationPlan"
        const val LABEL_COMPOSITION_DM_CODES = "DataMatrixExport"

        const val LABEL_CONSENTS = "ConsentDTO-consents"

        const val LABEL_PROCEDURE_CONSENT = "ConsentDTO-procedureConsent"

        const val LABEL_DATA_EXCHANGE_CONSENT = "DataExchangeConsentDTO-dataSubscription"
        const val LABEL_DATA_EXCHANGE = "DataExportDTO-dataExchange"

        const val LABEL_PROFILE_CONSENT = "ConsentDTO-userProfileConsent"

        const val LABEL_KV_CONNECT_CONSENT = "ConsentDTO-kvConnectConsent"
        const val LABEL_PROFILE = "UserProfileDTO-userProfile"
        const val LABEL_MEDICAL_CASES = "MedicalCaseDTO"
        const val LABEL_CAREPROVIDER_LOGS = "CareProviderDTO-logs"
        const val LABEL_PRACTITONER = "PractitionerDTO-practitioner"
    }

    /**
     * Every configuration is built eagerly when this class is constructed, and each one calls into
     * egaDeps. Those dependencies must therefore be available before an instance is created.
     */
    val consentsConfig =
        ExportConfiguration(
            LABEL_CONSENTS,
            egaDeps.communication.consentInteractor(),
            DataExportFileType.JSON
        )

    /**
     * This is the only configuration of type TEXT. The summary string is resolved once at
     * construction, so it keeps the language that was active then.
     */
    val complianceConfig =
        ExportConfiguration(
            LABEL_COMPLIANCE,
            ComplianceInteractor(
                egaDeps.profile.userProfileInteractor(),
                listOf(
                    resourceProvider.getString(R.string.ega_settings_export_consents_summary_text)
                )
            ),
            DataExportFileType.TEXT
        )

    /**
     * The explicit cast throws a ClassCastException during construction if the returned interactor
     * does not implement EgaExportable. The same holds for every other "as EgaExportable" below.
     */
    val procedureConsentsConfig =
        ExportConfiguration(
            LABEL_PROCEDURE_CONSENT,
            egaDeps.procedure.consentInteractor() as EgaExportable,
            DataExportFileType.JSON
        )

    val dataExchangeConsentsConfig =
        ExportConfiguration(
            LABEL_DATA_EXCHANGE_CONSENT,
            egaDeps.dataTransfer.dataPoolSubscriptionInteractor() as EgaExportable,
            DataExportFileType.JSON
        )

    val dataExchangeTransferConfig =
        ExportConfiguration(
            "DataExchangeConsentDTO-dataTransfer",
            egaDeps.dataTransfer.interactor(),
            DataExportFileType.JSON
        )

    val termsConsentsConfig =
        ExportConfiguration(
            LABEL_PROFILE_CONSENT,
            egaDeps.profile.termsConsentInteractor() as EgaExportable,
            DataExportFileType.JSON
        )

    val kvConnectConsentsConfig =
        ExportConfiguration(
            LABEL_KV_CONNECT_CONSENT,
            egaDeps.kvConnect.consentInteractor() as EgaExportable,
            DataExportFileType.JSON
        )

    val userProfileConfig =
        ExportConfiguration(
            LABEL_PROFILE,
            egaDeps.profile.userProfileInteractor(),
            DataExportFileType.JSON
        )

    val immunizationConsentsConfig =
        ExportConfiguration(
            LABEL_IMMUNIZATION_CONSENT,
            egaDeps.immunization.consentInteractor() as EgaExportable,
            DataExportFileType.JSON
        )

    /**
     * This is the default set used by export(storage), passed to the library in list order. The
     * entries that are also public properties are the same instances, not copies. The DOCUMENT
     * entries for document files and medication plan codes export files rather than JSON.
     */
    private val exportConfigs =
        listOf(
            ExportConfiguration(
                LABEL_AMBULANT_CLAIM,
                egaDeps.claim.ambulantClaimInteractor(),
                DataExportFileType.JSON
            ),
            ExportConfiguration(
                LABEL_APPOINTMENT,
                egaDeps.appointment.interactor(),
                DataExportFileType.JSON
            ),
            complianceConfig,
            ExportConfiguration(
                LABEL_CONDITION,
                egaDeps.condition.interactor(),
                DataExportFileType.JSON
            ),
            ExportConfiguration(
                LABEL_DENTAL_CLAIM,
                egaDeps.claim.dentalClaimInteractor(),
                DataExportFileType.JSON
            ),
            ExportConfiguration(
                LABEL_DOCUMENT,
                egaDeps.document.interactor(),
                DataExportFileType.JSON
            ),
            ExportConfiguration(
                LABEL_DOCUMENT_FILES,
                egaDeps.document.documentDownloadUseCase() as EgaExportable,
                DataExportFileType.DOCUMENT
            ),
            ExportConfiguration(
                LABEL_ENCOUNTER,
                egaDeps.encounter.interactor(),
                DataExportFileType.JSON
            ),
            ExportConfiguration(
                LABEL_HOSPITAL_CLAIM,
                egaDeps.claim.hospitalClaimInteractor(),
                DataExportFileType.JSON
            ),
            ExportConfiguration(
                LABEL_IMMUNIZATION,
                egaDeps.immunization.interactor(),
                DataExportFileType.JSON
            ),
            immunizationConsentsConfig,
            ExportConfiguration(
                LABEL_MEDICAL_ID,
                egaDeps.medicalId.interactor() as EgaExportable,
                DataExportFileType.JSON
            ),
            ExportConfiguration(
                LABEL_MEDICATION,
                egaDeps.medication.interactor(),
                DataExportFileType.JSON
            ),
            ExportConfiguration(
                LABEL_MEDICATION_CLAIM,
                egaDeps.claim.medicationClaimInteractor(),
                DataExportFileType.JSON
            ),
            ExportConfiguration(
                LABEL_PROCEDURE,
                egaDeps.procedure.interactor(),
                DataExportFileType.JSON
            ),
            procedureConsentsConfig,
            userProfileConfig,
            kvConnectConsentsConfig,
            ExportConfiguration(
                LABEL_CAREPROVIDER_LOGS,
                egaDeps.dataTransfer.careProviderUseCase(),
                DataExportFileType.JSON
            ),
            termsConsentsConfig,
            ExportConfiguration(
                LABEL_PRACTITONER,
                egaDeps.practitioner.interactor(),
                DataExportFileType.JSON
            ),

            ExportConfiguration(
                LABEL_DATA_EXCHANGE,
                egaDeps.dataTransfer.interactor(),
                DataExportFileType.JSON
            ),
            dataExchangeConsentsConfig,
            consentsConfig,
            ExportConfiguration(
                LABEL_COMPOSITION,
                egaDeps.medication.compositionInteractor(),
                DataExportFileType.JSON
            ),
            ExportConfiguration(
                LABEL_COMPOSITION_DM_CODES,
                egaDeps.medication.generateMedicationPlanBarcodeUseCase() as EgaExportable,
                DataExportFileType.DOCUMENT
            ),
            ExportConfiguration(
                LABEL_MEDICAL_CASES,
                egaDeps.medicalCase.interactor(),
                DataExportFileType.JSON
            )
        )

    /**
     * This entry point comes from the DataExport contract and always exports the full default
     * list.
     */
    override suspend fun export(storage: Storage) = export(storage, exportConfigs)

    // Builds the export as a temporary zip file and copies each of its entries into the storage.
    suspend fun export(storage: Storage, configs: List<ExportConfiguration>) =
        withContext(dispatchers.io) {
            // The work runs on the IO dispatcher because it creates, reads and writes files. The
            // temporary file is created before the try, so a failed creation leaves nothing for
            // the finally block to delete.
            val outputFile = File.createTempFile("eGA-temp", "")
            try {
                // await suspends until the Rx source finishes. If that source fails, its exception
                // propagates from here, and the temporary file is still deleted.
                val exportResult = egaDataExportUseCase.createDataExportDocument(
                    outputFile,
                    configs
                ).await()

                // Each data pool that reported errors becomes one exception whose message joins
                // the toString of every error. For example, a pool "P" with errors A and B gives
                // "Errors in P: A, B".
                val exportErrors = exportResult.errorResults
                    .map { dataPoolErrorResult ->
                        val joinedErrors =
                            dataPoolErrorResult.errors.joinToString(", ") { error ->
                                error.asException().toString()
                            }

                        DataExportException("Errors in ${dataPoolErrorResult.dataPoolName}: $joinedErrors")
                    }

                // The check runs before the archive is opened, so a single failing pool aborts the
                // whole export and nothing is written to storage. The pool messages are joined by
                // newlines; two failing pools give "Errors in P: A\nErrors in Q: C".
                if (exportErrors.isNotEmpty()) throw DataExportException(exportErrors.joinToString(
                    "\n"
                ) { exception ->
                    exception.message
                })

                // use closes the zip file even when storage.write throws. Entries are written in
                // archive order under their entry names, so storage receives the same layout as
                // the archive.
                ZipFile(outputFile).use { zipFile ->
                    for (zipEntry in zipFile.entries()) {
                        storage.write(zipEntry.name, zipFile.getInputStream(zipEntry))
                    }
                }
            } finally {
                // This runs after success, after a thrown DataExportException and after coroutine
                // cancellation, so no temporary export stays on disk in any of those cases.
                outputFile.delete()
            }
        }
}
