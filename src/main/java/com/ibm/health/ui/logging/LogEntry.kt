/*
 * Holds one record of a medical document that was shared, with its id, title, file name, time and
 * sharing purpose. It converts to and from JSON through the shared defaultJson configuration, so
 * toJsonString output can be read back with fromJson.
 */
package com.ibm.health.ui.logging

import com.ibm.health.common.annotations.KeepFields
import com.ibm.health.common.serialization.json.defaultJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
data class LogEntry(
    val fileId: String,
    val fileTitle: String,
    val fileName: String,
    val time: String,
    val purpose: SharingPurpose,
) : KeepFields {
    /**
     * Encodes this log entry into a JSON string.
     */
    fun toJsonString(): String = defaultJson.encodeToString(this)
    companion object {
        // Input that does not match this shape makes decodeFromString throw a serialization
        // exception.
        fun fromJson(json: String): LogEntry = defaultJson.decodeFromString(json)
    }
}
