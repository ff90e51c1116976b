/*
 * Turns a MedicationItem into a MedicationTimelineItem whose title is the trade name with a
 * quantity prefix. It also offers a deprecated reverse mapping that carries back only the
 * identifiers, date and server flag.
 */
package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.timeline.models.item.MedicationTimelineItem
import java.time.ZoneId

class TimelineMedicationConverter : ModelConverter<MedicationItem, MedicationTimelineItem> {

    override fun to(objFrom: MedicationItem): MedicationTimelineItem {
        // The meta sort date wins over authoredOn, which is placed at local midnight. Without a
        // meta author, the item is credited to Author.User rather than Unknown.
        return MedicationTimelineItem(
            identifier = objFrom.identifier,
            localIdentifier = objFrom.localIdentifier,
            title = StringBuilder().apply {
                // A prefix is added unless the quantity text is exactly "1", so "3" with trade
                // name X gives "3 x X". With no quantity, the title is just the trade name.
                objFrom.quantity?.let { quantity ->
                    if (quantity.valueText != "1") {
                        append("${quantity.valueText} x ")
                    }
                }
                append(objFrom.tradeName ?: "")
            }.toString(),
            date = objFrom.meta?.sortDate ?: objFrom.authoredOn?.atStartOfDay(ZoneId.systemDefault()),
            description = objFrom.prescriber?.name?.text ?: "",
            serverFlag = objFrom.serverFlag,
            author = objFrom.meta?.author ?: Author.User
        )
    }

    @Deprecated(message = "fetch the real object from the interactor instead rather than converting")
    override fun from(objOf: MedicationTimelineItem): MedicationItem {
        return MedicationItem(
            localIdentifier = objOf.localIdentifier,
            identifier = objOf.identifier,
            authoredOn = objOf.date?.toLocalDate(),
            serverFlag = objOf.serverFlag
        )
    }
}
