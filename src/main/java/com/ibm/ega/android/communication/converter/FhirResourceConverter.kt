/*
 * Routes FHIR resource conversion to the converter for the concrete subtype, in both directions,
 * so callers can hold one converter for the shared FhirResourceDTO and FhirResource types. The
 * type-specific converters are injected, and each branch of the when passes the smart-cast object
 * to one of them. A subtype with no branch throws NetworkError.MappingException naming the runtime
 * class. Supporting a new resource type therefore needs a matching branch in both to and from.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.dto.AllergyIntoleranceDTO
import com.ibm.ega.android.communication.models.dto.ConditionDTO
import com.ibm.ega.android.communication.models.dto.ContainedOrganizationDTO
import com.ibm.ega.android.communication.models.dto.ContainedPractitionerDTO
import com.ibm.ega.android.communication.models.dto.FhirResourceDTO
import com.ibm.ega.android.communication.models.dto.ListDTO
import com.ibm.ega.android.communication.models.dto.MedicationStatementDTO
import com.ibm.ega.android.communication.models.dto.ObservationDTO
import com.ibm.ega.android.communication.models.dto.PatientDTO
import com.ibm.ega.android.communication.models.items.AllergyIntolerance
import com.ibm.ega.android.communication.models.items.ContainedOrganization
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.ListItem
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.Observation
import com.ibm.ega.android.communication.models.items.Patient
import com.ibm.ega.android.communication.models.items.condition.ContainedCondition

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Each constructor parameter serves one resource type, and the same converter instance handles
 * both directions for that type.
 */
@Singleton
class FhirResourceConverter @Inject constructor(
    private val allergyIntoleranceConverter: AllergyIntoleranceConverter,
    private val conditionConverter: ConditionConverter,
    private val containedOrganizationConverter: ContainedOrganizationConverter,
    private val containedPractitionerConverter: ContainedPractitionerConverter,
    private val listItemConverter: ListItemConverter,
    private val patientConverter: PatientConverter,
    private val observationConverter: ObservationConverter,
    private val medicationStatementConverter: MedicationStatementConverter
) : ModelConverter<FhirResourceDTO, FhirResource> {

    /**
     * The first matching is-check wins, which matters only if one listed DTO class extends
     * another. For example, a PatientDTO goes to patientConverter.to, and the result is whatever
     * FhirResource that converter builds.
     */
    override fun to(objFrom: FhirResourceDTO): FhirResource =
        when (objFrom) {
            is AllergyIntoleranceDTO -> allergyIntoleranceConverter.to(objFrom)
            is ConditionDTO -> conditionConverter.to(objFrom)
            is ContainedOrganizationDTO -> containedOrganizationConverter.to(objFrom)
            is ContainedPractitionerDTO -> containedPractitionerConverter.to(objFrom)
            is ListDTO -> listItemConverter.to(objFrom)
            is PatientDTO -> patientConverter.to(objFrom)
            is ObservationDTO -> observationConverter.to(objFrom)
            is MedicationStatementDTO -> medicationStatementConverter.to(objFrom)
            else -> throw NetworkError.MappingException("Unknown FhirResourceDTO ${objFrom.javaClass.name}")
        }

    /**
     * The runtime item type picks the converter, so a ContainedCondition goes to
     * conditionConverter.from. Any other FhirResource subtype, including a condition item of
     * another class, reaches the else branch and throws.
     */
    override fun from(objOf: FhirResource): FhirResourceDTO =
        when (objOf) {
            is AllergyIntolerance -> allergyIntoleranceConverter.from(objOf)
            is ContainedCondition -> conditionConverter.from(objOf)
            is ContainedOrganization -> containedOrganizationConverter.from(objOf)
            is ContainedPractitioner -> containedPractitionerConverter.from(objOf)
            is ListItem -> listItemConverter.from(objOf)
            is Patient -> patientConverter.from(objOf)
            is Observation -> observationConverter.from(objOf)
            is MedicationStatement -> medicationStatementConverter.from(objOf)
            else -> throw NetworkError.MappingException("Unknown FhirResourceDTO ${objOf.javaClass.name}")
        }
}
