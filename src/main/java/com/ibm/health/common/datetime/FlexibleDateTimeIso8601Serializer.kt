package com.ibm.health.common.datetime

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is needed because PluginGeneratedSerialDescriptor is an internal
 * kotlinx.serialization API.
 */
@OptIn(InternalSerializationApi::class)
public object FlexibleDateTimeIso8601Serializer : KSerializer<FlexibleDateTime> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.ibm.health.common.datetime.FlexibleDateTime", null, 0)

    override fun deserialize(decoder: Decoder): FlexibleDateTime =
        FlexibleDateTime.parse(decoder.decodeString())

    /**
     * Round-tripping relies on FlexibleDateTime.parse accepting every subtype's formatIso output.
     */
    override fun serialize(encoder: Encoder, value: FlexibleDateTime) =
        encoder.encodeString(value.formatIso())
}
