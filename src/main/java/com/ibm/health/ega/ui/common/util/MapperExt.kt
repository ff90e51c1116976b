/*
 * Converts immunizations, medication items, documents and appointments into timeline items.
 * Identifiers and server flags are copied, missing texts become empty strings and missing authors
 * get a default.
 */
package com.ibm.health.ega.ui.common.util

import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.timeline.models.item.AppointmentTimelineItem
import com.ibm.ega.android.timeline.models.item.DocumentTimelineItem
import com.ibm.ega.android.timeline.models.item.ImmunizationTimelineItem
import com.ibm.ega.android.timeline.models.item.MedicationTimelineItem
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.health.ui.util.toZoneDateTime

/**
 * The author is always User here, and no meta author is read.
 */
internal fun Immunization.toTimelineItem(): ImmunizationTimelineItem = ImmunizationTimelineItem(
    identifier = identifier,
    localIdentifier = localIdentifier,
    title = vaccineCode.text,
    date = date?.toZoneDateTime(),
    description = this.practitioner?.name?.text ?: "",
    serverFlag = this.serverFlag,
    author = Author.User
)

/**
 * The date uses the meta sort date first, then authoredOn converted to a zoned date.
 */
internal fun MedicationItem.toTimelineItem(): MedicationTimelineItem =
    MedicationTimelineItem(
        identifier,
        localIdentifier,
        StringBuilder().apply {
            // The label is needed because inside apply, this is the StringBuilder. A quantity "2"
            // with trade name "X" gives "2 x X", while "1" gives just "X".
            this@toTimelineItem.quantity?.let {
                if (it.valueText != "1")
                    append("${it.valueText} x ")
            }
        }.append(this.tradeName ?: "").toString(),
        meta?.sortDate ?: this.authoredOn?.toZoneDateTime(),
        this.prescriber?.name?.text ?: "",
        serverFlag,
        meta?.author ?: Author.User
    )

/**
 * A missing meta author falls back to Author.Unknown rather than User.
 */
internal fun Document.toTimelineItem(): DocumentTimelineItem = DocumentTimelineItem(
    identifier = identifier,
    localIdentifier = localIdentifier,
    title = title,
    date = creationDate,
    description = documentType?.text ?: "",
    serverFlag = serverFlag,
    author = this.meta?.author ?: Author.Unknown(),
    fileName = fileName,
    fileType = fileType
)

/**
 * first() throws NoSuchElementException when specialty or participant is empty, so both need at
 * least one entry.
 */
internal fun Appointment.toTimelineItem(): AppointmentTimelineItem = AppointmentTimelineItem(
    identifier = identifier,
    localIdentifier = localIdentifier,
    title = specialty.first().text,
    date = start,
    description = this.participant.first().actor?.name?.text ?: "",
    serverFlag = serverFlag,
    author = this.meta?.author ?: Author.User,
    indication = indication
)
