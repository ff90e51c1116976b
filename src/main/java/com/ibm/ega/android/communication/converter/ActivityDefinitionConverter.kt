/*
 * Converts between the encoded ActivityDefinitionDTO and the ActivityDefinition model in both
 * directions, handing each nested structure to an injected converter. Reading with to unwraps each
 * encoded string through decoded and resolves status through ActivityStatusConverter. Writing with
 * from wraps each string again with plainStringToBase64Value and writes status as its rawType. The
 * two methods work independently, so callers may use either direction in any order.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.converter.coding.CodingConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.ActivityDefinitionDTO
import com.ibm.ega.android.communication.models.dto.UsageContextDTO
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionCode
import com.ibm.ega.android.communication.models.items.Range
import com.ibm.ega.android.communication.models.items.Topic
import com.ibm.ega.android.communication.models.items.UsageContext
import com.ibm.ega.android.communication.models.items.UsageValue

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivityDefinitionConverter @Inject constructor(
    private val activityStatusConverter: ActivityStatusConverter,
    private val codeableConceptConverter: CodeableConceptConverter,
    private val codingConverter: CodingConverter,
    private val extensionConverter: ExtensionConverter,
    private val quantityConverter: QuantityConverter,
    private val rangeConverter: RangeConverter,
    private val timingConverter: TimingConverter
) : ModelConverter<ActivityDefinitionDTO, ActivityDefinition> {

    /**
     * Absent scalar fields stay null. A missing topic or useContext list becomes an empty list, so
     * the model's lists are never null, while a missing extension list stays null. A status string
     * that matches no ActivityStatus makes the whole call throw IllegalArgumentException.
     */
    override fun to(objFrom: ActivityDefinitionDTO) =
        ActivityDefinition(
            status = objFrom.status?.decoded?.let { activityStatusConverter.to(it) },
            url = objFrom.url?.decoded,
            title = objFrom.title?.decoded,
            description = objFrom.description?.decoded,
            topics = objFrom.topic?.map {
                // Each topic concept is wrapped in Topic, and the list keeps its original order.
                Topic(
                    codeableConceptConverter.to(
                        it
                    )
                )
            } ?: listOf(),
            code = objFrom.code?.let { ActivityDefinitionCode(codeableConceptConverter.to(it)) },
            timing = objFrom.timingTiming?.let {
                // An absent timingTiming gives a null timing here, whereas
                // ActivityDefinitionPlainConverter always builds a Timing object.
                timingConverter.to(
                    it
                )
            },
            usageContext = objFrom.useContext?.map {
                // Each use-context entry may hold a coding, a codeable concept, a range and a
                // quantity, and each one is converted on its own; any that is absent stays null.
                // The range is assembled here from its low and high quantities through
                // quantityConverter rather than rangeConverter, so a range with only low set gives
                // Range(low, null).
                UsageContext(
                    code = it.code?.let { code -> codingConverter.to(code) },
                    value = it.valueCodeableConcept?.let { value ->
                        UsageValue(
                            codeableConceptConverter.to(
                                value
                            )
                        )
                    },
                    range = it.valueRange?.let { rangeDTO ->
                        Range(
                            low = rangeDTO.low?.let { lowDTO -> quantityConverter.to(lowDTO) },
                            high = rangeDTO.high?.let { highDTO -> quantityConverter.to(highDTO) }
                        )
                    },
                    quantity = it.valueQuantity?.let { valueQuantity ->
                        quantityConverter.to(
                            valueQuantity
                        )
                    }
                )
            } ?: listOf(),
            extension = objFrom.extension?.map { extensionConverter.to(it) }
        )

    /**
     * This reverses to. Topics and usageContext are mapped without a null check, so an empty model
     * list gives an empty DTO list rather than null. Unlike to, the range is written through
     * rangeConverter.
     */
    override fun from(objOf: ActivityDefinition) =
        ActivityDefinitionDTO(
            status = objOf.status?.rawType?.plainStringToBase64Value(),
            url = objOf.url?.plainStringToBase64Value(),
            title = objOf.title?.plainStringToBase64Value(),
            description = objOf.description?.plainStringToBase64Value(),
            topic = objOf.topics.map { codeableConceptConverter.from(it) },
            code = objOf.code?.let { codeableConceptConverter.from(it) },
            timingTiming = objOf.timing?.let { timingConverter.from(it) },
            useContext = objOf.usageContext.map {
                // Every value present in the entry is copied to its own DTO field, so an entry
                // that holds both a range and a quantity keeps both.
                UsageContextDTO(
                    code = it.code?.let { code -> codingConverter.from(code) },
                    valueRange = it.range?.let { range ->
                        rangeConverter.from(
                            range
                        )
                    },
                    valueCodeableConcept = it.value?.let { value ->
                        codeableConceptConverter.from(
                            value
                        )
                    },
                    valueQuantity = it.quantity?.let { quantity ->
                        quantityConverter.from(
                            quantity
                        )
                    }
                )
            },
            extension = objOf.extension?.map { extensionConverter.from(it) }
        )
}
