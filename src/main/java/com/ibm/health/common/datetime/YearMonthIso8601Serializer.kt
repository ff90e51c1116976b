/*
 * Writes YearMonth as one string primitive using formatIso and reads it back with YearMonth.parse.
 * A serialized value therefore round-trips through the same parse rules, including the day-0 date
 * form.
 */
package com.ibm.health.common.datetime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

object YearMonthIso8601Serializer : KSerializer<YearMonth> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(YearMonth::class.qualifiedName!!, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): YearMonth = YearMonth.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: YearMonth) {
        encoder.encodeString(value.formatIso())
    }
}
