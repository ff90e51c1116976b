/*
 * Maps the contained payload of a notification between its DTO subtypes and the domain Contained
 * subtypes, in both directions. Each direction is a single when over the concrete runtime type, so
 * a new subtype needs a branch on each side. Coded concepts go through the injected
 * CodeableConceptConverter. Enum, date and count values are read from each DTO field's decoded
 * value and written back through plainStringToBase64Value.
 */
package com.ibm.ega.notification.data.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.items.ActivityDefinitionCode
import com.ibm.ega.android.communication.models.items.ActivityDefinitionStatus
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.ExportState
import com.ibm.ega.android.communication.models.items.ImmunizationStatus
import com.ibm.ega.android.communication.models.mapper.toLocalDateString
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.notification.model.dto.ContainedCheckupStatusDTO
import com.ibm.ega.notification.model.dto.ContainedDTO
import com.ibm.ega.notification.model.dto.ContainedDataExchangeDTO
import com.ibm.ega.notification.model.dto.ContainedImmunizationStatusDTO
import com.ibm.ega.notification.model.dto.ContainedMedicationReminderDTO
import com.ibm.ega.notification.model.item.contained.Contained
import com.ibm.ega.notification.model.item.contained.ContainedCheckupStatus
import com.ibm.ega.notification.model.item.contained.ContainedDataExchange
import com.ibm.ega.notification.model.item.contained.ContainedImmunizationStatus
import com.ibm.ega.notification.model.item.contained.ContainedMedicationReminder

/**
 * Converter for [Contained]
 */
class ContainedConverter(
    private val codeableConceptConverter: CodeableConceptConverter
) : ModelConverter<ContainedDTO, Contained> {

    /**
     * A data-exchange DTO without documents or dataPool raises NetworkError.MappingException.
     * Every other missing field simply becomes null. A DTO subtype with no branch raises
     * IllegalArgumentException.
     */
    override fun to(objFrom: ContainedDTO): Contained {
        return when (objFrom) {
            is ContainedDataExchangeDTO -> ContainedDataExchange(
                startDate = objFrom.startDate?.decoded?.toZonedDateTime(),
                endDate = objFrom.endDate?.decoded?.toZonedDateTime(),
                documents = objFrom.documents?.decoded?.toInt()
                        ?: throw NetworkError.MappingException("ContainedDataExchangeDTO.documents is null"),
                dataPool = objFrom.dataPool?.decoded?.let {
                    // dataPool is mandatory. A null field or a null decoded value falls through to
                    // the MappingException on the elvis below.
                    DataPool.from(it)
                } ?: throw NetworkError.MappingException("ContainedDataExchangeDTO.dataPool is null"),
                exportState = objFrom.exportState?.decoded?.let {
                    // exportState is optional, so unlike dataPool a missing value yields null
                    // rather than an exception.
                    ExportState.from(it)
                }
            )
            is ContainedCheckupStatusDTO -> ContainedCheckupStatus(
                activityDefinitionStatus = objFrom.activityDefinitionStatus?.decoded?.let {
                    // valueOf needs the exact constant name, which is what from writes via name,
                    // so a status survives a round trip. Text naming no constant fails here
                    // instead of becoming null.
                    ActivityDefinitionStatus.valueOf(it)
                },
                activityDefinitionCode = objFrom.activityDefinitionCode?.let {
                    // The coded concept is converted first and then wrapped in
                    // ActivityDefinitionCode. The immunization branch below reuses the same
                    // wrapper type for vaccineCode.
                    ActivityDefinitionCode(codeableConceptConverter.to(it))
                },
                dueDate = objFrom.dueDate?.decoded?.toZonedDateTime()
            )
            is ContainedImmunizationStatusDTO -> ContainedImmunizationStatus(
                immunizationStatus = objFrom.immunizationStatus?.decoded?.let { ImmunizationStatus.valueOf(it) },
                vaccineCode = objFrom.vaccineCode?.let {
                    ActivityDefinitionCode(codeableConceptConverter.to(it))
                },
                dueDate = objFrom.dueDate?.decoded?.toZonedDateTime()
            )
            is ContainedMedicationReminderDTO -> ContainedMedicationReminder(
                daytime = objFrom.daytime,
                minutesBeforeIntake = objFrom.minutesBeforeIntake
            )
            else -> throw IllegalArgumentException("Unknown Contained object ${objFrom.javaClass.name}")
        }
    }

    /**
     * Only checkup, immunization and medication-reminder items have a branch. A
     * ContainedDataExchange, like any other subtype, reaches the else branch and throws
     * UnsupportedOperationException, so data-exchange contents can be read by to but not written
     * here.
     */
    override fun from(objOf: Contained): ContainedDTO {
        return when (objOf) {
            is ContainedCheckupStatus -> ContainedCheckupStatusDTO(
                activityDefinitionStatus = objOf.activityDefinitionStatus?.name?.plainStringToBase64Value(),
                activityDefinitionCode = objOf.activityDefinitionCode?.let {
                    // The wrapper is unpacked into a plain CodeableConceptItem built from its
                    // coding and text, so the shared converter can produce the DTO form. This
                    // reverses the wrapping done in to.
                    codeableConceptConverter.from(CodeableConceptItem(it.coding, it.text))
                },
                dueDate = objOf.dueDate?.toLocalDateString()?.plainStringToBase64Value()
            )
            is ContainedImmunizationStatus -> ContainedImmunizationStatusDTO(
                immunizationStatus = objOf.immunizationStatus?.name?.plainStringToBase64Value(),
                vaccineCode = objOf.vaccineCode?.let {
                    codeableConceptConverter.from(CodeableConceptItem(it.coding, it.text))
                },
                dueDate = objOf.dueDate?.toLocalDateString()?.plainStringToBase64Value()
            )
            is ContainedMedicationReminder -> ContainedMedicationReminderDTO(
                daytime = objOf.daytime,
                minutesBeforeIntake = objOf.minutesBeforeIntake
            )
            else -> throw UnsupportedOperationException("Unknown Contained object ${objOf.javaClass.name}")
        }
    }
}
