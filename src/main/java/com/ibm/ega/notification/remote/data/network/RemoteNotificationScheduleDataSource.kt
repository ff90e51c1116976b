/*
 * Creates, reads and deletes a remote notification schedule over HTTP, using the converter to map
 * between the domain item and its DTO and the body parser for JSON. All three calls hit the same
 * URL, baseUrl plus the module path, with the same versioned content header. Each suspend function
 * awaits the connector's Rx result.
 */
package com.ibm.ega.notification.remote.data.network

import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.toResponseOrError
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationScheduleConverter
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationScheduleDTO
import com.ibm.ega.notification.remote.model.item.RemoteNotificationSchedule
import kotlinx.coroutines.rx2.await

class RemoteNotificationScheduleDataSource(
    private val baseUrl: String,
    private val converter: RemoteNotificationScheduleConverter,
    private val connector: EgaNetworkConnector,
    private val bodyParser: BodyParser<RemoteNotificationScheduleDTO>
) {

    /**
     * Posts the converted schedule, then parses the first element of the awaited pair and converts
     * it back, so the caller gets the item as the server returned it.
     */
    suspend fun createSchedule(schedule: RemoteNotificationSchedule) =
        (connector.doPost(
                url = "$baseUrl$MODULE_PATH",
                body = bodyParser.jsonFromDto(converter.from(schedule)),
                contentHeader = V1_HEADER
            )).toResponseOrError(connector).await().let { bodyParser.dtoFromResponse(it.first).let { converter.to(it) } }

    suspend fun getSchedule() =
        connector.doGet(url = "$baseUrl$MODULE_PATH", contentHeader = V1_HEADER).await().let { (response, _) ->
            when (response.code) {
                200 -> bodyParser.dtoFromResponse(response).let { converter.to(it) }
                // no schedule stored yet
                404 -> null
                else -> throw connector.handleResponseError(response)
            }
        }

    suspend fun deleteSchedule() {
        // Passes no revision and discards the awaited response.
        connector.doDelete(url = "$baseUrl$MODULE_PATH", revision = null, contentHeader = V1_HEADER).toResponseOrError(connector).await()
    }

    companion object {

        /**
         * This is appended to baseUrl with no separator, so baseUrl must already end with one.
         */
        private const val MODULE_PATH = "schedule"
        private const val V1_HEADER =
            "application/vnd.healthplatform.notify.reminder.schedule.v1+json"
    }
}
