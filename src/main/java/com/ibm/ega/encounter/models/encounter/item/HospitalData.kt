/*
 * Holds hospital-stay details as one immutable value: where the patient was transferred from,
 * admission and discharge data, principal and secondary diagnoses, care provider, type of stay and
 * service, plus extensions and identifiers. Every property has a default, so callers can build it
 * from any subset of fields with named arguments and change fields on a copy with copy().
 */
package com.ibm.ega.encounter.models.encounter.item

import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.ContainedOrganization
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.android.communication.models.items.Identifier
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.condition.ConditionEncounterDiagnosis

import java.time.LocalDate

data class HospitalData(
    val transferringOrganization: ContainedOrganization? = null,
    val transferringDepartment: String? = null,
    val transferringPractitioner: ContainedPractitioner? = null,
    val admissionNumber: String? = null,
    val admissionDate: LocalDate? = null,
    val dischargeDate: LocalDate? = null,
    val dischargeDepartment: String? = null,
    val additionalDepartment: List<String> = listOf(),
    val principalDiagnosis: List<ConditionEncounterDiagnosis> = listOf(),
    val secondaryDiagnosis: List<ConditionEncounterDiagnosis> = listOf(),
    val careProvider: Organization? = null,
    val typeOfStay: Coding? = null,
    val typeOfService: HospitalService? = null,
    val hospitalization: Hospitalization? = null,
    val extension: List<Extension> = listOf(),
    val identifier: List<Identifier> = listOf(),
    val extensionHospitalization: ExtensionHospitalization? = null
)
