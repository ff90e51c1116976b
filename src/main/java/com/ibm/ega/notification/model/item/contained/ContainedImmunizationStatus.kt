/*
 * Holds an immunization status, vaccine code and due date, and converts them to and from a JSON
 * string. It uses the same layout as ContainedCheckupStatus, down to the same due date key string.
 */
package com.ibm.ega.notification.model.item.contained

import com.google.gson.Gson
import com.ibm.ega.android.communication.models.items.ActivityDefinitionCode
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.ImmunizationStatus
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import org.json.JSONException
import org.json.JSONObject
import java.time.ZonedDateTime

class ContainedImmunizationStatus(
    val immunizationStatus: ImmunizationStatus?,
    val vaccineCode: ActivityDefinitionCode?,
    val dueDate: ZonedDateTime?
) : Contained {

    @Throws(JSONException::class)
    override fun toJson(): String = JSONObject().apply {
        // The status is stored by its enum name. fromJson restores it with
        // ImmunizationStatus.valueOf, which throws on a name it does not know.
        immunizationStatus?.let { put(IMMUNIZATION_STATUS_KEY, it.name) }
        // The Gson output is parsed into a JSONObject so the code nests as an object, and fromJson
        // accepts only an object under this key.
        vaccineCode?.let { put(VACCINE_CODE_KEY, JSONObject(Gson().toJson(CodeableConceptItem(it.coding, it.text)))) }
        dueDate?.let { put(DUE_DATE_KEY, it.toDtoValue()) }
    }.toString()

    companion object {
        private const val IMMUNIZATION_STATUS_KEY = "com.ibm.ega.notification.dx.immunization_status_key"
        private const val DUE_DATE_KEY = "com.ibm.ega.notification.dx.due_date_key"
        private const val VACCINE_CODE_KEY = "com.ibm.ega.dx.notification.vaccine_code_key"

        @Throws(JSONException::class)
        fun fromJson(jsonString: String): ContainedImmunizationStatus {
            // Text that is not valid JSON throws JSONException here, before the try, so it escapes
            // unwrapped.
            val json = JSONObject(jsonString)
            // Absent values, or values not of the type toJson writes (the code is an object), become
            // null; an unknown status name makes valueOf throw, wrapped below.
            return try {
                ContainedImmunizationStatus(
                    json.opt(IMMUNIZATION_STATUS_KEY)?.let { it as? String }?.let { ImmunizationStatus.valueOf(it) },
                    json.opt(VACCINE_CODE_KEY)?.let { it as? JSONObject }?.let { ActivityDefinitionCode(Gson().fromJson(it.toString(), CodeableConceptItem::class.java)) },
                    json.opt(DUE_DATE_KEY)?.let { it as? String }?.let { it.toZonedDateTime() }
                )
            } catch (e: Exception) {
                // Any failure while building the item, such as an unknown status name, is rethrown
                // with its message and the raw input string.
                throw ContainedSerializationException("Failed to create a contained item from: ${e.message}", jsonString)
            }
        }
    }
}
