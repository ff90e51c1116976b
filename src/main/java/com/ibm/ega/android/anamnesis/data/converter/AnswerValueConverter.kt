/*
 * Converts one answer value between DTO and domain form, where the string, date and boolean fields
 * travel as encoded strings and codings go through CodingConverter; every field is optional and
 * handled on its own.
 */
package com.ibm.ega.android.anamnesis.data.converter

import com.ibm.ega.android.anamnesis.models.dto.AnswerValueDTO
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.coding.CodingConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnswerValueConverter @Inject constructor(
    private val codingConverter: CodingConverter
) : ModelConverter<AnswerValueDTO, AnswerValue> {
    /**
     * Null stays null per field; decoded text becomes a ZonedDateTime or a Boolean, and toBoolean
     * is true only for "true" ignoring case, so "yes" reads as false.
     */
    override fun to(objFrom: AnswerValueDTO): AnswerValue = AnswerValue(
        valueString = objFrom.valueString?.decoded,
        valueCoding = objFrom.valueCoding?.map { codingConverter.to(it) },
        valueDate = objFrom.valueDate?.decoded?.toZonedDateTime(),
        valueBoolean = objFrom.valueBoolean?.decoded?.toBoolean()
    )

    /**
     * Reverses to: the date becomes its DTO text via toDtoValue and the boolean becomes "true" or
     * "false" before plainStringToBase64Value encodes each.
     */
    override fun from(objOf: AnswerValue): AnswerValueDTO = AnswerValueDTO(
        valueString = objOf.valueString?.plainStringToBase64Value(),
        valueCoding = objOf.valueCoding?.map { codingConverter.from(it) },
        valueDate = objOf.valueDate?.toDtoValue()?.plainStringToBase64Value(),
        valueBoolean = objOf.valueBoolean?.toString()?.plainStringToBase64Value()
    )
}
