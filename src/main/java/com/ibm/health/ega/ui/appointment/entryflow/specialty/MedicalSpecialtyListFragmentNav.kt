/*
 * Parcelable arguments that open MedicalSpecialtyListFragment, where the default true flag makes
 * closing the sheet clear the store.
 */
package com.ibm.health.ega.ui.appointment.entryflow.specialty

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class MedicalSpecialtyListFragmentNav(
    val isCancelButtonVisible: Boolean = true
) : FragmentNav(MedicalSpecialtyListFragment::class)
