package com.ibm.ega.android.medication.models.medication

import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.ega.android.communication.models.FhirResourceType
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.ListItem
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.Patient
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.ReasonCode
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.mapper.contains
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.Section
import com.ibm.ega.android.medication.models.medication.item.SectionCodeableConcept
import java.time.ZonedDateTime

/**
 * Creates new FHIR object with a self added medication
 *
 * @param medicationId, of medication to be added.
 * @param medicationReference, whose identifier references the medication to be added.
 * @param period, when the medication was taken.
 * @param dosage, taken within [period].
 * @return [Composition], containing patient, medication and a legal reference.
 */
fun Composition.Companion.createWithSelfAddedMedication(
        medicationId: String,
        medicationReference: Reference,
        period: Period?,
        dosage: List<Dosage>
): Composition {
    // A new composition always uses the fixed ids "pat0", "medstmt0", "list0" and "p0", because
    // every index here defaults to 0.
    val patient = newPatient()
    val statement = newStatement(patient, medicationId, medicationReference, period, dosage)
    val list = newListItem(listOf(statement.toReference()))
    val legalReference = ContainedPractitioner(newId("p"))

    return Composition(
            section = listOf(newSection(list)),
            contained = listOf(list, statement, patient, legalReference),
            subject = patient.toReference(),
            date = ZonedDateTime.now(),
            authorReference = legalReference.toReference()?.let { listOf(it) },
            localIdentifier = "NONE",
            identifier = "NONE",
            serverFlag = ServerFlag.Empty
    )
}

/**
 * Creates new FHIR instance with self added medication based on current instance, without self added medication
 * maintained there before.
 *
 * @param medicationId, of self added medication to be added.
 * @param medicationReference, FHIR reference of self added medication to be added.
 * @param period, of how long the [medicationId] was taken.
 * @param dosage, taken within [period].
 * @return copy of [Composition], with self added medication, representing the real life medication intake
 * also identifiable by [medicationReference].
 */
fun Composition.withSelfAddedMedicationAdded(
        medicationId: String,
        medicationReference: Reference,
        period: Period?,
        dosage: List<Dosage>
): Composition {
    val sectionList = section.toMutableList()
    val mutableContained = contained.toMutableList()
    val allMedicationStatements = contained.filterIsInstance<MedicationStatement>()

    // Matching is by the reasonCode text that newStatement stores, so an existing statement is
    // updated in place rather than duplicated.
    val maybeMedicationStatement = allMedicationStatements.firstOrNull { it.selfAddedMedicationId() == medicationId }
    if (maybeMedicationStatement != null) {
        // The updated statement keeps its id, so list entries that point at it stay valid, but it
        // moves to the end of contained.
        mutableContained.remove(maybeMedicationStatement)
        mutableContained.add(
                maybeMedicationStatement.copy(
                        medicationReference = medicationReference,
                        dosage = dosage,
                        effectivePeriod = period
                )
        )
    } else {
        // Ids "medstmt0" and "medstmt4" give 5, and no statements give 0, so a new id never
        // repeats an existing numeric suffix.
        val statementIndex = getNextIndex(allMedicationStatements, "medstmt")
        // The first contained Patient is reused, and a new one is added only when none exists.
        val patient = contained.filterIsInstance<Patient>().firstOrNull()
                ?: newPatient().also { mutableContained.add(it) }
        val medicationStatement = newStatement(
                patient,
                medicationId,
                medicationReference,
                period,
                dosage,
                statementIndex
        )
        mutableContained.add(medicationStatement)

        // Only the first ListItem receives the new reference; any other list is left unchanged.
        val maybeList = contained.filterIsInstance<ListItem>().firstOrNull()

        if (maybeList != null) {
            // This fails with IllegalArgumentException instead of adding a null entry to the list.
            val reference = medicationStatement.toReference()
                    ?: throw IllegalArgumentException("Required value was null.")

            mutableContained.remove(maybeList)

            mutableContained.add(maybeList.copy(entry = maybeList.entry + reference))
        } else {
            // This list is built from every statement, including the new one, so statements that
            // were unlisted before are listed as well.
            val newReferenceList = mutableContained
                    .filterIsInstance<MedicationStatement>()
                    .map { it.toReference() }
                    .filterNotNull()
            val list = newListItem(newReferenceList)
            mutableContained.add(list)
            sectionList.add(newSection(list))
        }
    }

    // Every result drops meta and resets both identifiers to "NONE", so it carries none of the
    // source's identity.
    return copy(
            section = sectionList,
            contained = mutableContained,
            localIdentifier = "NONE",
            identifier = "NONE",
            meta = null,
            serverFlag = ServerFlag.Empty
    )
}

