/*
 * Pairs one encounter with its ambulant claim so both can be passed around as a single value.
 */
package com.ibm.health.ega.ui.encounter.ambulant

import com.ibm.ega.android.claim.models.items.AmbulantClaim
import com.ibm.ega.encounter.models.encounter.item.Encounter

data class AmbulantDetail(
    val encounter: Encounter,
    val claim: AmbulantClaim
)
