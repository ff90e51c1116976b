package com.ibm.health.common.datetime

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FlexibleDateTimeZonedDateTimeIso8601Serializer : KSerializer<FlexibleDateTime.ZonedDateTime> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.ibm.health.common.datetime.FlexibleDateTime.ZonedDateTime", null, 1).apply {
            addElement("value", false)
        }

    /**
     * The zone travels inside the one string; the descriptor element only names the field.
     */
    override fun deserialize(decoder: Decoder): FlexibleDateTime.ZonedDateTime =
        FlexibleDateTime.ZonedDateTime(ZonedDateTime.parse(decoder.decodeString()))

    /**
     * Written as one string from formatIso, which deserialize reads back.
     */
    override fun serialize(encoder: Encoder, value: FlexibleDateTime.ZonedDateTime) =
        encoder.encodeString(value.formatIso())
}
