/*
 * Gson adapter that stores a Base64Value as a bare JSON string: serializing writes its encoded
 * text, and deserializing passes the string to the Base64Value constructor.
 */
package com.ibm.ega.android.communication.models.mapper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ibm.ega.android.communication.encryption.Base64Value
import java.lang.reflect.Type

class Base64ValueAdapter : JsonSerializer<Base64Value>, JsonDeserializer<Base64Value> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Base64Value = Base64Value(json.asString)

    override fun serialize(
        src: Base64Value,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement = JsonPrimitive(src.encoded)
}
