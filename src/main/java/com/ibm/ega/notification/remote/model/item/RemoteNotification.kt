/*
 * Holds one remote notification with remote and local identifiers, a type, meta, and an optional
 * payload and deeplink, where the deeplink defaults to null.
 */
package com.ibm.ega.notification.remote.model.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.health.common.annotations.KeepFields

data class RemoteNotification(
    override val identifier: String,
    override val localIdentifier: String,
    val type: RemoteNotificationType,
    val payload: String?,
    val deeplink: String? = null,
    val meta: Meta
) : EgaIdentifierProvider, KeepFields
