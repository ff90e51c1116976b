/*
 * Gson adapter that writes a QuantityUnit as its value string and reads it back through
 * QuantityUnit.fromValue.
 */
package com.ibm.ega.android.communication.models.mapper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ibm.ega.android.communication.models.items.QuantityUnit
import java.lang.reflect.Type

/**
 * As an object without fields, one shared instance can be registered with any Gson builder.
 */
object QuantityUnitAdapter : JsonSerializer<QuantityUnit>, JsonDeserializer<QuantityUnit> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): QuantityUnit = QuantityUnit.fromValue(json.asString)

    override fun serialize(
        src: QuantityUnit,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement = JsonPrimitive(src.value)
}
