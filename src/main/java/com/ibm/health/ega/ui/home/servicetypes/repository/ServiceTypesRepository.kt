/*
 * Builds the list of service entries offered on the home screen, keeping only those whose feature
 * is switched on. Each candidate entry takes its title and icon from the matching ServiceType
 * object, shares one brand colour, and carries a creator lambda that produces its navigation
 * target, an accessibility hint and a sort weight read via an integer resource id. Every candidate
 * is passed with its EgaFeature to checkIfActivated, which returns it or null, and listOfNotNull
 * then drops the nulls. No state is kept, so each call to list rebuilds the entries and queries
 * the feature configuration again.
 */
package com.ibm.health.ega.ui.home.servicetypes.repository

import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.health.contract.EmbeddedServiceEntry
import com.ibm.health.ega.ui.appointment.entryflow.specialty.MedicalSpecialtyListFragmentNav
import com.ibm.health.ega.ui.checkup.entryflow.typeslist.CheckupTypesListFragmentNav
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.document.entryflow.DocumentTypeSelectionBottomSheetNav
import com.ibm.health.ega.ui.home.servicetypes.model.ServiceType
import com.ibm.health.ega.ui.immunization.entryflow.vaccine.VaccineSelectBottomSheetNav
import com.ibm.health.ega.ui.immunization.entryflow.vaccine.VaccineSelectPresenter
import com.ibm.health.ega.ui.medicalcase.entryflow.MedicalCaseSummaryFragmentNav
import com.ibm.health.ega.ui.medication.entryflow.scan.MedicationScanFragmentNav
import com.ibm.health.ui.util.getInteger
import com.ibm.ibmhealth_ui_common.R

/**
 * Implementation of [ServiceTypeRepository]
 *
 */
class ServiceTypesRepository : ServiceTypeRepository {

    /**
     * Builds the six candidates in a fixed order: medical case, appointment, medication,
     * immunization, checkup, document. The returned list keeps that order, and the sortWeight
     * values are only stored on the entries, not applied here. The creator lambdas are not run
     * here, so no navigation object is built until a caller invokes one.
     */
    override fun list(): List<EmbeddedServiceEntry> {
        // listOfNotNull removes the entries whose feature is off. For example, if only Appointment
        // is disabled the result has five entries, and if every feature is disabled it is empty.
        // Each EmbeddedServiceEntry, including its getInteger lookup, is built before the check,
        // because arguments are evaluated first.
        return listOfNotNull(
            checkIfActivated(
                EmbeddedServiceEntry(
                    title = ServiceType.MedicalCase.title,
                    drawable = ServiceType.MedicalCase.drawable,
                    color = com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandBase,
                    creator = { MedicalCaseSummaryFragmentNav() },
                    accessibilityActionHint = R.string.hui_open_action_a11y,
                    sortWeight = getInteger(
                        com.ibm.health.ega.ui.R.integer.ega_service_entry_sort_weight_medical_case
                    )
                ), EgaFeature.MedicalCase
            ),
            checkIfActivated(
                EmbeddedServiceEntry(
                    title = ServiceType.Appointment.title,
                    drawable = ServiceType.Appointment.drawable,
                    color = com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandBase,
                    creator = { MedicalSpecialtyListFragmentNav(false) },
                    accessibilityActionHint = R.string.hui_open_action_a11y,
                    sortWeight = getInteger(
                        com.ibm.health.ega.ui.R.integer.ega_service_entry_sort_weight_appointment
                    )
                ), EgaFeature.Appointment
            ),
            checkIfActivated(
                EmbeddedServiceEntry(
                    title = ServiceType.Medication.title,
                    drawable = ServiceType.Medication.drawable,
                    color = com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandBase,
                    creator = { MedicationScanFragmentNav() },
                    accessibilityActionHint = R.string.hui_open_camera_hint_a11y_android,
                    sortWeight = getInteger(
                        com.ibm.health.ega.ui.R.integer.ega_service_entry_sort_weight_medication
                    )
                ), EgaFeature.Medication
            ),
            checkIfActivated(
                EmbeddedServiceEntry(
                    title = ServiceType.Immunization.title,
                    drawable = ServiceType.Immunization.drawable,
                    color = com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandBase,
                    creator = { VaccineSelectBottomSheetNav(VaccineSelectPresenter.VaccineCodeFilter.NOT_COMBINED) },
                    accessibilityActionHint = R.string.hui_open_action_a11y,
                    sortWeight = getInteger(
                        com.ibm.health.ega.ui.R.integer.ega_service_entry_sort_weight_immunization
                    )
                ), EgaFeature.Immunization
            ),
            checkIfActivated(
                EmbeddedServiceEntry(
                    title = ServiceType.Checkup.title,
                    drawable = ServiceType.Checkup.drawable,
                    color = com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandBase,
                    creator = { CheckupTypesListFragmentNav() },
                    accessibilityActionHint = R.string.hui_open_action_a11y,
                    sortWeight = getInteger(com.ibm.health.ega.ui.R.integer.ega_service_entry_sort_weight_checkup)
                ), EgaFeature.Checkup
            ),
            checkIfActivated(
                EmbeddedServiceEntry(
                    title = ServiceType.Document.title,
                    drawable = ServiceType.Document.drawable,
                    color = com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandBase,
                    creator = { DocumentTypeSelectionBottomSheetNav() },
                    accessibilityActionHint = R.string.hui_open_action_a11y,
                    sortWeight = getInteger(
                        com.ibm.health.ega.ui.R.integer.ega_service_entry_sort_weight_private_document
                    )
                ), EgaFeature.Document
            )
        )
    }

    /**
     * Pairs an entry with the EgaFeature that controls it, so enabling or disabling a service
     * needs no change to the entry itself.
     */
    private fun checkIfActivated(
        entry: EmbeddedServiceEntry,
        egaFeature: EgaFeature
    ): EmbeddedServiceEntry? {
        // The activation state is read from EgaFeatureConfigProvider at call time, so a change in
        // configuration shows up on the next call to list.
        return if (EgaFeatureConfigProvider.checkIfActivated(egaFeature)) {
            entry
        } else {
            // A null here is what makes listOfNotNull in list leave the entry out, rather than
            // showing it disabled.
            null
        }
    }
}
