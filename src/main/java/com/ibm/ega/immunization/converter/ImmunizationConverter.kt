/*
 * Maps between the immunization transport DTO and the domain Immunization in both directions,
 * handing codeable concepts, practitioners, references and meta to the injected converters.
 * Inbound, wrapped string fields are read through decoded, a missing id becomes "NONE", and the
 * result is marked Synced from the meta timestamps and revision. Outbound, free-text and date
 * values are wrapped with plainStringToBase64Value, and the status fields get fixed values. The
 * class holds no state of its own beyond its converters, so both directions can be called in any
 * order.
 */
package com.ibm.ega.immunization.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.PractitionerConverter
import com.ibm.ega.android.communication.converter.ReferenceConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.dto.AnnotationDTO
import com.ibm.ega.android.communication.models.mapper.toLocalDate
import com.ibm.ega.android.communication.models.mapper.toLocalDateString
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.ega.immunization.models.immunization.ImmunizationReasonCode
import com.ibm.ega.immunization.models.immunization.ImmunizationVaccineCode
import com.ibm.ega.immunization.models.immunization.dto.ExplanationDTO
import com.ibm.ega.immunization.models.immunization.dto.ImmunizationDTO
import com.ibm.ega.immunization.models.immunization.dto.PractitionerRefDTO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmunizationConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val practitionerConverter: PractitionerConverter,
    private val referenceConverter: ReferenceConverter,
    private val metaConverter: MetaConverter
) : ModelConverter<ImmunizationDTO, Immunization> {
    override fun to(objFrom: ImmunizationDTO): Immunization {
        // A missing vaccine code becomes ImmunizationVaccineCode.empty rather than null, so the
        // domain object always carries a vaccine code instance.
        val vaccineCode = objFrom.vaccineCode?.let { codeableConceptConverter.to(it) }?.let {
            ImmunizationVaccineCode(it.coding, it.text)
        } ?: ImmunizationVaccineCode.empty
        // identifier and localIdentifier both take the DTO id, and an absent id gives "NONE" for
        // each. The server flag is Synced, with created and lastUpdate taken from meta when
        // present and revision defaulting to "0".
        return Immunization(
            identifier = objFrom.id ?: "NONE",
            localIdentifier = objFrom.id ?: "NONE",
            vaccineCode = vaccineCode,
            patient = objFrom.patient,
            date = objFrom.date?.decoded?.toLocalDate(true),
            lotNumber = objFrom.lotNumber?.decoded,
            practitioner = objFrom.practitioner?.firstOrNull()?.actor?.let {
                // Only the first practitioner entry's actor is converted and later entries are
                // dropped. The copy resets identifier to "NONE" and serverFlag to Empty, so the
                // embedded practitioner has no server identity of its own.
                practitionerConverter.to(it)
            }?.copy(identifier = "NONE", serverFlag = ServerFlag.Empty),

            note = objFrom.note?.firstOrNull()?.text?.decoded,
            reasonCode = objFrom.explanation?.reason?.firstOrNull()?.let {
                // Only the first reason in the explanation is used, and no reason at all gives
                // ImmunizationReasonCode.empty.
                codeableConceptConverter.to(it)
            }?.let { ImmunizationReasonCode(it.coding, it.text) } ?: ImmunizationReasonCode.empty,
            encounter = objFrom.encounter?.let { referenceConverter.to(it) },
            meta = objFrom.metaInformation?.let { metaConverter.to(it) },
            serverFlag = ServerFlag.Synced(
                objFrom.metaInformation?.created?.let { it.toZonedDateTime() },
                objFrom.metaInformation?.lastUpdate?.let { it.toZonedDateTime() },
                objFrom.revision ?: "0"
            )
        )
    }

    override fun from(objOf: Immunization): ImmunizationDTO {
        val vaccineCode = codeableConceptConverter.from(objOf.vaccineCode)
        // The date is turned into a local-date string before wrapping, and a null date stays null
        // in the DTO.
        val date = objOf.date?.toLocalDateString()?.let { plainStringToBase64Value(it) }
        val lotNumber = objOf.lotNumber?.let { plainStringToBase64Value(it) }
        // A null practitioner gives a null list, not an empty one. Otherwise the list always holds
        // exactly one reference.
        val practitioner = objOf.practitioner?.let {
            listOf(
                PractitionerRefDTO(
                    // the first three fields of the practitioner are not sent
                    practitionerConverter.from(it).copy(null, null, null)
                )
            )
        }
        // A note becomes a single wrapped annotation, and a null note is sent as null.
        val note = objOf.note?.let { listOf(AnnotationDTO(plainStringToBase64Value(it))) }
        // The explanation is only sent when the reason code reports isComplete; otherwise the
        // whole explanation is null.
        val explanation = if (objOf.reasonCode.isComplete) ExplanationDTO(listOf(codeableConceptConverter.from(objOf.reasonCode))) else null
        val encounter = objOf.encounter?.let { referenceConverter.from(it) }
        val metaInformation = objOf.meta?.let { metaConverter.from(it) }
        // The arguments are positional, so any reordering of ImmunizationDTO's parameters would
        // silently shift values. Every outgoing record carries the fixed wrapped values "false"
        // and "completed".
        return ImmunizationDTO(
            metaInformation,
            null,
            date,
            encounter,
            plainStringToBase64Value("false"),
            practitioner,
            null,
            plainStringToBase64Value("completed"),
            vaccineCode,
            explanation,
            lotNumber,
            note,
            null,
            null
        )
    }
}
