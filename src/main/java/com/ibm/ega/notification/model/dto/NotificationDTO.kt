package com.ibm.ega.notification.model.dto

import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Notification Data transfer object to use network connections.
 *
 * @property id Identifier of the notification
 * @property revision Revision of the notification
 * @property metaInformation Information on the meta data of the notification
 * @property contained Content of the notification
 * @property typeContained Type of the content of the notification
 * @property read Flag whether the notification was read by the user
 * @property reference Reference the notification is based on
 */
data class NotificationDTO(override val id: String? = null,
                           override val revision: String? = null,
                           override val metaInformation: MetaDTO?,

                           /**
                            * Encrypted via [Encrypted] annotation.
                            */
                           @Encrypted
                           val contained: ContainedDTO?,
                           val typeContained: String?,
                           val read: Boolean?,
                           val reference: String?
                           ) : IdentifierDTOProvider, RevisionDTOProvider, MetaInformationDTOProvider
