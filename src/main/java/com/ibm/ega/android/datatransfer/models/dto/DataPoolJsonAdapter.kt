/*
 * Internal Gson adapter that maps a DataPool to the JSON string from jsonValue and back through
 * DataPool.from.
 */
package com.ibm.ega.android.datatransfer.models.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ibm.ega.android.communication.models.items.DataPool
import java.lang.reflect.Type

internal class DataPoolJsonAdapter :
    JsonSerializer<DataPool>, JsonDeserializer<DataPool> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DataPool? {
        // The element has to be a JSON primitive; whatever DataPool.from returns, null included,
        // is passed on unchanged.
        return DataPool.from(json.asString)
    }

    override fun serialize(
        src: DataPool,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonPrimitive {
        return JsonPrimitive(src.jsonValue())
    }
}
