/*
 * Serializes the LocalDate case of FlexibleDateTime as one ISO string: decoding parses it with
 * kotlinx-datetime and wraps it, and encoding writes formatIso().
 */
package com.ibm.health.common.datetime

import kotlinx.datetime.LocalDate
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FlexibleDateTimeLocalDateIso8601Serializer : KSerializer<FlexibleDateTime.LocalDate> {
    /**
     * PrimitiveKind.STRING tells each format to store a plain string, not a structure.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.ibm.health.common.datetime.FlexibleDateTime.LocalDate", PrimitiveKind.STRING)

    /**
     * LocalDate.parse expects the dashed form such as 2024-03-15 and throws on anything else.
     */
    override fun deserialize(decoder: Decoder): FlexibleDateTime.LocalDate =
        FlexibleDateTime.LocalDate(LocalDate.parse(decoder.decodeString()))

    /**
     * A round trip works only while formatIso() writes a form that LocalDate.parse accepts.
     */
    override fun serialize(encoder: Encoder, value: FlexibleDateTime.LocalDate) =
        encoder.encodeString(value.formatIso())
}
