/*
 * Navigation target that opens the medication search fragment.
 */
package com.ibm.health.ega.ui.medication.entryflow.search

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class MedicationSearchFragmentNav : FragmentNav(MedicationSearchFragment::class)
