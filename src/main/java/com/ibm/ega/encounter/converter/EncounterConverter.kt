/*
 * Turns an EncounterDTO into an Encounter item and gathers hospital-stay details into a
 * HospitalData. The DTO's contained resources are converted once. The private finders then look
 * them up by id, with every "#" removed from the reference, to find diagnoses, the transferring
 * practitioner and the transferring organization. Hospitalization extensions are read both through
 * the converted hospitalizationExtension and straight from the raw DTO.
 */
package com.ibm.ega.encounter.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ExtensionConverter
import com.ibm.ega.android.communication.converter.FhirResourceConverter
import com.ibm.ega.android.communication.converter.IdentifierConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.OrganizationConverter
import com.ibm.ega.android.communication.converter.PeriodConverter
import com.ibm.ega.android.communication.converter.PractitionerConverter
import com.ibm.ega.android.communication.converter.coding.CodingConverter
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.ContainedOrganization
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.condition.ConditionEncounterDiagnosis
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encounter.exception.EncounterReadOnlyException
import com.ibm.ega.encounter.models.encounter.dto.EncounterDTO
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.encounter.models.encounter.item.HospitalData
import com.ibm.ega.encounter.models.encounter.item.HospitalService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EncounterConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val encounterStatusConverter: EncounterStatusConverter,
    private val extensionConverter: ExtensionConverter,
    private val extensionHospitalizationConverter: ExtensionHospitalizationConverter,
    private val fhirResourceConverter: FhirResourceConverter,
    private val hospitalizationConverter: HospitalizationConverter,
    private val identifierConverter: IdentifierConverter,
    private val metaConverter: ModelConverter<MetaDTO, Meta>,
    private val organizationConverter: OrganizationConverter,
    private val periodConverter: PeriodConverter,
    private val practitionerConverter: PractitionerConverter,
    private val codingConverter: CodingConverter
) : ModelConverter<EncounterDTO, Encounter> {

    /**
     * Most absent parts become null or an empty list. An unknown status string instead makes
     * encounterStatusConverter throw, which fails the whole call.
     */
    override fun to(objFrom: EncounterDTO): Encounter {
        // The list is converted once so the finders below match ids against the same list. Without
        // a contained block it is empty, so every lookup misses.
        val containedResources = objFrom.contained?.map { fhirResourceConverter.to(it) }
            ?: emptyList()
        val (primary, secondary) = findDiagnoses(objFrom, containedResources)
        val hospitalizationExtension = objFrom
            ._hospitalization
            ?.let { extensionHospitalizationConverter.to(it) }

        // orEmpty turns a missing hospitalization extension into (null, null), so the
        // destructuring still works.
        val (transferringOrganization, transferringDepartment) = hospitalizationExtension
            ?.extension
            ?.let { findTransferringOrganizationAndDepartment(it, containedResources) }
            .orEmpty()

        val period = objFrom.period?.let { periodConverter.to(it) }

        val transferringPractitioner =
            hospitalizationExtension
                ?.extension
                ?.let {
                    findTransferringPractitioner(
                        it,
                        containedResources
                    )
                }

        // The first identifier with this system gives the admission number. If none matches, it is
        // null.
        val internalNumber = objFrom.identifier?.find { identifier ->
            identifier.system == "http://hl7.org/fhir/v2/0203"
        }?.value?.decoded

        // Only the date part of each period bound is kept for the admission and discharge dates.
        // The full period still goes to the Encounter.
        val dateTimeStart = period?.start?.toLocalDate()
        val dateTimeEnd = period?.end?.toLocalDate()
        // This reads the raw DTO extensions, not the converted hospitalizationExtension. The first
        // discharge-department extension wins.
        val lastDepartment = objFrom
            ._hospitalization
            ?.extension
            ?.find { extension -> extension.url == Extension.Urls.ENCOUNTER_DISCHARGE_DEPARTMENT.value }
            ?.valueCoding
            ?.display
            ?.decoded
        // Only department extensions that have a display are kept, and the !! calls in map rely on
        // that. The DTO's order is preserved.
        val departments = objFrom
            ._hospitalization
            ?.extension
            ?.filter { it.url == Extension.Urls.ENCOUNTER_DEPARTMENT.value && it.valueCoding?.display != null }
            ?.map { it.valueCoding!!.display!!.decoded }
            ?: emptyList()

        // serviceProvider is converted here for careProvider and again below for the Encounter's
        // organization.
        val serviceProvider = objFrom.serviceProvider?.let { organizationConverter.to(it) }
        val `class` = objFrom.`class`?.let { codingConverter.to(it) }
        // type is used twice: wrapped in HospitalService here, and unwrapped as the Encounter's
        // type below.
        val type = objFrom.type?.let { HospitalService(codeableConceptConverter.to(it)) }
        val encounterHospitalization = objFrom.hospitalization?.let {
            hospitalizationConverter.to(it)
        }

        val extension = objFrom.extension?.map { extensionConverter.to(it) } ?: emptyList()
        val identifier = objFrom.identifier?.map { identifierConverter.to(it) } ?: emptyList()
        val hospitalData = HospitalData(
            transferringOrganization = transferringOrganization,
            transferringDepartment = transferringDepartment,
            transferringPractitioner = transferringPractitioner,
            admissionNumber = internalNumber,
            admissionDate = dateTimeStart,
            dischargeDate = dateTimeEnd,
            dischargeDepartment = lastDepartment,
            additionalDepartment = departments,
            principalDiagnosis = primary,
            secondaryDiagnosis = secondary,
            careProvider = serviceProvider,
            typeOfStay = `class`,
            typeOfService = type,
            hospitalization = encounterHospitalization,
            extension = extension,
            identifier = identifier,
            extensionHospitalization = hospitalizationExtension
        )
        // A missing id becomes "NONE" for both identifier and localIdentifier, so every id-less
        // encounter shares that value.
        val id = objFrom.id ?: "NONE"
        val reason = objFrom.type?.let { codeableConceptConverter.to(it) }
        val status = objFrom.status?.decoded?.let { encounterStatusConverter.to(it) }
        // Only the first participant's individual is used. Its meta is cleared and its serverFlag
        // set to Empty.
        val doctor = objFrom.participant?.firstOrNull()?.individual?.let {
            practitionerConverter.to(it).copy(meta = null, serverFlag = ServerFlag.Empty)
        }
        val organization = objFrom.serviceProvider?.let { organizationConverter.to(it) }
        val meta = objFrom.metaInformation?.let { metaConverter.to(it) }

        return Encounter(
            identifier = id,
            localIdentifier = id,
            type = reason,
            period = period,
            status = status,
            practitioner = doctor,
            organization = organization,
            hospital = hospitalData,
            meta = meta
        )
    }

    // Diagnoses ranked 1 are primary, all others secondary.
    private fun findDiagnoses(
        encounterDTO: EncounterDTO,
        fhirResources: List<FhirResource>
    ): Pair<List<ConditionEncounterDiagnosis>, List<ConditionEncounterDiagnosis>> {
        val primary = ArrayList<ConditionEncounterDiagnosis>()
        val secondary = ArrayList<ConditionEncounterDiagnosis>()
        // Rank is parsed as an integer, so "1" and "01" count as primary, while a null, "2" or
        // non-numeric rank goes to secondary. A reference that matches no contained resource, or
        // matches one that is not a ConditionEncounterDiagnosis, is dropped. Kept diagnoses stay
        // in DTO order.
        encounterDTO.diagnosis?.forEach { diagnosisComponentDTO ->
            val id = diagnosisComponentDTO.condition?.reference?.replace("#", "")
            (fhirResources.firstOrNull { model ->
                model.id == id
            } as? ConditionEncounterDiagnosis)?.let { conditionEncounterDiagnosis ->
                if (diagnosisComponentDTO.rank?.decoded?.toIntOrNull() == 1)
                    primary += conditionEncounterDiagnosis
                else
                    secondary += conditionEncounterDiagnosis
            }
        }
        return Pair(primary, secondary)
    }

    /**
     * Returns the first contained practitioner referenced by an admit-source extension, through a
     * non-local return out of forEach. If the loop finishes, forEach yields Unit and let maps it
     * to null.
     */
    private fun findTransferringPractitioner(
        extensions: List<Extension>,
        fhirResources: List<FhirResource>
    ): ContainedPractitioner? = extensions
        .filter { it.url == Extension.Urls.ENCOUNTER_ADMIT_SOURCE_RESOURCE.value }
        .forEach { extension ->
            val id = extension.valueReference?.reference?.replace("#", "")
            fhirResources.firstOrNull { model ->
                model.id == id && model is ContainedPractitioner
            }?.let { return it as ContainedPractitioner }
        }.let { null }

    /**
     * Unlike the practitioner search, this scans every admit-source extension, so the last
     * matching organization wins. The department is taken only from extensions whose reference
     * hits an organization, and only when a display is present. It can therefore come from an
     * earlier extension: org A with display "X" followed by org B without a display gives (B,
     * "X").
     */
    private fun findTransferringOrganizationAndDepartment(
        extensions: List<Extension>,
        fhirResources: List<FhirResource>
    ): Pair<ContainedOrganization?, String?> {
        var department: String? = null
        var organization: ContainedOrganization? = null
        extensions
            .filter { extension -> extension.url == Extension.Urls.ENCOUNTER_ADMIT_SOURCE_RESOURCE.value }
            .forEach { extension ->
                val id = extension.valueReference?.reference?.replace("#", "")
                fhirResources.firstOrNull { model ->
                    model.id == id && model is ContainedOrganization
                }?.let { result ->
                    (result as? ContainedOrganization)?.let { organization = it }
                    extension.valueCoding?.display?.let { department = it }
                }
            }
        return Pair(organization, department)
    }

    private fun <A, B> Pair<A, B>?.orEmpty(): Pair<A?, B?> =
        this ?: Pair(null, null)

    /**
     * Encounters are read-only here, so no EncounterDTO can be rebuilt from an Encounter.
     */
    override fun from(objOf: Encounter): EncounterDTO {
        throw EncounterReadOnlyException
    }
}
