/*
 * Reads and writes notification reminders on the remote reminders endpoint, suspending on each Rx
 * request after toResponseOrError. Outgoing items are turned into DTOs by the converter and
 * serialized by the body parser. Responses are parsed back into DTOs, singly or as lists, and
 * converted to items. Fetching by id copies the requested id into the first two fields of the
 * result, while update returns the server's converted reply as it is. The same reminders/<segment>
 * path serves single reminders by id and whole groups by the type's safeName.
 */
package com.ibm.ega.notification.remote.data.network

import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.toResponseOrError
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationReminderConverter
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationReminderDTO
import com.ibm.ega.notification.remote.model.item.ReminderType
import com.ibm.ega.notification.remote.model.item.RemoteNotificationReminder
import kotlinx.coroutines.rx2.await

/**
 * Updates put the reminder's identifier in the path and pass its revision to doPut, falling back
 * to "0" when the revision is null.
 */
class RemoteNotificationReminderDataSource(
    private val baseUrl: String,
    private val converter: RemoteNotificationReminderConverter,
    private val connector: EgaNetworkConnector,
    private val bodyParser: BodyParser<RemoteNotificationReminderDTO>
) {

    /**
     * Create reminders.
     */
    suspend fun createReminders(reminders: List<RemoteNotificationReminder>): List<RemoteNotificationReminder> =
        connector.doPost(
            "$baseUrl$MODULE_PATH",
            bodyParser.jsonFromDtoList(reminders.map { reminder ->
                converter.from(reminder)
            }), V1_HEADER
        )
            .toResponseOrError(connector).await()
            .first.let { response ->
                bodyParser.dtoListFromResponse(response).map { dto ->
                    converter.to(dto)
                }
            }

    /**
     * Get reminder by id.
     */
    suspend fun getReminder(id: String): RemoteNotificationReminder =
        connector.doGet("$baseUrl$MODULE_PATH/$id", V1_HEADER)
            .toResponseOrError(connector).await()
            .first.let { response ->
                converter.to(bodyParser.dtoFromResponse(response)).let { reminder ->
                    // the first two fields both take the requested id
                    reminder.copy(id, id)
                }
            }

    /**
     * Update reminder.
     */
    suspend fun updateReminder(reminder: RemoteNotificationReminder): RemoteNotificationReminder =
        connector.doPut(
            "$baseUrl$MODULE_PATH/${reminder.identifier}",
            bodyParser.jsonFromDto(converter.from(reminder)),
            reminder.revision ?: "0",
            V1_HEADER
        )
            .toResponseOrError(connector).await()
            .first.let { response ->
                converter.to(bodyParser.dtoFromResponse(response))
            }

    /**
     * Get reminders by reminder type.
     */
    suspend fun getRemindersByType(type: ReminderType): List<RemoteNotificationReminder> =
        connector.doGet("$baseUrl$MODULE_PATH/${type.safeName}", V1_HEADER)
            .toResponseOrError(connector).await()
            .first.let { response ->
                bodyParser.dtoListFromResponse(response).map { dto ->
                    converter.to(dto)
                }
            }

    /**
     * Delete reminders by type.
     */
    suspend fun deleteRemindersByType(type: ReminderType) {
        // Unlike the deletes in the notification source, this awaits the response itself rather
        // than using ignoreElement. The value is discarded, and only a failure comes out as an
        // exception.
        connector.doDelete("$baseUrl$MODULE_PATH/${type.safeName}", null, V1_HEADER)
            .toResponseOrError(connector).await()
    }

    companion object {
        /**
         * Passed as the last argument to every connector call in this class.
         */
        private const val V1_HEADER = "application/vnd.healthplatform.notify.reminder.v1+json"
        private const val MODULE_PATH = "reminders"
    }
}
