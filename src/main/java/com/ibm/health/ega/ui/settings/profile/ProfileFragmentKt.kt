/*
 * Builds an IntentNav that opens ProfileFragment inside the generic fragment wrapper activity.
 */
package com.ibm.health.ega.ui.settings.profile

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.FragmentWrapperActivityNav

fun ProfileActivityNav(): IntentNav {
    return FragmentWrapperActivityNav(ProfileFragmentNav())
}
