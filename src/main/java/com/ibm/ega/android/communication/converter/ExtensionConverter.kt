/*
 * Converts extensions between the transfer object and the model. The simple values (uri, string,
 * positive int, boolean, url and base64 binary) are held in the DTO in wrapped form: to reads
 * their decoded text and parses the int and boolean, and from turns each value back into a string
 * and wraps it with plainStringToBase64Value. Reference, coding, period and timing go through the
 * injected converters. Null values stay null in both directions.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.converter.coding.CodingConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.dto.ExtensionDTO
import com.ibm.ega.android.communication.models.items.Extension
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExtensionConverter @Inject constructor(
    private val codingConverter: CodingConverter,
    private val periodConverter: PeriodConverter,
    private val referenceConverter: ReferenceConverter,
    private val timingConverter: TimingConverter
) : ModelConverter<ExtensionDTO, Extension> {
    /**
     * A missing url aborts with NetworkError.MappingException. The int is parsed with toInt, so
     * "12" gives 12 but non-numeric text throws NumberFormatException. toBoolean gives true only
     * for "true" in any letter case, and any other text gives false.
     */
    override fun to(objFrom: ExtensionDTO): Extension = Extension(
        url = objFrom.url ?: throw NetworkError.MappingException("url of ExtensionDO is null"),
        valueUri = objFrom.valueUri?.decoded,
        valueString = objFrom.valueString?.decoded,
        valuePositiveInt = objFrom.valuePositiveInt?.decoded?.toInt(),
        valueBoolean = objFrom.valueBoolean?.decoded?.toBoolean(),
        valueReference = objFrom.valueReference?.let { referenceConverter.to(it) },
        valueCoding = objFrom.valueCoding?.let { codingConverter.to(it) },
        valuePeriod = objFrom.valuePeriod?.let { periodConverter.to(it) },
        timing = objFrom.timing?.let { timingConverter.to(it) },
        valueUrl = objFrom.valueUrl?.decoded,
        valueBase64Binary = objFrom.valueBase64Binary?.decoded
    )

    /**
     * The url is copied unchanged. Numbers and booleans are written with toString, so 3 becomes
     * "3" and true becomes "true", which to parses back to the same values.
     */
    override fun from(objOf: Extension): ExtensionDTO = ExtensionDTO(
        url = objOf.url,
        valueUri = objOf.valueUri?.let { plainStringToBase64Value(it) },
        valueString = objOf.valueString?.let { plainStringToBase64Value(it) },
        valuePositiveInt = objOf.valuePositiveInt?.toString()?.let { plainStringToBase64Value(it) },
        valueBoolean = objOf.valueBoolean?.toString()?.let { plainStringToBase64Value(it) },
        valueReference = objOf.valueReference?.let { referenceConverter.from(it) },
        valueCoding = objOf.valueCoding?.let { codingConverter.from(it) },
        valuePeriod = objOf.valuePeriod?.let { periodConverter.from(it) },
        timing = objOf.timing?.let { timingConverter.from(it) },
        valueUrl = objOf.valueUrl?.let { plainStringToBase64Value(it) },
        valueBase64Binary = objOf.valueBase64Binary?.let { plainStringToBase64Value(it) }
    )
}
