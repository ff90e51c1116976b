/*
 * Pairs one encounter with one procedure; both values are non-null.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.encounter.models.encounter.item.Encounter

data class EncounterProcedure(
    val encounter: Encounter,
    val procedure: Procedure
)
