/*
 * Launch arguments for the ambulant costs detail screen, parcelable so quarter and year travel in
 * the intent.
 */
package com.ibm.health.ega.ui.encounter.ambulant.costs

import com.ibm.health.common.navigation.android.IntentNav
import kotlinx.parcelize.Parcelize

@Parcelize
data class EncounterAmbulantCostsDetailActivityNav(
    val quarter: Int,
    val year: Int
) : IntentNav(EncounterAmbulantCostsDetailActivity::class)
