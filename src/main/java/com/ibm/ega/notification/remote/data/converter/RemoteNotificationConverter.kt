/*
 * Turns a remote notification response DTO into a RemoteNotification item. Conversion runs one way
 * only, and the reverse direction is rejected.
 */
package com.ibm.ega.notification.remote.data.converter

import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationResponseDTO
import com.ibm.ega.notification.remote.model.item.RemoteNotification
import com.ibm.ega.notification.remote.model.item.RemoteNotificationType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteNotificationConverter @Inject constructor(
    private val metaConverter: MetaConverter
) :
    ModelConverter<RemoteNotificationResponseDTO, RemoteNotification> {
    /**
     * A null id becomes an empty string for both identifier and localIdentifier. The type goes
     * through safeValueOf and meta through the shared MetaConverter, while payload and deeplink
     * pass through unchanged.
     */
    override fun to(objFrom: RemoteNotificationResponseDTO) =
        RemoteNotification(
            identifier = objFrom.id ?: "",
            localIdentifier = objFrom.id ?: "",
            type = RemoteNotificationType.safeValueOf(objFrom.notificationType),
            payload = objFrom.encryptedNotificationPayload,
            deeplink = objFrom.deeplinkData,
            meta = metaConverter.to(objFrom.metaInformation)
        )

    /**
     * Declared as Nothing, so every call to from ends in UnsupportedOperationException.
     */
    override fun from(objOf: RemoteNotification): Nothing =
        throw UnsupportedOperationException("RemoteNotifications are read only.")
}
