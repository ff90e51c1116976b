package com.ibm.ega.notification.model.item.contained

import org.json.JSONException
import java.io.Serializable

/**
 * Defines a single base for the internal serialized data contained in the [Notification].
 *
 * Every contained subclass should be serializable (to json) and deserializable (from json).
 */
interface Contained: Serializable {

    /**
     * Serialize the data class for the communication with the backend.
     */
    @Throws(JSONException::class)
    fun toJson(): String
}
