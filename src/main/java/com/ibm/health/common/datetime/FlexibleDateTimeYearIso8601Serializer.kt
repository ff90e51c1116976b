/*
 * Serializes the Year case of FlexibleDateTime as one string, decoding through Year.parse and
 * encoding with formatIso().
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
object FlexibleDateTimeYearIso8601Serializer : KSerializer<FlexibleDateTime.Year> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.ibm.health.common.datetime.FlexibleDateTime.Year", PrimitiveKind.STRING)

    /**
     * Through Year.parse, both 2021 and 2021-00-00 decode to year 2021, while a full date with a
     * nonzero month or day throws.
     */
    override fun deserialize(decoder: Decoder): FlexibleDateTime.Year =
        FlexibleDateTime.Year(Year.parse(decoder.decodeString()))

    /**
     * Decoding must be able to read back whatever formatIso() writes.
     */
    override fun serialize(encoder: Encoder, value: FlexibleDateTime.Year) =
        encoder.encodeString(value.formatIso())
}
