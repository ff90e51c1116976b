/*
 * Converts between surgery-day DTOs, which hold a flat list of time/type/label entries, and
 * SurgeryDay items holding one SurgeryHour per morning or afternoon span. to() groups the entries
 * by time and pairs their FROM and TILL labels, and from() splits each span back into two
 * lower-case entries.
 */
package com.ibm.ega.android.practitioner.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.practitioner.models.dto.SurgeryDayDTOPlain
import com.ibm.ega.android.practitioner.models.dto.SurgeryHourDTOPlain
import com.ibm.ega.android.practitioner.models.item.SurgeryDay
import com.ibm.ega.android.practitioner.models.item.SurgeryHour
import com.ibm.ega.android.practitioner.models.item.SurgeryHourTime
import com.ibm.ega.android.practitioner.models.item.SurgeryHourType

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SurgeryDayConverter @Inject constructor() : ModelConverter<SurgeryDayDTOPlain, SurgeryDay> {

    /**
     * Yields at most two hours, morning then afternoon; a null hourList yields an empty list.
     */
    override fun to(objFrom: SurgeryDayDTOPlain): SurgeryDay {
        val surgeryHourList = mutableListOf<SurgeryHour>()
        // Both filters check every entry, so a null time anywhere throws NoSuchElementException
        // and an unknown name throws from valueOf; upper-casing makes matching case-insensitive.
        val morningHours = objFrom.hourList?.filter { SurgeryHourTime.valueOf((it.time ?: throw NoSuchElementException("Missing SurgeryHourTime.MORNING in hourList")).toUpperCase(Locale.ROOT)) == SurgeryHourTime.MORNING }
        val afternoonHours = objFrom.hourList?.filter { SurgeryHourTime.valueOf((it.time ?: throw NoSuchElementException("Missing SurgeryHourTime.AFTERNOON in hourList")).toUpperCase(Locale.ROOT)) == SurgeryHourTime.AFTERNOON }

        // firstOrNull stops at the first match, so with duplicates the first entry wins and later
        // entries are never checked for a null type.
        val morningDtoFrom = morningHours?.firstOrNull { SurgeryHourType.valueOf((it.type ?: throw NoSuchElementException("Missing SurgeryHourType.FROM in SurgeryHourTime.MORNING")).toUpperCase(Locale.ROOT)) == SurgeryHourType.FROM }
        val morningDtoTill = morningHours?.firstOrNull { SurgeryHourType.valueOf((it.type ?: throw NoSuchElementException("Missing SurgeryHourType.TILL in SurgeryHourTime.MORNING")).toUpperCase(Locale.ROOT)) == SurgeryHourType.TILL }
        val afternoonDtoFrom = afternoonHours?.firstOrNull { SurgeryHourType.valueOf((it.type ?: throw NoSuchElementException("Missing SurgeryHourType.FROM in SurgeryHourTime.AFTERNOON")).toUpperCase(Locale.ROOT)) == SurgeryHourType.FROM }
        val afternoonDtoTill = afternoonHours?.firstOrNull { SurgeryHourType.valueOf((it.type ?: throw NoSuchElementException("Missing SurgeryHourType.TILL in SurgeryHourTime.AFTERNOON")).toUpperCase(Locale.ROOT)) == SurgeryHourType.TILL }

        // A span is kept only when both ends exist; a morning FROM without a TILL is dropped.
        if (morningDtoFrom != null && morningDtoTill != null) {
            surgeryHourList.add(SurgeryHour(SurgeryHourTime.MORNING, morningDtoFrom.lbl, morningDtoTill.lbl))
        }
        if (afternoonDtoFrom != null && afternoonDtoTill != null) {
            surgeryHourList.add(SurgeryHour(SurgeryHourTime.AFTERNOON, afternoonDtoFrom.lbl, afternoonDtoTill.lbl))
        }

        return SurgeryDay(
            objFrom.title,
            surgeryHourList
        )
    }

    override fun from(objOf: SurgeryDay): SurgeryDayDTOPlain {
        val hourList = mutableListOf<SurgeryHourDTOPlain>()

        // Example: MORNING 08:00 till 12:00 becomes two entries with time "morning", types "from"
        // and "till", and labels "08:00" and "12:00". A null time is written as null, which to()
        // rejects.
        objOf.surgeryHours.forEach {
            val time = it.time?.name?.toLowerCase(Locale.ROOT)
            hourList.add(SurgeryHourDTOPlain(time, "FROM".toLowerCase(Locale.ROOT), it.from))
            hourList.add(SurgeryHourDTOPlain(time, "TILL".toLowerCase(Locale.ROOT), it.till))
        }

        return SurgeryDayDTOPlain(
            objOf.title,
            hourList
        )
    }

}
