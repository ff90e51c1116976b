/*
 * Parcelable navigation target whose only job is to open AppointmentTypesFragment.
 */
package com.ibm.health.ega.ui.appointment.entryflow.typeslist

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class AppointmentTypesFragmentNav : FragmentNav(AppointmentTypesFragment::class)
