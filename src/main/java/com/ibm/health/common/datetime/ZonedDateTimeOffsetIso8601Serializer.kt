package com.ibm.health.common.datetime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ZonedDateTimeOffsetIso8601Serializer : KSerializer<ZonedDateTime> {

    override fun deserialize(decoder: Decoder): ZonedDateTime {
        return ZonedDateTime.parse(decoder.decodeString())
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        ZonedDateTime::class.qualifiedName!!,
        null,
        0,
    )

    /**
     * Same as the MILLI variant, but the precision is LEAST_NECESSARY. Decoding is identical, so
     * only the written form differs.
     */
    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        encoder.encodeString(value.formatOffsetIso(DateTimePrecision.LEAST_NECESSARY))
    }
}
