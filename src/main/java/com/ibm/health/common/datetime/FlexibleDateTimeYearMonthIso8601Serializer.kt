/*
 * Serializes the YearMonth case of FlexibleDateTime as one string, decoding through
 * YearMonth.parse and encoding with formatIso().
 */
package com.ibm.health.common.datetime

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FlexibleDateTimeYearMonthIso8601Serializer : KSerializer<FlexibleDateTime.YearMonth> {
    /**
     * The serial name identifies this descriptor to formats, and PrimitiveKind.STRING makes the
     * value a plain string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.ibm.health.common.datetime.FlexibleDateTime.YearMonth", PrimitiveKind.STRING)

    /**
     * Any parse failure from YearMonth.parse ends decoding.
     */
    override fun deserialize(decoder: Decoder): FlexibleDateTime.YearMonth =
        FlexibleDateTime.YearMonth(YearMonth.parse(decoder.decodeString()))

    /**
     * Decoding must be able to read back whatever formatIso() writes.
     */
    override fun serialize(encoder: Encoder, value: FlexibleDateTime.YearMonth) =
        encoder.encodeString(value.formatIso())
}
