/*
 * Converts a single tracking entry, translating between the lowercase daytime codes in the DTO and
 * MedicationDaytime values, and between a checked flag and its string form. Every field is
 * optional in both directions, and a missing or unrecognised value maps to null.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.medication.models.medication.dto.CompositionTrackingEntryDTO
import com.ibm.ega.android.medication.models.medication.item.CompositionTrackingEntry
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CompositionTrackingEntryConverter @Inject constructor() :
    ModelConverter<CompositionTrackingEntryDTO, CompositionTrackingEntry> {

    /**
     * These codes are the wire values for each daytime; custom pairs with MedicationDaytime.MISC,
     * so renaming either side breaks round trips.
     */
    companion object {
        const val MORNING = "morning"
        const val NOON = "noon"
        const val EVENING = "evening"
        const val NIGHT = "night"
        const val CUSTOM = "custom"
    }

    override fun to(objFrom: CompositionTrackingEntryDTO): CompositionTrackingEntry {
        // Matching is exact and case-sensitive: "noon" gives NOON, while "Noon" or an absent value
        // gives null.
        val dayTime = when (objFrom.dayTime?.decoded) {
            MORNING -> MedicationDaytime.MORNING
            NOON -> MedicationDaytime.NOON
            EVENING -> MedicationDaytime.EVENING
            NIGHT -> MedicationDaytime.NIGHT
            CUSTOM -> MedicationDaytime.MISC
            else -> null
        }
        // String.toBoolean ignores case, so "TRUE" gives true; any other text, such as "yes",
        // yields false, and only a missing value yields null.
        val checked = objFrom.checked?.decoded?.toBoolean()
        val customTimeStamp = objFrom.customTimeStamp?.decoded

        return CompositionTrackingEntry(checked, dayTime, customTimeStamp)
    }

    override fun from(objOf: CompositionTrackingEntry): CompositionTrackingEntryDTO {
        // The else branch yields null, for example when daytime is null, so no dayTime is written
        // to the DTO.
        val dayTimeString = when (objOf.daytime) {
            MedicationDaytime.MORNING -> MORNING
            MedicationDaytime.NOON -> NOON
            MedicationDaytime.EVENING -> EVENING
            MedicationDaytime.NIGHT -> NIGHT
            MedicationDaytime.MISC -> CUSTOM
            else -> null
        }
        val dayTime = dayTimeString?.plainStringToBase64Value()
        // A checked value of true is written as the string "true" before wrapping, which to
        // decodes back to true.
        val checked = objOf.checked?.toString()?.plainStringToBase64Value()
        val customTimeStamp = objOf.customTimeStamp?.plainStringToBase64Value()

        return CompositionTrackingEntryDTO(
            dayTime = dayTime,
            customTimeStamp = customTimeStamp,
            checked = checked
        )
    }
}
