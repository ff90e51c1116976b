/*
 * Encodes a ZonedDateTime with formatOffsetIso at DateTimePrecision.LEAST_NECESSARY and decodes it
 * with ZonedDateTime.parse; the precision argument is the only difference from the milli variant.
 */
package com.ibm.health.common.datetime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

object ZonedDateTimeOffsetIso8601Serializer : KSerializer<ZonedDateTime> {

    override fun deserialize(decoder: Decoder): ZonedDateTime {
        // No precision check is made, so strings written by either offset serializer parse here.
        return ZonedDateTime.parse(decoder.decodeString())
    }

    /**
     * The serial name matches the other serializers', so a format that relies on names alone
     * cannot tell which one wrote a value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(ZonedDateTime::class.qualifiedName!!, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        encoder.encodeString(value.formatOffsetIso(DateTimePrecision.LEAST_NECESSARY))
    }
}
