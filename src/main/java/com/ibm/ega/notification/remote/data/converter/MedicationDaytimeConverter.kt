/*
 * Converts medication daytime strings to MedicationDaytime values and back, checking a small
 * custom mapping table first and otherwise using the enum constant names.
 */
package com.ibm.ega.notification.remote.data.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MedicationDaytimeConverter @Inject constructor() : ModelConverter<String, MedicationDaytime> {
    companion object {
        private val CUSTOM_MAPPINGS = mapOf(
            "CUSTOM" to MedicationDaytime.MISC
        )
    }

    /**
     * An unmatched string goes to valueOf, which throws IllegalArgumentException for an unknown
     * name; "CUSTOM" yields MISC.
     */
    override fun to(objFrom: String) =
        CUSTOM_MAPPINGS.entries
            .firstOrNull { it.key == objFrom }
            ?.value
            ?: MedicationDaytime.valueOf(objFrom)

    override fun from(objOf: MedicationDaytime) =
        CUSTOM_MAPPINGS.entries.firstOrNull { it.value == objOf }?.key ?: objOf.name

}
