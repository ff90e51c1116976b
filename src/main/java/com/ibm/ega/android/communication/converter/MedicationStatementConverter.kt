/*
 * Converts medication statements in both directions and hands each nested part (references,
 * dosages, periods, coded reasons, extensions) to its own injected converter. Reading a DTO needs
 * a medication reference and a subject, and it fills in defaults for missing values. Writing wraps
 * the model's plain strings back into Base64 values through plainStringToBase64Value.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.FhirResourceType
import com.ibm.ega.android.communication.models.dto.AnnotationDTO
import com.ibm.ega.android.communication.models.dto.MedicationStatementDTO
import com.ibm.ega.android.communication.models.items.Annotation
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.ReasonCode
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converts FHIR data model objects describing medication statements.
 */
@Singleton
class MedicationStatementConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val dosageConverter: DosageConverter,
    private val extensionConverter: ExtensionConverter,
    private val patientConverter: PatientConverter,
    private val periodConverter: PeriodConverter,
    private val referenceConverter: ReferenceConverter
) : ModelConverter<MedicationStatementDTO, MedicationStatement> {

    /**
     * Converts a Medication Statement DTO to a Medication Statement model.
     *
     * @param objFrom A medication statement DTO.
     *
     * @return A medication statement model.
     */
    override fun to(objFrom: MedicationStatementDTO): MedicationStatement = with(objFrom) {
        // Both checks run before any nested conversion, so a DTO missing either field fails with a
        // MappingException instead of giving a partial model; toEither turns that exception into a
        // Left.
        if (medicationReference == null) {
            throw NetworkError.MappingException("medicationReference is null in MedicationStatementDTO")
        }
        if (subject == null) {
            throw NetworkError.MappingException("subject is null in MedicationStatementDTO")
        }

        // Missing fields fall back to defaults: id becomes "NONE", status becomes ACTIVE, taken
        // becomes NA, and missing lists become empty, so the model's lists are never null. Only
        // the first reason code is kept. A note whose text is missing is dropped, so three notes
        // with one missing text give two annotations.
        MedicationStatement(
            resourceType = FhirResourceType.MEDICATION_STATEMENT.resourceType,
            id = id ?: "NONE",
            medicationReference = referenceConverter.to(medicationReference),
            subject = referenceConverter.to(requireNotNull(subject)),
            status = status?.decoded ?: MedicationStatement.Companion.Status.ACTIVE.value,
            dosage = dosage?.map { dosageConverter.to(it) } ?: emptyList(),
            effectivePeriod = effectivePeriod?.let { periodConverter.to(it) },
            reasonCode = reasonCode?.firstOrNull()?.let { ReasonCode(codeableConceptConverter.to(it)) },
            taken = taken?.decoded ?: MedicationStatement.Companion.Taken.NA.value,
            extension = extension?.map { extensionConverter.to(it) } ?: emptyList(),
            note = note?.mapNotNull { annotationDTO -> annotationDTO.text?.decoded?.let { Annotation(text = it) } }
                ?: emptyList(),
            dateAsserted = dateAsserted?.decoded)
    }

    /**
     * Converts a Medication Statement model to a Medication Statement DTO.
     *
     * @param objOf A medication statement model.
     *
     * @return A medication statement DTO.
     */
    override fun from(objOf: MedicationStatement): MedicationStatementDTO = with(objOf) {
        // Empty lists are written as empty, not null. The single reason code is wrapped in a
        // one-element list. A null subject on the model gives a null subject on the DTO, so this
        // direction does not enforce the subject rule that reading applies.
        MedicationStatementDTO(resourceType = resourceType,
            id = id,
            medicationReference = referenceConverter.from(medicationReference),
            subject = subject?.let { referenceConverter.from(it) },
            status = plainStringToBase64Value(status),
            dosage = dosage.map { dosageConverter.from(it) },
            effectivePeriod = effectivePeriod?.let { periodConverter.from(it) },
            reasonCode = reasonCode?.let { listOf(codeableConceptConverter.from(it)) },
            taken = plainStringToBase64Value(taken),
            extension = objOf.extension.map { extensionConverter.from(it) },
            note = objOf.note.map { annotation -> AnnotationDTO(text = plainStringToBase64Value(annotation.text)) },
            dateAsserted = dateAsserted?.let { plainStringToBase64Value(it) })
    }
}
