/*
 * Writes a ZonedDateTime as one string from formatIso and reads it back with ZonedDateTime.parse,
 * so decoding accepts any input parse accepts, not only this writer's output.
 */
package com.ibm.health.common.datetime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

object ZonedDateTimeFullPrecisionIso8601Serializer : KSerializer<ZonedDateTime> {

    override fun deserialize(decoder: Decoder): ZonedDateTime {
        return ZonedDateTime.parse(decoder.decodeString())
    }

    /**
     * The serial name is the class's qualified name, which is shared by every ZonedDateTime
     * serializer here, so the name alone cannot tell them apart.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(ZonedDateTime::class.qualifiedName!!, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        encoder.encodeString(value.formatIso())
    }
}
