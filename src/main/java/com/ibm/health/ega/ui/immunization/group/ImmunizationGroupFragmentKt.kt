/*
 * Builds an intent destination that shows the immunization group fragment for a group name inside
 * the wrapper activity.
 */
@file:JvmName("ImmunizationGroupFragmentKt")

package com.ibm.health.ega.ui.immunization.group

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.FragmentWrapperActivityNav

fun ImmunizationGroupActivityNav(groupName: String?): IntentNav =
    FragmentWrapperActivityNav(ImmunizationGroupFragmentNav(groupName))
