/*
 * Maps raw status strings to EncounterStatus by rawType, and back by returning rawType.
 */
package com.ibm.ega.encounter.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.encounter.models.encounter.item.EncounterStatus
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EncounterStatusConverter @Inject constructor(
) : ModelConverter<String, EncounterStatus> {
    /**
     * The match is exact. Any unlisted string throws, which fails the encounter conversion that
     * calls it.
     */
    override fun to(objFrom: String): EncounterStatus = EncounterStatus.values().find {
        it.rawType == objFrom
    } ?: throw IllegalArgumentException("There is no EncounterStatus for $objFrom.")

    override fun from(objOf: EncounterStatus): String = objOf.rawType
}
