/*
 * Dental costs view type that adds no members to BaseEncounterCostsDetailView.
 */
package com.ibm.health.ega.ui.encounter.dental.costs

import com.ibm.health.ega.ui.encounter.BaseEncounterCostsDetailView

interface EncounterDentalCostsView : BaseEncounterCostsDetailView