/**
 * newId("medstmt", 3) gives "medstmt3", and the default index gives "pat0".
 */
private fun newId(prefix: String, index: Int = 0): String = "${prefix}$index"

private fun newPatient() = Patient(
        id = newId("pat"),
        name = listOf(HumanName(text = ""))
)

/**
 * @return one above the highest numeric suffix of ids starting with [prefix], or 0 if there is none.
 */
private fun getNextIndex(list: List<FhirResource>, prefix: String): Int =
        list.mapNotNull { it.id?.takeIf { it.startsWith(prefix) }?.replace(prefix, "")?.toIntOrNull() }
                .maxOrNull()?.plus(1) ?: 0

/**
 * medicationId is stored as the reasonCode text, which selfAddedMedicationId reads back as the key
 * for lookup, update and removal.
 */
private fun newStatement(
        patient: Patient,
        medicationId: String,
        medicationReference: Reference,
        period: Period?,
        dosage: List<Dosage>,
        statementIndex: Int = 0
): MedicationStatement = MedicationStatement(
        id = newId("medstmt", statementIndex),
        resourceType = FhirResourceType.MEDICATION_STATEMENT.resourceType,
        medicationReference = medicationReference,
        subject = patient.toReference(),
        dosage = dosage,
        effectivePeriod = period,
        reasonCode = ReasonCode(CodeableConceptItem(emptyList(), medicationId))
)

/**
 * Creates new FHIR [ListItem] instance based on given statement references.
 *
 * @param statementReferences, of statement to used to build list.
 * @return [ListItem], containing given statement references.
 */
private fun newListItem(statementReferences: List<Reference?>): ListItem = ListItem(
        id = newId("list"),
        entry = statementReferences.filterNotNull()
)

/**
 * Creates new FHIR section based on given [listItem].
 *
 * @param listItem, to be added to new built section.
 * @return [Section], containing given [listItem].
 */
private fun newSection(listItem: ListItem) = Section(
        code = SectionCodeableConcept.SECTION_CODEABLE_CONCEPT_MEDICATION,
        title = "",
        entry = listItem.toReference()?.let { listOf(it) } ?: emptyList()
)

/**
 * Creates new FHIR instance with removed self added medication based on current instance.
 *
 * @param medicationId, of self added medication to be removed.
 * @return copy of [Composition], without self added medication, or null if no medication statement remains.
 */
fun Composition.withSelfAddedMedicationRemoved(medicationId: String): Composition? {
    // This removes every statement with a matching id, not just the first. Non-statement resources
    // map to null, which never equals medicationId, so they are kept.
    val newContained = contained.filter { (it as? MedicationStatement)?.selfAddedMedicationId() != medicationId }

    val noMedicationStatements = newContained.none { it is MedicationStatement }

    // This returns null once no statement remains, even if other resources are still contained.
    if (noMedicationStatements) return null

    val removedReferences = contained.filterIsInstance<MedicationStatement>()
            .filter { it.selfAddedMedicationId() == medicationId }
            .mapNotNull { it.toReference()?.reference }

    // List entries that reference a removed statement are dropped, and a list left with no
    // entries is removed.
    val containedWithRemovedId = newContained.mapNotNull { resource -> if (resource !is ListItem) resource else resource.entry.filter { it.reference !in removedReferences }.takeIfNotEmpty()?.let { resource.copy(entry = it) } }

    val allListReferences = containedWithRemovedId.filterIsInstance<ListItem>().map { it.toReference() }

    // Sections keep only entries that point at a remaining list, and a section left empty is
    // removed.
    val newSections = section.mapNotNull { sectionItem -> sectionItem.entry.filter { allListReferences.contains(it) }.takeIfNotEmpty()?.let { sectionItem.copy(entry = it) } }

    return copy(
            section = newSections,
            contained = containedWithRemovedId,
            localIdentifier = "NONE",
            identifier = "NONE",
            meta = null,
            serverFlag = ServerFlag.Empty
    )
}

/**
 * @return local identifiers from all self added medication statements contained in [Composition].
 * @param now, chosen for calculation
 */
fun Composition.selfAddedMedicationIds(
        now: ZonedDateTime = ZonedDateTime.now()) = contained.filterIsInstance<MedicationStatement>()
        .mapNotNull {
            // A statement with no period counts as current, and a statement without reasonCode
            // text is skipped.
            if (it.effectivePeriod?.contains(now) != false) it.selfAddedMedicationId() else null
        }
