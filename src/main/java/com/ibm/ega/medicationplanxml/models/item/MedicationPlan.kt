/*
 * Models a medication plan as a tree of immutable data classes: the plan holds sections, each
 * section holds titled statement lists, and each list holds statements that pair a medication with
 * its dosages and reason. Sections also carry FHIR entries, observations and allergy intolerances
 * in transient fields, so serializers that honor the transient modifier keep only their titles,
 * codes and statement lists.
 */
package com.ibm.ega.medicationplanxml.models.item

import com.ibm.ega.android.communication.models.items.AllergyIntolerance
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.ListItemCodeableConcept
import com.ibm.ega.android.communication.models.items.Observation
import com.ibm.ega.android.communication.models.items.Patient
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.ReasonCode
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.android.medication.models.medication.item.SectionCodeableConcept
import com.ibm.health.common.annotations.KeepFields
import java.time.ZonedDateTime

/**
 * Nullable properties may be absent; date, status, title, section and barcodes are required,
 * though either list may be empty.
 */
data class MedicationPlan(
    val author: ContainedPractitioner?,
    val date: ZonedDateTime,
    val status: String,
    val patient: Patient?,
    val title: String,
    val identifier: String?,
    val language: String?,
    val section: List<Section>,
    val version: Int?,
    val patchNumber: Int?,
    val period: Period?,
    val pageCount: Int?,
    val barcodes: List<String>
) : KeepFields {
    data class Section(
        val title: String?,
        val code: SectionCodeableConcept?,
        @Transient val entries: List<FhirResource>,
        val lists: List<StatementList>,
        @Transient val observations: List<Observation>,
        @Transient val allergyIntolerances: List<AllergyIntolerance>
    ) : KeepFields

    data class StatementList(
        val title: String?,
        val code: ListItemCodeableConcept?,
        val statements: List<Statement>
    ) : KeepFields

    /**
     * One statement can hold several dosage entries or none.
     */
    data class Statement(
        val medication: MedicationForMedicationPlan?,
        val dosage: List<Dosage>,
        val reasonCode: ReasonCode?
    ) : KeepFields

}
