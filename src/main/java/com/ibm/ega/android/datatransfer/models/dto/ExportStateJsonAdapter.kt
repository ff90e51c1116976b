/*
 * Lets Gson read and write ExportState as a bare JSON value, leaving the text-to-state mapping in
 * both directions to ExportState itself.
 */
package com.ibm.ega.android.datatransfer.models.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ibm.ega.android.communication.models.items.ExportState
import java.lang.reflect.Type

internal class ExportStateJsonAdapter :
    JsonSerializer<ExportState>, JsonDeserializer<ExportState> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ExportState {
        // Needs a primitive: Gson's asString throws on an object or JSON null, and any unknown
        // text is left to ExportState.from.
        return ExportState.from(json.asString)
    }

    override fun serialize(
        src: ExportState,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonPrimitive {
        // Writes the state's jsonValue as a single primitive, not an object.
        return JsonPrimitive(src.jsonValue())
    }
}
