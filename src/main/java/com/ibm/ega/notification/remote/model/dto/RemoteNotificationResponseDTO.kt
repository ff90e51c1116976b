/*
 * One notification record with required meta information, an encrypted payload only, and optional
 * id, revision, deeplink data and type.
 */
package com.ibm.ega.notification.remote.model.dto

import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.health.common.annotations.KeepFields

data class RemoteNotificationResponseDTO(
    val id: String?,
    val revision: String?,
    val metaInformation: MetaDTO,
    val encryptedNotificationPayload: String?,
    val deeplinkData: String?,
    val notificationType: String?
) : KeepFields
