/*
 * Carries a data exchange summary: an optional date range, a document count, and an optional data
 * pool and export state. toJson leaves out null fields instead of writing JSON null. fromJson uses
 * has() checks to turn absent keys back into null. Any error while building the object is rethrown
 * as ContainedSerializationException, which carries the input string.
 */
package com.ibm.ega.notification.model.item.contained

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.ExportState
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import org.json.JSONException
import org.json.JSONObject
import java.time.ZonedDateTime

data class ContainedDataExchange(
    /**
     * Start of the covered time range
     */
    val startDate: ZonedDateTime?,

    /**
     * End of the covered time range
     */
    val endDate: ZonedDateTime?,

    /**
     * Number of provided documents
     */
    val documents: Number,

    /**
     * Information about the provided data pool
     */
    val dataPool: DataPool?,

    val exportState: ExportState?
) : Contained {
    @Throws(JSONException::class)
    override fun toJson(): String {
        return JSONObject().let {
            if (startDate != null) {
                // Dates are written with toDtoValue and parsed back with toZonedDateTime in
                // fromJson.
                it.put(START_DATE_KEY, startDate.toDtoValue())
            }
            if (endDate != null) {
                it.put(END_DATE_KEY, endDate.toDtoValue())
            }
            // The count is always written, because fromJson requires it.
            it.put(DOCUMENTS_KEY, documents)
            // The pool and export state are stored through jsonValue and rebuilt with
            // DataPool.from and ExportState.from, so each of those pairs must agree on the format.
            dataPool?.let { pool -> it.put(DATA_POOL_KEY, pool.jsonValue()) }
            exportState?.let { state -> it.put(DATA_EXPORT_STATE, state.jsonValue()) }
            it
        }.toString()
    }

    companion object {
        private const val START_DATE_KEY = "com.ibm.ega.notification.dx.start_date_key"
        private const val END_DATE_KEY = "com.ibm.ega.dx.notification.end_date_key"
        private const val DOCUMENTS_KEY = "com.ibm.ega.notification.dx.documents_key"
        private const val DATA_POOL_KEY = "com.ibm.ega.notification.dx.data_pool_key"
        private const val DATA_EXPORT_STATE = "com.ibm.ega.notification.dx.data_export_state"

        @Throws(JSONException::class)
        fun fromJson(jsonString: String): ContainedDataExchange {
            // Invalid JSON text fails here with a plain JSONException, before the try.
            val json = JSONObject(jsonString)
            // Whatever Number type was written, the count is read back with getInt, so it is
            // restored as an Int.
            return try {
                // The documents count is required: if its key is missing, the
                // get call throws and surfaces as ContainedSerializationException.
                ContainedDataExchange(
                    if (json.has(START_DATE_KEY)) json.getString(START_DATE_KEY).toZonedDateTime() else null,
                    if (json.has(END_DATE_KEY)) json.getString(END_DATE_KEY).toZonedDateTime() else null,
                    json.getInt(DOCUMENTS_KEY),
                    if (json.has(DATA_POOL_KEY)) DataPool.from(json.getString(DATA_POOL_KEY)) else null,
                    if(json.has(DATA_EXPORT_STATE)) ExportState.from(json.getString(DATA_EXPORT_STATE)) else null
                )
            } catch (e: Exception) {
                throw ContainedSerializationException("Failed to create a contained item from: ${e.message}", jsonString)
            }
        }
    }
}
