/*
 * Converts suggestions between their transport form and the app model, in both directions. On the
 * DTO side each start date travels as an encoded string; on the model side it is a zoned
 * date-time. Meta information is passed to the injected meta converter each way.
 */
package com.ibm.ega.condition.suggestion.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.condition.suggestion.models.dto.SuggestionDTO
import com.ibm.ega.condition.suggestion.models.dto.SuggestionStartDateDTO
import com.ibm.ega.condition.suggestion.models.item.Suggestion
import javax.inject.Inject

class SuggestionConverter @Inject constructor(
    private val metaConverter: ModelConverter<MetaDTO, Meta>
) : ModelConverter<SuggestionDTO, Suggestion> {

    /**
     * Start dates whose value is null, or cannot be decoded, are dropped from the list. A missing
     * id becomes "NONE" for both identifier arguments.
     */
    override fun to(objFrom: SuggestionDTO) = with(objFrom) {
        Suggestion(
            processedStartDates.mapNotNull { it.startDate?.decoded?.let(String::toZonedDateTime) },
            id ?: "NONE",
            id ?: "NONE",
            meta = metaInformation?.let { metaConverter.to(it) }
        )
    }

    override fun from(objOf: Suggestion) = with(objOf) {
        SuggestionDTO(
            null,
            null,
            processedStartDates = processedStartDates.map {
                // A null date still yields an entry, with a null startDate, so the list keeps its
                // length.
                SuggestionStartDateDTO(
                    startDate = it?.toDtoValue()?.plainStringToBase64Value()
                )
            },
            metaInformation = meta?.let { metaConverter.from(it) }
        )
    }
}
