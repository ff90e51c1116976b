/*
 * Converts components, each an optional code plus an optional date-time, between DTO and domain
 * form. The code is handled by the injected CodeableConceptConverter. The date-time travels as a
 * wrapped string in the DTO and as a ZonedDateTime in the item.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.ComponentDTO
import com.ibm.ega.android.communication.models.items.Component
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ComponentConverter @Inject constructor(private val codeableConceptConverter: CodeableConceptConverter) :
    ModelConverter<ComponentDTO, Component> {
    override fun to(objFrom: ComponentDTO): Component {
        return Component(
            code = objFrom.code?.let { codeableConceptConverter.to(it) },
            valueDateTime = objFrom.valueDateTime?.decoded?.let {
                ZonedDateTime.parse(
                    it,
                    DateTimeFormatter.ISO_OFFSET_DATE_TIME
                )
            }
        )
    }

    override fun from(objOf: Component): ComponentDTO {
        return ComponentDTO(
            code = objOf.code?.let { codeableConceptConverter.from(it) },
            valueDateTime = objOf.valueDateTime?.toDtoValue()?.plainStringToBase64Value()
        )

    }


}
