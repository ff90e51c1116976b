/*
 * Stores a Year as one string for kotlinx.serialization and is the serializer named in Year's
 * @Serializable annotation.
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
object YearIso8601Serializer : KSerializer<Year> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.ibm.health.common.datetime.Year", PrimitiveKind.STRING)

    /**
     * Parsing goes through Year.parse, so "2021" and "2021-00-00" both decode to Year(2021).
     */
    override fun deserialize(decoder: Decoder): Year = Year.parse(decoder.decodeString())

    /**
     * Writes formatIso(), which Year.parse can read back as plain digits.
     */
    override fun serialize(encoder: Encoder, value: Year) =
        encoder.encodeString(value.formatIso())
}
