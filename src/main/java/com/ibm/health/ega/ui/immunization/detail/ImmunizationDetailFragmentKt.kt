/*
 * Builds an activity nav that hosts the immunization detail fragment for the given id inside a
 * wrapper activity.
 */
@file:JvmName("ImmunizationDetailFragmentKt")

package com.ibm.health.ega.ui.immunization.detail

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.FragmentWrapperActivityNav

fun ImmunizationDetailActivityNav(immunizationId: String): IntentNav =
    FragmentWrapperActivityNav(
        ImmunizationDetailFragmentNav(immunizationId)
    )
