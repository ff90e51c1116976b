/*
 * Writes a ZonedDateTime through formatOffsetIso at DateTimePrecision.MILLI and reads it with
 * ZonedDateTime.parse, so the read side is not tied to millisecond precision.
 */
package com.ibm.health.common.datetime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

object ZonedDateTimeMilliOffsetIso8601Serializer : KSerializer<ZonedDateTime> {

    override fun deserialize(decoder: Decoder): ZonedDateTime {
        return ZonedDateTime.parse(decoder.decodeString())
    }

    /**
     * This reuses the qualified class name as the serial name, just as the sibling serializers do.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(ZonedDateTime::class.qualifiedName!!, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        // MILLI fixes the output precision, while the other offset serializer passes
        // LEAST_NECESSARY here.
        encoder.encodeString(value.formatOffsetIso(DateTimePrecision.MILLI))
    }
}
