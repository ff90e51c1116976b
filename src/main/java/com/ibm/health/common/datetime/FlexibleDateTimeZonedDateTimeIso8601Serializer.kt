/*
 * Serializes the ZonedDateTime case of FlexibleDateTime as one string, decoding through
 * ZonedDateTime.parse and encoding with formatIso(), so the zone travels in the text.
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
object FlexibleDateTimeZonedDateTimeIso8601Serializer : KSerializer<FlexibleDateTime.ZonedDateTime> {
    /**
     * PrimitiveKind.STRING tells each format to store the value as a plain string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.ibm.health.common.datetime.FlexibleDateTime.ZonedDateTime", PrimitiveKind.STRING)

    /**
     * Any parse failure from ZonedDateTime.parse ends decoding.
     */
    override fun deserialize(decoder: Decoder): FlexibleDateTime.ZonedDateTime =
        FlexibleDateTime.ZonedDateTime(ZonedDateTime.parse(decoder.decodeString()))

    /**
     * Decoding must be able to read back whatever formatIso() writes.
     */
    override fun serialize(encoder: Encoder, value: FlexibleDateTime.ZonedDateTime) =
        encoder.encodeString(value.formatIso())
}
