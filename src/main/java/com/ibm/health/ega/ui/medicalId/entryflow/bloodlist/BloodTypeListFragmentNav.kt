/*
 * Parcelable navigation target that opens BloodTypeListFragment; it carries no arguments.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.bloodlist

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class BloodTypeListFragmentNav() :
    FragmentNav(fragmentClass = BloodTypeListFragment::class)
