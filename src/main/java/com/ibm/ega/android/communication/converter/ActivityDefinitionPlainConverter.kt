/*
 * Maps the unencoded ActivityDefinitionDTOPlain into the ActivityDefinition model in one direction
 * only. String fields are copied as they are, and nested parts go through the injected plain
 * converters. Status is resolved with toActivityStatus, and calling the reverse direction throws.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter
import com.ibm.ega.android.communication.models.dto.ActivityDefinitionDTOPlain
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionCode
import com.ibm.ega.android.communication.models.items.Timing
import com.ibm.ega.android.communication.models.items.Topic
import com.ibm.ega.android.communication.models.items.UsageContext
import com.ibm.ega.android.communication.models.items.UsageValue

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivityDefinitionPlainConverter @Inject constructor(
    private val extensionConverter: ExtensionPlainConverter,
    private val codeableConceptPlainConverter: CodeableConceptPlainConverter,
    private val codingPlainConverter: CodingPlainConverter,
    private val quantityPlainConverter: QuantityPlainConverter,
    private val rangePlainConverter: RangePlainConverter,
    private val repeatPlainConverter: RepeatPlainConverter
) : ModelConverter<ActivityDefinitionDTOPlain, ActivityDefinition> {

    /**
     * Timing is always built, even when timingTiming is absent, and then both its repeat and its
     * code are null. Missing topic and useContext lists become empty lists, while a missing
     * extension list stays null.
     */
    override fun to(objFrom: ActivityDefinitionDTOPlain) =
        ActivityDefinition(
            status = objFrom.status?.toActivityStatus(),
            url = objFrom.url,
            title = objFrom.title,
            description = objFrom.description,
            code = objFrom.code?.let { ActivityDefinitionCode(codeableConceptPlainConverter.to(it)) },
            timing = Timing(
                repeat = objFrom.timingTiming?.repeat?.let { repeatPlainConverter.to(it) },
                code = objFrom.timingTiming?.code?.let { codeableConceptPlainConverter.to(it) }
            ),
            topics = objFrom.topic?.map { Topic(codeableConceptPlainConverter.to(it)) } ?: listOf(),
            usageContext = objFrom.useContext?.map { usageContext ->
                UsageContext(
                    code = codingPlainConverter.to(usageContext.code),
                    value = usageContext.valueCodeableConcept?.let {
                        // A codeable concept is wrapped in UsageValue. The range and quantity go
                        // through the plain converters by function reference and stay null when
                        // absent. The coding is passed to codingPlainConverter.to as it is, with
                        // no null guard.
                        UsageValue(codeableConceptPlainConverter.to(it))
                    },
                    range = usageContext.valueRange?.let(rangePlainConverter::to),
                    quantity = usageContext.valueQuantity?.let(quantityPlainConverter::to)
                )
            } ?: listOf(),
            extension = objFrom.extension?.map { extensionConverter.to(it) }
        )

    /**
     * Only the reading direction exists. Any call to this method throws
     * UnsupportedOperationException, so this converter cannot be used to build a plain DTO.
     */
    override fun from(objOf: ActivityDefinition): ActivityDefinitionDTOPlain = throw UnsupportedOperationException()
}
