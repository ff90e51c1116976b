/*
 * Holds a checkup's status, activity definition code and due date, and converts them to and from a
 * JSON string. toJson writes only the fields that are not null. fromJson reads them back, turning
 * any missing or mistyped field into null. Any other failure inside its try becomes a
 * ContainedSerializationException.
 */
package com.ibm.ega.notification.model.item.contained

import com.google.gson.Gson
import com.ibm.ega.android.communication.models.items.ActivityDefinitionCode
import com.ibm.ega.android.communication.models.items.ActivityDefinitionStatus
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import org.json.JSONException
import org.json.JSONObject
import java.time.ZonedDateTime

class ContainedCheckupStatus(
    val activityDefinitionStatus: ActivityDefinitionStatus?,
    val activityDefinitionCode: ActivityDefinitionCode?,
    val dueDate: ZonedDateTime?
) : Contained {
    @Throws(JSONException::class)
    override fun toJson(): String = JSONObject().apply {
        // The status is stored by its enum name so that valueOf in fromJson can restore it.
        activityDefinitionStatus?.let { put(DEFINITION_STATUS_KEY, it.name) }
        // The code is serialized with Gson and then parsed into a JSONObject, so it nests as an
        // object, which is the type fromJson expects under this key.
        activityDefinitionCode?.let { put(DEFINITION_CODE_KEY, JSONObject(Gson().toJson(CodeableConceptItem(it.coding, it.text)))) }
        dueDate?.let { put(DUE_DATE_KEY, it.toDtoValue()) }
    }.toString()

    companion object {
        private const val DEFINITION_STATUS_KEY = "com.ibm.ega.notification.dx.activity_definition_status_key"
        // This is the same key string as the due date key in ContainedImmunizationStatus.
        private const val DUE_DATE_KEY = "com.ibm.ega.notification.dx.due_date_key"
        private const val DEFINITION_CODE_KEY = "com.ibm.ega.dx.notification.activity_definition_code_key"

        @Throws(JSONException::class)
        fun fromJson(jsonString: String): ContainedCheckupStatus {
            // Text that is not valid JSON throws JSONException here, outside the try, so it is not
            // wrapped.
            val json = JSONObject(jsonString)
            // Absent values, or values not of the type toJson writes (the code is an object), become
            // null; an unknown status name makes valueOf throw, wrapped below.
            return try {
                ContainedCheckupStatus(
                    json.opt(DEFINITION_STATUS_KEY)?.let { it as? String }?.let { ActivityDefinitionStatus.valueOf(it) },
                    json.opt(DEFINITION_CODE_KEY)?.let { it as? JSONObject }?.let { ActivityDefinitionCode(Gson().fromJson(it.toString(), CodeableConceptItem::class.java)) },
                    json.opt(DUE_DATE_KEY)?.let { it as? String }?.let { it.toZonedDateTime() }
                )
            } catch (e: Exception) {
                throw ContainedSerializationException("Failed to create a contained item from: ${e.message}", jsonString)
            }
        }
    }
}
