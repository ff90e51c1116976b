/*
 * Maps a domain Immunization to the ImmunizationTimelineItem shown on the timeline and back. The
 * forward mapping keeps the identifiers, server flag and author, while the reverse mapping
 * rebuilds only a skeleton.
 */
package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.timeline.models.item.ImmunizationTimelineItem
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.ega.immunization.models.immunization.ImmunizationReasonCode
import com.ibm.ega.immunization.models.immunization.ImmunizationVaccineCode
import java.time.LocalDate
import java.time.ZoneId

class TimelineImmunizationConverter : ModelConverter<Immunization, ImmunizationTimelineItem> {

    override fun to(objFrom: Immunization): ImmunizationTimelineItem {
        // The vaccine code's text becomes the title, and the practitioner's name text becomes the
        // description, or an empty string when absent. The date-only value is placed at midnight
        // in the device's default zone, so 2021-03-05 becomes 2021-03-05T00:00 local time, and a
        // missing date stays null. A missing meta or author yields Author.Unknown.
        return ImmunizationTimelineItem(
            identifier = objFrom.identifier,
            localIdentifier = objFrom.localIdentifier,
            title = objFrom.vaccineCode.text,
            date = objFrom.date?.atStartOfDay(ZoneId.systemDefault()),
            description = objFrom.practitioner?.name?.text ?: "",
            serverFlag = objFrom.serverFlag,
            author = objFrom.meta?.author
                ?: Author.Unknown()
        )
    }

    @Deprecated(message = "fetch the real object from the interactor instead rather than converting")
    override fun from(objOf: ImmunizationTimelineItem): Immunization {
        // Lossy reverse mapping: vaccine code and reason code become their empty values, patient,
        // lot number and practitioner are null, and a missing date becomes today's date.
        return Immunization(
            localIdentifier = objOf.localIdentifier,
            identifier = objOf.identifier,
            vaccineCode = ImmunizationVaccineCode.empty,
            patient = null,
            date = objOf.date?.toLocalDate() ?: LocalDate.now(),
            lotNumber = null,
            practitioner = null,
            reasonCode = ImmunizationReasonCode.empty,
            serverFlag = objOf.serverFlag
        )
    }
}
