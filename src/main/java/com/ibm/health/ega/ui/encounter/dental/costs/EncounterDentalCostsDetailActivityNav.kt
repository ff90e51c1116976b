/*
 * Parcelable launch arguments for the dental costs screen; a null month means the whole quarter is
 * shown.
 */
package com.ibm.health.ega.ui.encounter.dental.costs

import com.ibm.health.common.navigation.android.IntentNav
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class EncounterDentalCostsDetailActivityNav(
    val month: Int?,
    val quarter: Int,
    val year: Int
) : IntentNav(EncounterDentalCostsDetailActivity::class)
