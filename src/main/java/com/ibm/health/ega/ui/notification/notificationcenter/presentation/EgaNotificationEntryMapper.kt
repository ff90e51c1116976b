/*
 * Turns a NotificationItem into an EgaNotificationCenterEntry by picking one of four type-specific
 * mappers from item.type. Every path passes the item and the module. Data exchange items also need
 * a ContainedDataExchange payload, and they receive data pools only when some are supplied.
 */
package com.ibm.health.ega.ui.notification.notificationcenter.presentation

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import com.ibm.ega.notification.model.item.contained.ContainedDataExchange
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.types.EgaNotificationCheckupMapper
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.types.EgaNotificationDataExchangeMapper
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.types.EgaNotificationUnknownMapper
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.types.EgaNotificationVaccinationMapper

internal class EgaNotificationEntryMapper(
    private val dataExchangeMapper: EgaNotificationDataExchangeMapper,
    private val vaccinationMapper: EgaNotificationVaccinationMapper,
    private val checkupMapper: EgaNotificationCheckupMapper,
    private val unknownMapper: EgaNotificationUnknownMapper
) {

    /**
     * Transform [NotificationItem] to [EgaNotificationCenterEntry]
     */
    fun toEntry(
        item: NotificationItem,
        module: EmbeddedModule,
        dataPools: List<DataPool> = emptyList()
    ): EgaNotificationCenterEntry {
        // The when expression covers every NotificationType value with no else branch, so a new
        // enum value will not compile until it is given a mapper here.
        return when (item.type) {
            NotificationType.DATA_EXCHANGE -> {
                // The safe cast gives null when contained is missing or of another type; such a
                // data exchange item still becomes an entry, through the unknown mapper.
                when (val contained: ContainedDataExchange? =
                    item.contained as? ContainedDataExchange) {
                    null -> unknownMapper.parse(item, module)
                    else -> when {
                        // Only a non-empty list selects the four-argument parse. The empty
                        // default, or an explicitly empty list, falls through to the
                        // three-argument call without pools.
                        dataPools.isNotEmpty() -> dataExchangeMapper.parse(
                            item, contained, module, dataPools
                        )
                        else -> dataExchangeMapper.parse(item, contained, module)
                    }
                }
            }
            NotificationType.VACCINATION -> vaccinationMapper.parse(item, module)
            NotificationType.CHECKUP -> checkupMapper.parse(item, module)
            // Both medication reminder types are mapped exactly like UNKNOWN.
            NotificationType.MEDICATION_REMINDER,
            NotificationType.MEDICATION_PRE_REMINDER,
            NotificationType.UNKNOWN -> unknownMapper.parse(item, module)
        }
    }
}
