/*
 * A kotlinx serializer that encodes any FlexibleDateTime as one ISO string. Decoding uses
 * FlexibleDateTime.parse, so the variant is chosen by the most precise format the string matches.
 */
package com.ibm.health.common.datetime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

public object FlexibleDateTimeIso8601Serializer : KSerializer<FlexibleDateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.ibm.health.common.datetime.FlexibleDateTime", PrimitiveKind.STRING)

    /**
     * A string that none of the parsers accept makes parse throw, and the error passes through to
     * the decoder.
     */
    override fun deserialize(decoder: Decoder): FlexibleDateTime =
        FlexibleDateTime.parse(decoder.decodeString())

    /**
     * Writes the string from formatIso of whichever variant the value is.
     */
    override fun serialize(encoder: Encoder, value: FlexibleDateTime) =
        encoder.encodeString(value.formatIso())
}
