/*
 * Builds an intent that shows ReAuthTriggerFragment inside the generic fragment-wrapper activity.
 */
package com.ibm.health.engine.reauth

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.FragmentWrapperActivityNav

fun ReAuthTriggerActivityNav(): IntentNav =
    FragmentWrapperActivityNav(
        ReAuthTriggerFragmentNav()
    )
