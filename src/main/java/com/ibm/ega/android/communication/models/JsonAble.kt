package com.ibm.ega.android.communication.models

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

/**
 * Helpful wrapper class to keep JsonElements in data models.
 */
data class JsonAble(val value: JsonElement?) {
    companion object {
        /**
         * Keeps the parsed element unchanged; the type and context arguments are ignored.
         */
        val deserializer: JsonDeserializer<JsonAble> = JsonDeserializer { json, _, _ ->
            JsonAble(json)
        }
    }
}
