/*
 * Maps extension entries between the plain DTO form and the item model in both directions. Scalar
 * fields are copied unchanged, while the nested coding, period and timing values are handed to the
 * injected plain converters. Each nested value is converted only when present and a null stays
 * null, so the two methods mirror each other field for field.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter
import com.ibm.ega.android.communication.models.dto.ExtensionDTOPlain
import com.ibm.ega.android.communication.models.items.Extension

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExtensionPlainConverter @Inject constructor(
    private val codingPlainConverter: CodingPlainConverter,
    private val periodPlainConverter: PeriodPlainConverter,
    private val timingConverter: TimingPlainConverter
) : ModelConverter<ExtensionDTOPlain, Extension> {

    /**
     * Nested converters run only on non-null fields. For example, a DTO with valueCoding null and
     * valuePeriod set yields an Extension with valueCoding null and a period built by
     * periodPlainConverter.to.
     */
    override fun to(objFrom: ExtensionDTOPlain): Extension = Extension(
        url = objFrom.url,
        valueUri = objFrom.valueUri,
        valueString = objFrom.valueString,
        valuePositiveInt = objFrom.valuePositiveInt,
        valueBoolean = objFrom.valueBoolean,
        valueCoding = objFrom.valueCoding?.let { codingPlainConverter.to(it) },
        valueReference = objFrom.valueReference,
        valuePeriod = objFrom.valuePeriod?.let { periodPlainConverter.to(it) },
        timing = objFrom.timing?.let { timingConverter.to(it) }
    )

    /**
     * This is the inverse of to, using the from side of the same three nested converters.
     */
    override fun from(objOf: Extension): ExtensionDTOPlain = ExtensionDTOPlain(
        url = objOf.url,
        valueUri = objOf.valueUri,
        valueString = objOf.valueString,
        valueBoolean = objOf.valueBoolean,
        valuePositiveInt = objOf.valuePositiveInt,
        valueCoding = objOf.valueCoding?.let { codingPlainConverter.from(it) },
        valueReference = objOf.valueReference,
        valuePeriod = objOf.valuePeriod?.let { periodPlainConverter.from(it) },
        timing = objOf.timing?.let { timingConverter.from(it) }
    )
}
