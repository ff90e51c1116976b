/*
 * Calls the remote notification endpoints and suspends until each request finishes. Every method
 * builds a URL from baseUrl and a path constant, sends it through the connector with V1_HEADER,
 * runs the result through toResponseOrError and then awaits the Rx stream. Only fetching a
 * notification reads the body: it is parsed, converted and copied so that its first two fields
 * carry the requested id. The delete and device calls drop the response with ignoreElement, so
 * they either complete or throw.
 */
package com.ibm.ega.notification.remote.data.network

import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.toResponseOrError
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationConverter
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationResponseDTO
import com.ibm.ega.notification.remote.model.item.RemoteNotification
import kotlinx.coroutines.rx2.await

/**
 * No separator is added after baseUrl, so it must end with its own slash: with baseUrl "api/" and
 * id "42", getNotification requests "api/notifications/42".
 */
class RemoteNotificationDataSource(
    private val baseUrl: String,
    private val converter: RemoteNotificationConverter,
    private val connector: EgaNetworkConnector,
    private val bodyParser: BodyParser<RemoteNotificationResponseDTO>
) {

    /**
     * Get notification by ID.
     */
    suspend fun getNotification(id: String): RemoteNotification =
        connector.doGet("$baseUrl$MODULE_PATH/$id", V1_HEADER).toResponseOrError(connector).await()
            .first.let { response ->
                converter.to(bodyParser.dtoFromResponse(response))
                    .let { notification ->
                        // the first two fields both take the requested id
                        notification.copy(id, id)
                    }
            }

    /**
     * Delete notification by ID.
     */
    suspend fun deleteNotification(id: String) =
        connector.doDelete("$baseUrl$MODULE_PATH/$id", null, V1_HEADER)
            .toResponseOrError(connector).ignoreElement().await()

    /**
     * Delete all notifications.
     */
    suspend fun deleteAllNotifications() = connector.doDelete("$baseUrl$MODULE_PATH", null, V1_HEADER)
        .toResponseOrError(connector).ignoreElement().await()

    /**
     * Register device by its device token.
     */
    suspend fun registerDevice(deviceToken: String) =
        connector.doPost("$baseUrl$MODULE_PATH_DEVICE/$DEVICE_TYPE/$deviceToken", "", V1_HEADER)
            .toResponseOrError(connector).ignoreElement().await()

    /**
     * Unregister device by its device token.
     */
    suspend fun unregisterDevice(deviceToken: String) =
        connector.doDelete("$baseUrl$MODULE_PATH_DEVICE/$deviceToken", null, V1_HEADER)
            .toResponseOrError(connector).ignoreElement().await()

    companion object {
        private const val V1_HEADER = "application/vnd.healthplatform.administration.notifcation.versions.v1+json"
        private const val MODULE_PATH = "notifications"
        // Registering puts DEVICE_TYPE before the token, giving
        // notifications/devices/ANDROID/<token>, while unregistering uses
        // notifications/devices/<token>.
        private const val MODULE_PATH_DEVICE = "$MODULE_PATH/devices"
        private const val DEVICE_TYPE = "ANDROID"
    }
}
