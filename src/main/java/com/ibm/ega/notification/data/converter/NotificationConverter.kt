/*
 * Converts notifications between NotificationDTO and NotificationItem, handing the contained
 * payload to ContainedConverter and the metadata to MetaConverter. Reading rejects DTOs that lack
 * a notification's essential fields. The list overload reduces items to CloudantDeleteObject id
 * and revision pairs.
 */
package com.ibm.ega.notification.data.converter

import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.notification.model.dto.CloudantDeleteObject
import com.ibm.ega.notification.model.dto.NotificationDTO
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * Converter for [NotificationItem] from [NotificationDTO] and reverse. Also provides [from] to convert [List] of [NotificationItem]s into [List] of [CloudantDeleteObject]
 */
class NotificationConverter @Inject constructor(
    private val metaConverter: MetaConverter,
    private val containedConverter: ContainedConverter
) : ModelConverter<NotificationDTO, NotificationItem> {

    /**
     * type, id and read are mandatory and raise MappingException when absent. A missing sortDate
     * falls back to ZonedDateTime.now(), so such a notification gets a different date on each
     * conversion.
     */
    override fun to(objFrom: NotificationDTO): NotificationItem {
        return NotificationItem(
            type = objFrom.typeContained?.let { NotificationType.fromValue(it) }
                ?: throw NetworkError.MappingException("NotificationDTO.type is null"),
            identifier = objFrom.id ?: throw NetworkError.MappingException("NotificationDTO.id is null"),
            date = objFrom.metaInformation?.sortDate?.toZonedDateTime() ?: ZonedDateTime.now(),
            isRead = objFrom.read ?: throw NetworkError.MappingException("NotificationDTO.isRead is null"),
            reference = objFrom.reference,
            contained = objFrom.contained?.let {
                containedConverter.to(
                    it
                )
            },
            meta = objFrom.metaInformation?.let {
                metaConverter.to(
                    it
                )
            },
            revision = objFrom.revision
        )
    }

    /**
     * Identifier, revision and date are not passed, so the resulting DTO holds whatever defaults
     * NotificationDTO declares for them.
     */
    override fun from(objOf: NotificationItem): NotificationDTO {
        return NotificationDTO(
            read = objOf.isRead,
            reference = objOf.reference,
            typeContained = objOf.type.dtoName,
            contained = objOf.contained?.let { containedConverter.from(it) },
            metaInformation = objOf.meta?.let { metaConverter.from(it) }
        )
    }

    /**
     * Keeps the input order and length, with one delete object per item, and an empty list yields
     * an empty list. Each revision is copied exactly as the item holds it.
     */
    fun from(notifications: List<NotificationItem>): List<CloudantDeleteObject> {
        return notifications.map {
            CloudantDeleteObject(
                id = it.identifier,
                revision = it.revision
            )
        }
    }
}
