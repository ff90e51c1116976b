/*
 * Builds notification center entries for data exchange notifications, deriving title, subtitle and
 * target tab from the contained export state and data pool. Both parse overloads copy identifier,
 * read flag and date and share the title and tab logic; they differ only in which pools the
 * subtitle names, which asText turns into comma-joined localized labels.
 */
package com.ibm.health.ega.ui.notification.notificationcenter.presentation.types

import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.ExportState
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.contained.ContainedDataExchange
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.EgaNotificationCenterEntry
import com.ibm.health.ui.util.date
import com.ibm.health.ui.util.formatted
import java.time.ZonedDateTime

internal class EgaNotificationDataExchangeMapper(private val resourceProvider: ResourceProvider) {

    /**
     * Names only the exchange's own pool; a null export state leaves the subtitle empty while the
     * title shows the error text.
     */
    fun parse(
        item: NotificationItem,
        containedDataExchange: ContainedDataExchange,
        module: EmbeddedModule
    ): EgaNotificationCenterEntry {
        return EgaNotificationCenterEntry(
            identifier = item.identifier,
            date = item.date.toInstant().toEpochMilli(),
            isRead = item.isRead,
            title = generateTitle(containedDataExchange.exportState),
            subTitle = containedDataExchange.exportState?.let {
                generateSubtitle(it, containedDataExchange)
            } ?: "",
            drawable = com.ibm.health.ui.R.drawable.ega_hui_ic_notification_data_exchange,
            module = module,
            navigateToTabName = getTabToNavigateTo(containedDataExchange)
        )
    }

    /**
     * Same as the other overload, but a non-empty dataPools list replaces the exchange's own pool
     * in the subtitle; an empty list falls back to it.
     */
    fun parse(
        item: NotificationItem,
        containedDataExchange: ContainedDataExchange,
        module: EmbeddedModule,
        dataPools: List<DataPool>
    ): EgaNotificationCenterEntry {
        return EgaNotificationCenterEntry(
            identifier = item.identifier,
            date = item.date.toInstant().toEpochMilli(),
            isRead = item.isRead,
            title = generateTitle(containedDataExchange.exportState),
            subTitle = containedDataExchange.exportState?.let {
                generateSubtitle(it, containedDataExchange, dataPools)
            } ?: "",
            drawable = com.ibm.health.ui.R.drawable.ega_hui_ic_notification_data_exchange,
            module = module,
            navigateToTabName = getTabToNavigateTo(containedDataExchange)
        )
    }

    /**
     * Reads only the exchange's own pool, never the dataPools list: claim pools go to APPOINTMENT,
     * medication dispense to MEDICATION, anything else or null to no tab.
     */
    private fun getTabToNavigateTo(containedDataExchange: ContainedDataExchange): String? {
        return when (containedDataExchange.dataPool) {
            DataPool.AmbulantClaim,
            DataPool.HospitalClaim,
            DataPool.DentalClaim
            -> "APPOINTMENT"
            DataPool.MedicationDispense -> "MEDICATION"
            else -> null
        }
    }

    /**
     * Only three title texts exist: Completed gives the complete text, null or any failure state
     * gives the error text, and every other state counts as pending.
     */
    private fun generateTitle(exportState: ExportState?): String {
        return resourceProvider.getString(
            when (exportState) {
                ExportState.Completed -> R.string.ega_notification_datarequest_complete
                null,
                ExportState.TimeOut,
                ExportState.ProviderAbort,
                ExportState.Error -> R.string.ega_notification_datarequest_error
                else -> R.string.ega_notification_datarequest_pending
            }
        )
    }

    private fun generateSubtitle(
        exportState: ExportState,
        exchange: ContainedDataExchange,
        dataPools: List<DataPool> = emptyList()
    ): String {
        // Pools to name: the given list if non-empty, else the exchange's pool alone, or nothing
        // when that pool is null.
        val dataPool = dataPools.takeIfNotEmpty() ?: listOfNotNull(exchange.dataPool)
        val docs = exchange.documents.toInt()
        val start = exchange.startDate
        val end = exchange.endDate
        return when {
            exportState == ExportState.Completed -> completedSubtitle(dataPool, docs, start, end)
            // Failure states share one error text naming the pools; an empty pool list yields an
            // empty name.
            exportState is ExportState.Error || exportState == ExportState.ProviderAbort || exportState == ExportState.TimeOut ->
                resourceProvider.getString(
                    R.string.ega_datarequest_error_notification,
                    dataPool.asText()
                )
            else -> resourceProvider.getString(
                R.string.ega_datarequest_pending_notification,
                if (dataPools.isNotEmpty()) {
                    dataPools.joinToString(", ") { asText(it) }
                } else {
                    dataPool.asText()
                }
            )
        }
    }

    private fun completedSubtitle(
        dataPool: List<DataPool>,
        documents: Int,
        startDate: ZonedDateTime?,
        endDate: ZonedDateTime?
    ): String {
        // A positive document count gives the text with pools and period; a missing start or end
        // date is filled with an empty string rather than omitted.
        return if (documents > 0) {
            resourceProvider.getString(
                R.string.ega_datarequest_completed_notification,
                dataPool.asText(),
                startDate?.date?.formatted() ?: "",
                endDate?.date?.formatted() ?: ""
            )
        } else if (dataPool.contains(DataPool.CoreData) || dataPool.contains(DataPool.ExtendedCoreData)) {
            resourceProvider.getString(
                R.string.ega_datarequest_completed_data_notification,
                dataPool.asText()
            )
        } else {
            resourceProvider.getString(
                R.string.ega_datarequest_completed_nodata_notification,
                dataPool.asText()
            )
        }
    }

    /**
     * Joins the label of each pool with a comma and space; for example [CoreData,
     * ExtendedCoreData] prints the core data label twice, since both map to it.
     */
    private fun List<DataPool>.asText(): String {
        return this.joinToString(separator = ", ") { asText(it) }
    }

    /**
     * The when has no else branch, so it must cover every DataPool value; a new value needs a
     * label here before the code compiles.
     */
    private fun asText(dataPool: DataPool): String {
        return resourceProvider.getString(
            when (dataPool) {
                DataPool.CoreData,
                DataPool.ExtendedCoreData
                -> R.string.ega_datarequest_core_data
                DataPool.MedicationDispense -> R.string.ega_datarequest_medication_dispense
                DataPool.DentalClaim -> R.string.ega_datarequest_dental_claim
                DataPool.HospitalClaim -> R.string.ega_datarequest_hospital_claim
                DataPool.AmbulantClaim -> R.string.ega_datarequest_ambulant_claim
                DataPool.Disability -> R.string.ega_datarequest_disability
            }
        )
    }
}
